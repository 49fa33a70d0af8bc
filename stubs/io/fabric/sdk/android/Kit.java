/** Stand-in for Fabric's kit base class: a kit names itself, gives its version and does its background work. */
package io.fabric.sdk.android;

/**
 * This class is not generic, unlike Fabric's Kit<Result>, whose type parameter types
 * doInBackground's result.
 */
public abstract class Kit {
    public abstract String getIdentifier();

    public abstract String getVersion();

    public abstract Object doInBackground();
}

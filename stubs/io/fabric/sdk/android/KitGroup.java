/** Stand-in for Fabric's kit-group marker: a kit that bundles other kits. */
package io.fabric.sdk.android;

public interface KitGroup {
}

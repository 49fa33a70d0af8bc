/** Stand-in for Fabric's entry class: getLogger() gives its logger. */
package io.fabric.sdk.android;

public class Fabric {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}

package io.fabric.sdk.android;

/**
 * Stands in for the crash-report service's kit (Fabric), which is not served here.
 */
public abstract class Kit {
}

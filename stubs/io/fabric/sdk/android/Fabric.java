package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stands in for the crash-report service's entry point (Fabric), which is not served here: it
 * starts nothing and sends nothing.
 */
public class Fabric {
    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    public static class Builder {
        /**
         * A null context passes here; the library's Builder throws IllegalArgumentException for
         * it.
         */
        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}

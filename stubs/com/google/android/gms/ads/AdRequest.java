package com.google.android.gms.ads;

/**
 * Stands in for the ad service's ad request (Google Mobile Ads), which is not served here: it
 * carries nothing.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

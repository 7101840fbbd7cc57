/*
 * Stand-in for the Mobile Ads AdRequest (play-services-ads is not served here). No ad is asked
 * for anywhere.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        /**
         * The device id is ignored.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

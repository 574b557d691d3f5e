/* Stand-in for the mobile ads SDK, which cannot be had here: no network, no real ads. */
package com.google.android.gms.ads;

public class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/* Stand-in for the mobile ads SDK, which cannot be had here: no network, no real ads. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

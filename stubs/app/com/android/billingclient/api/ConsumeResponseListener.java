/* Stand-in for Play Billing, which cannot be had here: no store, no payment. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}

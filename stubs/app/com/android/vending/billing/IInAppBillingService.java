/* Stand-in for the old in-app billing service interface, which cannot be had here. */
package com.android.vending.billing;

public interface IInAppBillingService {
}

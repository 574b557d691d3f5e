/* Stand-in for Play Billing, which cannot be had here: no store, no payment. */
package com.android.billingclient.api;

import java.text.NumberFormat;

public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return new OneTimePurchaseOfferDetails();
    }

    public static final class OneTimePurchaseOfferDetails {
        /** The one price that this stand-in asks, in the currency of the default locale. */
        public String getFormattedPrice() {
            return NumberFormat.getCurrencyInstance().format(1.99);
        }
    }
}

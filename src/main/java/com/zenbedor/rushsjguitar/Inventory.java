/*
 * Looks up owned purchases by product id; getPurchase gives null for an id with no entry.
 */
package com.zenbedor.rushsjguitar;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases owned, by product id.
 */
public class Inventory
{
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }
}

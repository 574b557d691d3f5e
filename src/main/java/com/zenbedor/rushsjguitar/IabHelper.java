package com.zenbedor.rushsjguitar;

/**
 * The old in-app billing helper. The BillingClient in AndroidGame does its work, so nothing
 * creates one; it holds no connection and dispose has nothing to release.
 */
public class IabHelper
{
	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public void dispose()
	{
	}
}

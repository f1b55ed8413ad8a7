// Stand-in for Play Billing's BillingClient (not served here, billing not rebuilt): it always
// connects and answers with the purchases held in `purchases`, which only a test fills, so the
// app sees no subscription bought.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient
{
	public static final List<Purchase> purchases = new ArrayList<>();
	private boolean ready;

	public static Builder newBuilder(final Context context)
	{
		return new Builder();
	}

	public void startConnection(final BillingClientStateListener listener)
	{
		ready = true;
		listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public void queryPurchasesAsync(final String skuType, final PurchasesResponseListener listener)
	{
		listener.onQueryPurchasesResponse(new BillingResult(ready ? BillingResponseCode.OK
				: BillingResponseCode.SERVICE_DISCONNECTED), ready ? purchases : new ArrayList<Purchase>());
	}

	public static final class Builder
	{
		public BillingClient build()
		{
			return new BillingClient();
		}
	}

	public static final class BillingResponseCode
	{
		public static final int SERVICE_DISCONNECTED = -1;
		public static final int OK = 0;
	}

	public static final class SkuType
	{
		public static final String SUBS = "subs";
	}
}

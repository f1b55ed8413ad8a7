// Stand-in for Play Billing's BillingResult (not served here).
package com.android.billingclient.api;

public final class BillingResult
{
	private final int responseCode;

	BillingResult(final int responseCode)
	{
		this.responseCode = responseCode;
	}

	public int getResponseCode()
	{
		return responseCode;
	}
}

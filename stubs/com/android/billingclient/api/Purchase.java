// Stand-in for Play Billing's Purchase (not served here): one bought subscription.
package com.android.billingclient.api;

public final class Purchase
{
}

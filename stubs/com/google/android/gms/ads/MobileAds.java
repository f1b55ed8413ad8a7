// Stand-in for the ad SDK's initialiser (SDK not served here, ads not rebuilt): it calls the
// listener back at once and keeps it, so a test can see what the start handed in.
package com.google.android.gms.ads;

import android.content.Context;

import a.c.b.a.a.u.b;
import a.c.b.a.a.u.c;

public final class MobileAds
{
	public static c listener;

	public static void initialize(final Context context, final c listener)
	{
		MobileAds.listener = listener;
		listener.a(new b());
	}
}

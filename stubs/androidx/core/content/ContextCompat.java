// Stand-in for androidx.core's ContextCompat (not served here): only the member the app calls.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat
{
	@SuppressWarnings("deprecation")
	public static int getColor(final Context context, final int id)
	{
		return context.getResources().getColor(id);
	}
}

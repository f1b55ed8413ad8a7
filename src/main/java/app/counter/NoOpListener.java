/*
 * One shared listener for dialog buttons that need no action; the button click alone closes the
 * dialog.
 */
package app.counter;

import android.content.DialogInterface;

public final class NoOpListener implements DialogInterface.OnClickListener
{
	public static final NoOpListener instance = new NoOpListener();

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
	}
}

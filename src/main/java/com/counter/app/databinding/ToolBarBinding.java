/*
 * Gives typed fields for the five tool bar controls. Each is looked up once inside the view handed
 * to bind, which ActivityMainBinding takes from the main layout by its tool bar id.
 */
package com.counter.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalor.countersns.R;

/**
 * View binding of layout tool_bar, written the way the view binding generator would.
 */
public final class ToolBarBinding
{
	public final ImageView ivVibrate;
	public final ImageView ivSound;
	public final TextView counerList;
	public final TextView tvSubscribe;
	public final TextView tvFeedback;

	/**
	 * A control missing from that view leaves its field null, since findViewById returns null and
	 * casting null succeeds.
	 */
	private ToolBarBinding(final View rootView)
	{
		ivVibrate = (ImageView) rootView.findViewById(R.id.ivVibrate);
		ivSound = (ImageView) rootView.findViewById(R.id.ivSound);
		counerList = (TextView) rootView.findViewById(R.id.counerList);
		tvSubscribe = (TextView) rootView.findViewById(R.id.tvSubscribe);
		tvFeedback = (TextView) rootView.findViewById(R.id.tvFeedback);
	}

	public static ToolBarBinding bind(final View rootView)
	{
		return new ToolBarBinding(rootView);
	}
}

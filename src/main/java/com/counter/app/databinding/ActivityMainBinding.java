/*
 * Gives typed fields for the main screen's views so callers need no id lookups. inflate builds the
 * layout with no parent, and the private constructor then finds each view once inside that root.
 * The tool bar's controls are resolved through ToolBarBinding on the included tool bar view.
 * MainActivity passes getRoot to setContentView and then works only through these fields.
 */
package com.counter.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalor.countersns.R;

/**
 * View binding of layout activity_main, written the way the view binding generator would.
 */
public final class ActivityMainBinding
{
	private final View rootView;
	public final ToolBarBinding toolBarId;
	public final TextView tvCounterName;
	public final TextView tvCounter;
	public final TextView tvPlusText;
	public final TextView tvMinusText;
	public final TextView tvTimer;
	public final ImageView ivStartStopTimer;
	public final ImageView ivEditSave;
	public final TextView tvResetTimer;
	public final TextView tvNewCounter;
	public final TextView tvResetCounter;

	private ActivityMainBinding(final View rootView)
	{
		this.rootView = rootView;
		// The tool bar's controls are searched for only inside the view with id toolBarId, not
		// across the whole screen.
		toolBarId = ToolBarBinding.bind(rootView.findViewById(R.id.toolBarId));
		tvCounterName = (TextView) rootView.findViewById(R.id.tvCounterName);
		tvCounter = (TextView) rootView.findViewById(R.id.tvCounter);
		tvPlusText = (TextView) rootView.findViewById(R.id.tvPlusText);
		tvMinusText = (TextView) rootView.findViewById(R.id.tvMinusText);
		tvTimer = (TextView) rootView.findViewById(R.id.tvTimer);
		ivStartStopTimer = (ImageView) rootView.findViewById(R.id.ivStartStopTimer);
		ivEditSave = (ImageView) rootView.findViewById(R.id.ivEditSave);
		tvResetTimer = (TextView) rootView.findViewById(R.id.tvResetTimer);
		tvNewCounter = (TextView) rootView.findViewById(R.id.tvNewCounter);
		tvResetCounter = (TextView) rootView.findViewById(R.id.tvResetCounter);
	}

	public View getRoot()
	{
		return rootView;
	}

	public static ActivityMainBinding inflate(final LayoutInflater inflater)
	{
		// With a null parent and attachToRoot false, the layout's own root view comes back
		// unattached. It only appears on screen once a caller sets it as content.
		return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
	}
}

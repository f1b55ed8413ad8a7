/*
 * Builds the feedback dialog. Tapping a star stores its rating in a holder shared with the submit
 * listener and lights that star and every one before it. FeedbackSubmitListener is given the
 * comment field, that holder, the thank-you text, the button, all five stars and the dialog.
 */
package com.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.counter.FeedbackSubmitListener;

import com.elsalor.countersns.R;

import kotlin.jvm.internal.Ref;

/**
 * Asks for a rating of one to five stars and a comment; FeedbackSubmitListener sends them.
 */
public final class FeedbackDialog extends Dialog
{
	public FeedbackDialog(final Context context)
	{
		super(context);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_feedback);
		// A mutable holder, so the submit listener reads the latest tap; 0 means no star has been
		// picked.
		final Ref.ObjectRef<Object> user = new Ref.ObjectRef<>();
		user.element = 0;
		final ImageView[] stars = {
				findViewById(R.id.star1),
				findViewById(R.id.star2),
				findViewById(R.id.star3),
				findViewById(R.id.star4),
				findViewById(R.id.star5)};
		for (int i = 0; i < stars.length; i++)
		{
			final int rating = i + 1;
			stars[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View v)
				{
					user.element = rating;
					for (int j = 0; j < stars.length; j++)
					{
						// For example, a tap on the fourth star gives rating 4, lights stars one
						// to four and turns the fifth off.
						stars[j].setImageResource(j < rating ? R.drawable.star_on : R.drawable.star_off);
					}
				}
			});
		}
		final Button submit = findViewById(R.id.btnSubmit);
		submit.setOnClickListener(new FeedbackSubmitListener(findViewById(R.id.etComment), user,
				findViewById(R.id.tvThankYou), submit, stars[0], stars[1], stars[2], stars[3], stars[4], this));
	}
}

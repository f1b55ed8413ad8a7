/*
 * Submit handler for a feedback dialog. It writes the user and the comment as one string to
 * Firebase Realtime Database, swaps the rating form for a thank-you text, and closes the dialog
 * one second later. The write is not waited for, so the form hides whatever the outcome of the
 * write.
 */
package app.counter;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ui.dialog.FeedbackDialog;

import kotlin.jvm.internal.Ref;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class FeedbackSubmitListener implements View.OnClickListener
{
	public final EditText commentField;
	/**
	 * A Kotlin reference holder; its element is read at click time, so a value set after this
	 * listener is built is still used.
	 */
	public final Ref.ObjectRef user;
	public final TextView thankYouView;
	public final Button submitButton;
	public final ImageView starOne;
	public final ImageView starTwo;
	public final ImageView starThree;
	public final ImageView starFour;
	public final ImageView starFive;
	public final FeedbackDialog dialog;

	public FeedbackSubmitListener(
			final EditText commentField,
			final Ref.ObjectRef user,
			final TextView thankYouView,
			final Button submitButton,
			final ImageView starOne,
			final ImageView starTwo,
			final ImageView starThree,
			final ImageView starFour,
			final ImageView starFive,
			final FeedbackDialog dialog)
	{
		this.commentField = commentField;
		this.user = user;
		this.thankYouView = thankYouView;
		this.submitButton = submitButton;
		this.starOne = starOne;
		this.starTwo = starTwo;
		this.starThree = starThree;
		this.starFour = starFour;
		this.starFive = starFive;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
		final DatabaseReference databaseReference = firebaseDatabase.getReference();
		// Each message goes under a key of the local date and time to the second, so two submits
		// in the same second write to the same path and the later one replaces the first.
		final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		final DatabaseReference reference = databaseReference.child(date).child("message");
		final String message = user.element + ", " + commentField.getText().toString();
		reference.setValue(message);
		// The thank-you text replaces the rating form.
		thankYouView.setVisibility(View.VISIBLE);
		commentField.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		starOne.setVisibility(View.GONE);
		starTwo.setVisibility(View.GONE);
		starThree.setVisibility(View.GONE);
		starFour.setVisibility(View.GONE);
		starFive.setVisibility(View.GONE);
		// The Handler uses the looper of the thread running onClick, which is the UI thread for a
		// click.
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				dialog.dismiss();
			}
		}, 1000L);
	}
}

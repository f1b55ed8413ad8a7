/*
 * Timer task that, on each run, adds one tick to the main activity's timer and shows the total as
 * a clock. The work is posted to the UI thread because the timer runs the task on its own thread,
 * and views must be changed on the UI thread.
 */
package app.counter;

import android.widget.TextView;

import com.counter.app.databinding.ActivityMainBinding;

import com.elsalor.countersns.MainActivity;

import java.util.TimerTask;

public final class CounterTimerTask extends TimerTask
{
	public final MainActivity activity;

	public void run()
	{
		final java.lang.Runnable runMethod =
		new Runnable() {
			@Override
			public final void run() {
				final MainActivity count = activity;
				count.timerCurrent += 1;
				final ActivityMainBinding binding = count.binding;
				final TextView timerview = binding.tvTimer;
				double pm = count.timerCurrent;
				if (Double.isNaN(pm)) {
					throw new IllegalArgumentException("Cannot round NaN value.");
				} else {
					// elapsed seconds, wrapped around every 24 hours
					int daySeconds = ((pm > (double) Integer.MAX_VALUE) ?
							   Integer.MAX_VALUE : ((pm < (double) Integer.MIN_VALUE) ?
					                                Integer.MIN_VALUE :
					                                (int) Math.round(pm))) % 86400;
					// Example: 3725 gives seconds 125, so formatTime gets 5, 2 and 1.
					final int seconds = daySeconds % 3600;
					timerview.setText(count.formatTime(seconds % 60,
							seconds / 60, daySeconds / 3600));
				}
			}
		};
		activity.runOnUiThread(runMethod);
	}

	public CounterTimerTask(final MainActivity activity)
	{
		this.activity = activity;
	}
}

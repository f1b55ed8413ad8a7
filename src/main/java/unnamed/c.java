/*
 * Opens a counter from a list row: index 0 starts NewEditCounterActivity, and any other index
 * starts MainActivity. Each gets the row's counter id and the timer value read from the list
 * activity's own intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.counter.Counter;
import app.counter.CounterAdapter;

import com.elsalor.countersns.MainActivity;
import com.elsalor.countersns.NewEditCounterActivity;

/**
 * Row click of the counter list: 0 edits the counter, 1 and 2 open it on the main screen.
 */
public final class c implements View.OnClickListener
{
	public final int index;
	public final CounterAdapter adapter;
	public final Counter counter;

	public c(final int index, final CounterAdapter adapter, final CounterAdapter.CounterViewHolder holder,
			final Counter counter)
	{
		this.index = index;
		this.adapter = adapter;
		this.counter = counter;
	}

	@Override
	public final void onClick(final View v)
	{
		// The adapter's context must be an Activity, or this cast throws.
		final Activity activity = (Activity) adapter.context;
		final Intent intent = new Intent(activity, index == 0 ? NewEditCounterActivity.class : MainActivity.class);
		intent.putExtra("IDCounter", counter.counterId);
		// A missing timer extra is passed on as 0.
		intent.putExtra("timerCurrent", activity.getIntent().getIntExtra("timerCurrent", 0));
		activity.startActivity(intent);
	}
}

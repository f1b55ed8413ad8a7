/*
 * Shows a list of counters in a RecyclerView, one inflated row per entry, with each row's name and
 * count texts and two icons wired to click listeners. The adapter keeps the list it is given. The
 * delete listener removes entries from that same list before telling the adapter which rows
 * changed, so the list and the adapter must stay paired.
 */
package app.counter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsalor.countersns.R;

import java.util.ArrayList;

public final class CounterAdapter extends RecyclerView.Adapter<CounterAdapter.CounterViewHolder>
{
	/**
	 * Shared with DeleteClickListener, which removes entries from it.
	 */
	public final ArrayList<Counter> counters;
	public final Context context;

	public CounterAdapter(final Context mCtx, final ArrayList<Counter> counters)
	{
		this.counters = counters;
		context = mCtx;
	}

	@Override
	public int getItemCount()
	{
		return counters.size();
	}

	@Override
	public CounterViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType)
	{
		// Inflated with attachToRoot false because the RecyclerView attaches the row itself.
		final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.counter_item, viewGroup, false);
		return new CounterViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final CounterViewHolder holder, final int position)
	{
		final Counter counter = counters.get(position);
		holder.counterNameView.setText(counter.name);
		holder.counterCountView.setText(counter.count);

		// The position is fixed at bind time; after a removal, the range change notice makes later
		// rows rebind and pick up their new positions.
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, counter, position));

		holder.updateButton.setOnClickListener(new unnamed.c(0, this, holder, counter));
		holder.counterNameView.setOnClickListener(new unnamed.c(1, this, holder, counter));
		holder.counterCountView.setOnClickListener(new unnamed.c(2, this, holder, counter));
	}

	public static final class CounterViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView counterNameView;
		public final TextView counterCountView;
		public final ImageView deleteButton;
		public final ImageView updateButton;

		public CounterViewHolder(final View itemView)
		{
			super(itemView);
			counterNameView = itemView.findViewById(R.id.counter_name);
			counterCountView = itemView.findViewById(R.id.tvCounterCpount);
			deleteButton = itemView.findViewById(R.id.btnDelete);
			updateButton = itemView.findViewById(R.id.btnUpdate);
		}
	}
}

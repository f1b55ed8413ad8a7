// Stand-in for androidx.recyclerview's RecyclerView (not served here): a vertical layout that
// holds one bound row per adapter item, with only the members the app calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout
{
	final ArrayList<ViewHolder> holders = new ArrayList<>();

	public RecyclerView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@SuppressWarnings("unchecked")
	public void setAdapter(final Adapter adapter)
	{
		adapter.view = this;
		removeAllViews();
		holders.clear();
		for (int i = 0; i < adapter.getItemCount(); i++)
		{
			// This stub builds and binds a row for every item at once, always with view type 0,
			// unlike RecyclerView, which binds only visible rows and asks getItemViewType.
			final ViewHolder holder = adapter.onCreateViewHolder(this, 0);
			adapter.onBindViewHolder(holder, i);
			holders.add(holder);
			addView(holder.itemView);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder>
	{
		RecyclerView view;

		public abstract int getItemCount();

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public final void notifyItemRemoved(final int position)
		{
			view.holders.remove(position);
			view.removeViewAt(position);
		}

		@SuppressWarnings("unchecked")
		public final void notifyItemRangeChanged(final int start, final int count)
		{
			for (int i = start; i < Math.min(start + count, view.holders.size()); i++)
			{
				onBindViewHolder((VH) view.holders.get(i), i);
			}
		}
	}

	public abstract static class ViewHolder
	{
		public final View itemView;

		public ViewHolder(final View itemView)
		{
			this.itemView = itemView;
		}
	}
}

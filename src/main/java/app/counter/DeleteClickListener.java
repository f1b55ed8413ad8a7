/*
 * Click handler for a row's delete icon. It asks for confirmation, then deletes the counter's row
 * from Counterstable by id. Only if that SQL did not throw does it remove the entry from the
 * adapter's list and update the RecyclerView. A failed delete leaves the list as it was and shows
 * a short toast instead. Choosing no does nothing beyond closing the dialog.
 */
package app.counter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elsalor.countersns.ListActivity;
import com.elsalor.countersns.R;

public final class DeleteClickListener implements View.OnClickListener
{
	public final CounterAdapter adapter;

	public final Counter counter;

	public final int position;

	public DeleteClickListener(final CounterAdapter adapter, final Counter counter, final int position)
	{
		this.adapter = adapter;
		this.counter = counter;
		this.position = position;
	}

	@Override
	public final void onClick(final android.view.View v)
	{
		// Captured once so the dialog message and the error toast name the same counter.
		final String counterNameforDeletion = counter.name;

		new AlertDialog.Builder(adapter.context)
				.setTitle(adapter.context.getResources().getString(R.string.warning_title))
				.setMessage(adapter.context.getResources().getString(R.string.warning_delete_counter_text) + " : " + counterNameforDeletion)
				.setPositiveButton(adapter.context.getResources().getString(R.string.warning_yes),
				                   new DialogInterface.OnClickListener()
				                   {
					                   @Override
					                   public final void onClick(
							                   android.content.DialogInterface dialog,
							                   int which)
					                   {
						                   int isDeleted = 0;
						                   // Uses the database helper held statically by
						                   // ListActivity, so that helper must exist before a
						                   // delete is confirmed.
						                   final SQLiteDatabase db = ListActivity.dbHandler.getWritableDatabase();
						                   try
						                   {
							                   db.execSQL("Delete From Counterstable where counterid = " + counter.counterId);
							                   // Reached only when execSQL did not throw, which
							                   // marks the delete as done.
							                   isDeleted = 1;
						                   }
						                   catch (final Exception e)
						                   {
							                   Log.e("ContentValues", "Error Deleting " + e.getMessage());
						                   }
						                   // Closed on both paths before the list is touched.
						                   db.close();
						                   if (isDeleted != 0)
						                   {
							                   // Uses the position recorded at bind time; the
							                   // adapter's rebinding keeps it current for rows that
							                   // shift up.
							                   adapter.counters.remove(position);
							                   adapter.notifyItemRemoved(position);
							                   adapter.notifyItemRangeChanged(position, adapter.counters.size());
						                   }
						                   else
						                   {
							                   Toast.makeText(adapter.context, "Error deliting " + counterNameforDeletion,
							                                  Toast.LENGTH_SHORT).show();
						                   }
					                   }
				                   })
				.setNegativeButton(adapter.context.getResources().getString(R.string.warning_no), NoOpListener.instance)
				.setIcon(R.drawable.ic_baseline_warning_24).show();
	}
}

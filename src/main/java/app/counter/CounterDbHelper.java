/*
 * Opens the local SQLite database that holds the counters table, at schema version 1, and creates
 * that table the first time the database is made. The columns mirror Counter's fields, with every
 * value but the id stored as TEXT.
 */
package app.counter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CounterDbHelper extends SQLiteOpenHelper
{
	public static final int defaultFlags = 0;

	public CounterDbHelper(final Context context, final SQLiteDatabase.CursorFactory factory)
	{
		super(context, "counterdbsql.db", null, 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db)
	{
		// counterid is an autoincrementing key, so SQLite assigns the ids and never reuses one
		// from a deleted row.
		final StringBuilder createCounterTableQuerry = new StringBuilder();
		createCounterTableQuerry.append("CREATE TABLE ");
		createCounterTableQuerry.append("Counterstable");
		createCounterTableQuerry.append(" (");
		createCounterTableQuerry.append("counterid");
		createCounterTableQuerry.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		createCounterTableQuerry.append("countername" + " TEXT, ");
		createCounterTableQuerry.append("counterCount" + " TEXT, ");
		createCounterTableQuerry.append("counterIncriment" + " TEXT, ");
		createCounterTableQuerry.append("counterMax" + " TEXT, ");
		createCounterTableQuerry.append("counterPlus" + " TEXT, ");
		createCounterTableQuerry.append("counterMinus" + " TEXT, ");
		createCounterTableQuerry.append("counterDateCreated" + " TEXT, ");
		createCounterTableQuerry.append("counterDateUpdated" + " TEXT)");
		String globalCreateTable = createCounterTableQuerry.toString();

		if (db != null)
		{
			db.execSQL(globalCreateTable);
		}
	}

	/**
	 * Empty, so moving to a higher version number leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
	{
	}
}

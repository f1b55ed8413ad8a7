package com.elsalor.countersns

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.counter.Counter
import app.counter.CounterAdapter
import app.counter.CounterDbHelper

/**
 * Every saved counter, each with open, edit and delete; the extras it was started with stay in
 * its intent for the rows to hand on.
 */
class ListActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        dbHandler = CounterDbHelper(this, null)
        findViewById<RecyclerView>(R.id.rvCounters)!!.setAdapter(CounterAdapter(this, readCounters(dbHandler)))
    }

    companion object {
        lateinit var dbHandler: CounterDbHelper

        /** The Counterstable rows that the selection picks, all of them without one. */
        fun readCounters(helper: CounterDbHelper, selection: String? = null, args: Array<String>? = null): ArrayList<Counter> {
            val counters = ArrayList<Counter>()
            helper.readableDatabase.query("Counterstable", null, selection, args, null, null, null).use { cursor ->
                while (cursor.moveToNext()) {
                    val counter = Counter()
                    counter.counterId = cursor.getInt(0)
                    counter.name = cursor.getString(1)
                    counter.count = cursor.getString(2)
                    counter.increment = cursor.getString(3)
                    counter.max = cursor.getString(4)
                    counter.plusEnabled = cursor.getString(5)
                    counter.minusEnabled = cursor.getString(6)
                    counter.dateCreated = cursor.getString(7)
                    counter.dateUpdated = cursor.getString(8)
                    counters.add(counter)
                }
            }
            return counters
        }
    }
}

/*
 * Shows a form for one counter and saves it to Counterstable. An "IDCounter" extra with a matching
 * row fills the form from that row; otherwise a fresh Counter starting at the "currentCount" extra
 * does. Save updates the row or inserts a new one, records the id as the last shown counter and
 * restarts MainActivity on it, passing the timer value through.
 */
package com.elsalor.countersns

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import app.counter.Counter
import app.counter.CounterDbHelper
import app.counter.PrefsStore

/**
 * Edits a saved counter ("IDCounter") or creates one starting at "currentCount", then shows it
 * on the main screen.
 */
class NewEditCounterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_edit_counter)
        val name = findViewById<EditText>(R.id.etName)!!
        val count = findViewById<EditText>(R.id.etCount)!!
        val increment = findViewById<EditText>(R.id.etIncrement)!!
        val max = findViewById<EditText>(R.id.etMax)!!
        val plus = findViewById<CheckBox>(R.id.cbPlus)!!
        val minus = findViewById<CheckBox>(R.id.cbMinus)!!
        val dbHandler = CounterDbHelper(this, null)
        // A var because a new row's id replaces the 0 after insert, and that id is stored and sent
        // on.
        var counterId = intent.getIntExtra("IDCounter", 0)

        // An id of 0, or one with no row, falls through to a new Counter.
        val shown = ListActivity.readCounters(dbHandler, "counterid = ?", arrayOf(counterId.toString())).firstOrNull()
            ?: Counter().also { it.count = intent.getIntExtra("currentCount", 0).toString() }
        name.setText(shown.name)
        count.setText(shown.count)
        increment.setText(shown.increment)
        max.setText(shown.max)
        plus.isChecked = shown.plusEnabled == "Yes"
        minus.isChecked = shown.minusEnabled == "Yes"

        findViewById<android.view.View>(R.id.btnSave)!!.setOnClickListener {
            val counter = Counter()
            counter.name = name.text.toString()
            // An empty field takes the value a fresh Counter starts with, not the value shown when
            // the form opened. The name has no such fallback and may be saved empty.
            counter.count = count.text.toString().ifEmpty { counter.count }
            counter.increment = increment.text.toString().ifEmpty { counter.increment }
            counter.max = max.text.toString().ifEmpty { counter.max }
            // "Yes" and "No" are the exact texts MainActivity compares against.
            counter.plusEnabled = if (plus.isChecked) "Yes" else "No"
            counter.minusEnabled = if (minus.isChecked) "Yes" else "No"
            val values = ContentValues()
            values.put("countername", counter.name)
            values.put("counterCount", counter.count)
            values.put("counterIncriment", counter.increment)
            values.put("counterMax", counter.max)
            values.put("counterPlus", counter.plusEnabled)
            values.put("counterMinus", counter.minusEnabled)
            values.put("counterDateUpdated", counter.dateUpdated)
            val db = dbHandler.writableDatabase
            if (counterId != 0) {
                db.update("Counterstable", values, "counterid = ?", arrayOf(counterId.toString()))
            } else {
                values.put("counterDateCreated", counter.dateCreated)
                // SQLiteDatabase.insert returns -1 when the row cannot be written, and that -1 is
                // then stored and passed on as the id.
                counterId = db.insert("Counterstable", null, values).toInt()
            }
            PrefsStore(this).setLastId(counterId)
            startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra("IDCounter", counterId)
                    .putExtra("timerCurrent", intent.getIntExtra("timerCurrent", 0))
            )
            // Closes the form so that going back does not return to it.
            finish()
        }
    }
}

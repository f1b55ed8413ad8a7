/*
 * Robolectric tests of saving, listing, opening, editing and deleting counters. Each test builds
 * an activity, clicks its views, then checks the intent that activity started, the Counterstable
 * row read back through rowCount, or the main screen built by startMain. Rows for the list tests
 * come from saveRow, which writes straight to the table without going through the editor screen.
 */
package com.elsalor.countersns

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.counter.PrefsStore
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedCountersTest {
    /**
     * setup() takes the activity through create, start and resume, so its views can be found and
     * clicked at once.
     */
    private fun edit(intent: Intent) = Robolectric.buildActivity(NewEditCounterActivity::class.java, intent).setup().get()

    private fun list() = Robolectric.buildActivity(ListActivity::class.java, Intent().putExtra("timerCurrent", 12)).setup().get()

    /**
     * Relies on the list holding one child per saved counter in adapter order, so a position here
     * is also the item's position.
     */
    private fun row(activity: ListActivity, position: Int) = activity.findViewById<RecyclerView>(R.id.rvCounters)!!.getChildAt(position)

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun savingANewCounterInsertsARowThatTheMainScreenShows() {
        // The count 7 is expected in the new row, and the timer of 30 is expected to show as
        // 00:00:30.
        val editor = edit(Intent().putExtra("currentCount", 7).putExtra("timerCurrent", 30))
        editor.findViewById<EditText>(R.id.etName)!!.setText("Push-ups")
        // The increment is left empty, yet the plus click below expects 7 to become 8, so an empty
        // increment is expected to act as a step of 1.
        editor.findViewById<EditText>(R.id.etIncrement)!!.setText("")
        // With minus unchecked, the main screen is expected to hide its minus control, which the
        // GONE check below confirms.
        editor.findViewById<CheckBox>(R.id.cbMinus)!!.isChecked = false
        editor.findViewById<View>(R.id.btnSave)!!.performClick()
        val shown = editor.nextStarted()
        // A missing extra gives 0, and the rowCount check would then fail because no row is found.
        val id = shown.getIntExtra("IDCounter", 0)
        assertEquals("7", rowCount(id))
        assertEquals(id, PrefsStore(editor).getLastId())
        val main = startMain(shown)
        assertEquals("Push-ups", main.binding.tvCounterName.text.toString())
        assertEquals("00:00:30", main.binding.tvTimer.text.toString())
        assertEquals(View.GONE, main.binding.tvMinusText.visibility)
        main.binding.tvPlusText.performClick()
        assertEquals("8", main.binding.tvCounter.text.toString())
    }

    @Test
    fun editingASavedCounterUpdatesItsRow() {
        val id = saveRow("Laps", "3")
        val editor = edit(Intent().putExtra("IDCounter", id))
        assertEquals("Laps", editor.findViewById<EditText>(R.id.etName)!!.text.toString())
        // Only the count changes; the name field was filled from the saved row, as the check above
        // shows.
        editor.findViewById<EditText>(R.id.etCount)!!.setText("11")
        editor.findViewById<View>(R.id.btnSave)!!.performClick()
        assertEquals(id, editor.nextStarted().getIntExtra("IDCounter", 0))
        assertEquals("11", rowCount(id))
    }

    @Test
    fun listShowsEverySavedCounter() {
        saveRow("Laps", "3")
        saveRow("Steps", "40")
        val activity = list()
        // Position 1 is the second row saved, so the list is expected in insertion order.
        assertEquals("Steps", text(row(activity, 1), R.id.counter_name))
        assertEquals("40", text(row(activity, 1), R.id.tvCounterCpount))
    }

    @Test
    fun tappingANameOrCountOpensTheCounterOnTheMainScreen() {
        saveRow("Laps", "3")
        saveRow("Steps", "40")
        val activity = list()
        row(activity, 1).findViewById<View>(R.id.tvCounterCpount)!!.performClick()
        val opened = activity.nextStarted()
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // 12 is the timerCurrent extra that list() starts the list with, expected to be passed on
        // unchanged.
        assertEquals(12, opened.getIntExtra("timerCurrent", 0))
        assertEquals("40", startMain(opened).binding.tvCounter.text.toString())
    }

    @Test
    fun theUpdateButtonOpensTheEditScreenOfItsCounter() {
        val id = saveRow("Laps", "3")
        val activity = list()
        row(activity, 0).findViewById<View>(R.id.btnUpdate)!!.performClick()
        val opened = activity.nextStarted()
        assertEquals(NewEditCounterActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getIntExtra("IDCounter", 0))
    }

    @Test
    fun deleteAsksFirstAndLaterRowsStillDeleteTheirOwnCounter() {
        val first = saveRow("Laps", "3")
        val second = saveRow("Steps", "40")
        val third = saveRow("Reps", "5")
        val activity = list()
        // Cancelling first must leave the row, and confirming next must delete it.
        row(activity, 0).findViewById<View>(R.id.btnDelete)!!.performClick()
        answerDialog(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("3", rowCount(first))
        row(activity, 0).findViewById<View>(R.id.btnDelete)!!.performClick()
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        assertNull(rowCount(first))
        // After the first delete, Reps has moved from position 2 to position 1. Deleting there
        // must remove third and keep second, so each row must act on its current position rather
        // than the one it had when first bound.
        row(activity, 1).findViewById<View>(R.id.btnDelete)!!.performClick()
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        assertNull(rowCount(third))
        assertEquals("40", rowCount(second))
        // One row is left of the three saved.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvCounters)!!.childCount)
        assertEquals("Steps", text(row(activity, 0), R.id.counter_name))
    }
}

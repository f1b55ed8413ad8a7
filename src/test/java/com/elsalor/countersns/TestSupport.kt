/*
 * Shared helpers for the Robolectric tests. They write and read Counterstable directly through
 * CounterDbHelper, start MainActivity, answer dialogs and fetch the intent an activity started.
 * Each database helper opens its own connection and closes it through use.
 */
package com.elsalor.countersns

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import app.counter.CounterDbHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** Starts MainActivity as the host does: MediaPlayer gets media info first. */
fun startMain(intent: Intent? = null): MainActivity {
    // Gives every media source an empty MediaInfo; without a provider, ShadowMediaPlayer rejects a
    // data source it has no info for.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** Inserts a Counterstable row and returns its id. */
fun saveRow(name: String, count: String, increment: String = "1", max: String = "100", plus: String = "Yes", minus: String = "Yes"): Int {
    val values = ContentValues()
    listOf("countername" to name, "counterCount" to count, "counterIncriment" to increment, "counterMax" to max,
        "counterPlus" to plus, "counterMinus" to minus).forEach { values.put(it.first, it.second) }
    // insert returns the new row id as a Long, or -1 on failure, narrowed here to Int.
    return CounterDbHelper(RuntimeEnvironment.getApplication(), null).writableDatabase.use { it.insert("Counterstable", null, values).toInt() }
}

/**
 * Returns null when no row has that id, as after a delete; the count is read as text, for example
 * "3".
 */
fun rowCount(id: Int): String? =
    CounterDbHelper(RuntimeEnvironment.getApplication(), null).readableDatabase.use { db ->
        db.rawQuery("SELECT counterCount FROM Counterstable WHERE counterid = ?", arrayOf(id.toString()))
            .use { if (it.moveToFirst()) it.getString(0) else null }
    }

/** Clicks a button of the dialog shown last and lets the main looper run. */
fun answerDialog(which: Int) {
    (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    // Runs the tasks queued on the main looper, such as the dialog's dismissal and any work the
    // click posted, before the test checks the result.
    idle()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Each call removes the intent it returns, so a second call gives the next started activity.
 */
fun Activity.nextStarted(): Intent = shadowOf(this).nextStartedActivity

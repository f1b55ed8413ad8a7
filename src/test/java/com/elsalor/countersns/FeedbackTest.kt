/*
 * Checks the feedback flow opened from the main screen's tool bar. Tapping five and then four
 * stars leaves a rating of 4, and submitting with a comment stores "4, Handy" under a key built
 * from the current date and time. The test then checks the dialog's views after submit and that
 * the dialog closes within a second.
 */
package com.elsalor.countersns

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun ratingAndCommentAreWrittenUnderTheDateThenTheDialogCloses() {
        startMain().binding.toolBarId.tvFeedback.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.star5)!!.performClick()
        dialog.findViewById<View>(R.id.star4)!!.performClick()
        dialog.findViewById<EditText>(R.id.etComment)!!.setText("Handy")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val before = format.format(Date())
        dialog.findViewById<View>(R.id.btnSubmit)!!.performClick()
        val database = FirebaseDatabase.getInstance()
        // The clock may cross a second boundary between formatting the key and the submit, so the
        // key formatted just afterwards is tried as well.
        val written = database.getValue("$before/message") ?: database.getValue(format.format(Date()) + "/message")
        assertEquals("4, Handy", written)
        assertEquals(R.drawable.star_off, shadowOf(dialog.findViewById<android.widget.ImageView>(R.id.star5)!!.drawable).createdFromResId)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tvThankYou)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.etComment)!!.visibility)
        // Advances the main looper's clock by one second, running anything posted for that span,
        // including the dialog's dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isShowing)
    }
}

package com.elsalor.countersns

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start: builds MainActivity as the host does (see startMain) and prints each visible
 * text of the main screen with its view id. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        show(startMain().window.decorView)
    }

    private fun show(view: View) {
        if (view is TextView && view.isShown) {
            println((if (view.id == View.NO_ID) "-" else view.resources.getResourceEntryName(view.id)) + ": " + view.text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }
}

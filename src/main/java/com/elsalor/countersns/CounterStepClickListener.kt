/*
 * Handles the plus and minus taps on MainActivity. Each tap changes the count, refreshes the
 * display and flashes the button label, then gives sound and vibration feedback according to the
 * activity's 0/1 flags. edgeSound and normalSound are cast to MediaPlayer only when played.
 */
package com.elsalor.countersns

import android.media.MediaPlayer
import android.view.View

/**
 * Plus (index 0) and minus (index 1) button listener; plays [edgeSound] at 0 or the maximum, else [normalSound].
 */
class CounterStepClickListener(
    val index: Int,
    val target: Any,
    val edgeSound: Any,
    val normalSound: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activity = target as MainActivity
                activity.incrementCounter()
                activity.updateCounterDisplay(activity.currentCount)
                activity.dustGrayShort(activity.binding.tvPlusText)
                if (activity.soundEnabled == 1)
                    // The test uses the count after the increment. With counterMax 10, reaching 10
                    // plays edgeSound and reaching 9 plays normalSound. A count of 0 also plays
                    // edgeSound.
                    if (activity.currentCount != activity.counterMax && activity.currentCount != 0) {
                        (normalSound as MediaPlayer).start()
                    } else {
                        (edgeSound as MediaPlayer).start()
                    }
                // Vibration is checked separately from sound, so both can fire on one tap.
                if (activity.vibrateEnabled == 1)
                    activity.vibrate()
            }
            1 -> {
                val activity = target as MainActivity
                activity.decrementCounter()
                activity.updateCounterDisplay(activity.currentCount)
                activity.dustGrayShort(activity.binding.tvMinusText)
                if (activity.soundEnabled == 1)
                    // Same test as plus in the other order: stepping from 1 down to 0 plays
                    // edgeSound.
                    if (activity.currentCount != 0 && activity.currentCount != activity.counterMax) {
                        (normalSound as MediaPlayer).start()
                    } else {
                        (edgeSound as MediaPlayer).start()
                    }
                if (activity.vibrateEnabled == 1)
                    activity.vibrate()
            }
            else -> throw NullPointerException()
        }
    }
}

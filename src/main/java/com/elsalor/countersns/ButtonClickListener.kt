/*
 * Dispatches taps from the main screen's toolbar and buttons to MainActivity, picking the action
 * by the index fixed at construction and casting target to MainActivity in each branch. The
 * vibration and sound toggles flip a 0/1 flag on the activity, store it through prefsStore and
 * swap the icon, so the flag, the stored setting and the icon change together. The branches that
 * open another screen first save the counter when counterId is non-zero, then pass counterId,
 * currentCount and timerCurrent as Intent extras.
 */
package com.elsalor.countersns

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Shared click listener for the main screen; [index] selects which button it handles.
 */
class ButtonClickListener(
    val index: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activity = target as MainActivity
                activity.dustGrayShort(activity.binding.toolBarId.ivVibrate)
                // Any value other than 1 counts as off, so a tap turns vibration on unless the
                // flag is exactly 1.
                if (activity.vibrateEnabled != 1) {
                    activity.vibrateEnabled = 1
                    activity.prefsStore!!.setVibration(1)
                    activity.binding.toolBarId.ivVibrate.setImageResource(R.drawable.ic_vibrate)
                } else {
                    activity.vibrateEnabled = 0
                    activity.prefsStore!!.setVibration(0)
                    activity.binding.toolBarId.ivVibrate.setImageResource(R.drawable.ic_vibrate_off)
                }
            }
            1 -> {
                val activity = target as MainActivity
                activity.dustGrayShort(activity.binding.toolBarId.ivSound)
                // Same toggle rule as vibration: only a flag of exactly 1 is switched off.
                if (activity.soundEnabled != 1) {
                    activity.soundEnabled = 1
                    activity.prefsStore!!.setSound(1)
                    activity.binding.toolBarId.ivSound.setImageResource(R.drawable.ic_volume_up_24px)
                } else {
                    activity.soundEnabled = 0
                    activity.prefsStore!!.setSound(0)
                    activity.binding.toolBarId.ivSound.setImageResource(R.drawable.ic_volume_off_24px)
                }
            }
            2 -> {
                (target as MainActivity).connectBillingClient()
            }
            3 -> {
                val activity = target as MainActivity
                // A new View built on the activity is passed instead of the clicked view.
                activity.resetTapped(View(activity))
            }
            4 -> {
                val activity = target as MainActivity
                activity.dustGrayShort(activity.binding.ivEditSave)
                // A counterId of 0 marks a counter with no stored record. With an id, the counter
                // is saved and the editor gets "IDCounter". Without one, the last id is stored as
                // 0 and the editor gets "currentCount" instead.
                val nextActivityIntent = if (activity.counterId != 0) {
                    activity.saveCounter(activity.counterId)
                    Intent(activity, NewEditCounterActivity::class.java).apply {
                        putExtra("IDCounter", activity.counterId)
                    }
                } else {
                    activity.prefsStore!!.setLastId(0)
                    Intent(activity, NewEditCounterActivity::class.java).apply {
                        putExtra("currentCount", activity.currentCount)
                    }
                }
                // timerCurrent is added in both cases, after the branch-specific extra.
                nextActivityIntent.putExtra("timerCurrent", activity.timerCurrent)
                activity.startActivity(nextActivityIntent)
            }
            5 -> {
                val activity = target as MainActivity
                activity.dustGrayShort(activity.binding.toolBarId.counerList)
                // Only a counter with a non-zero id is saved before the list opens. With id 0, the
                // list still gets 0 as "IDCounter" along with the current count.
                if (activity.counterId != 0) {
                    activity.saveCounter(activity.counterId)
                }
                val counterListIntent = Intent(activity, ListActivity::class.java).apply {
                    putExtra("IDCounter", activity.counterId)
                }
                counterListIntent.putExtra("timerCurrent", activity.timerCurrent)
                counterListIntent.putExtra("currentCount", activity.currentCount)
                activity.startActivity(counterListIntent)
            }
            6 -> {
                val activity = target as MainActivity
                // Starts a fresh counter. The previous one is saved first, then the name, count
                // and id are cleared, and count 0 and id 0 are stored so the cleared state is what
                // prefsStore holds.
                if (activity.counterId != 0) {
                    activity.saveCounter(activity.counterId)
                }
                activity.dustRed(activity.binding.tvCounter)
                activity.binding.ivEditSave.setImageResource(R.drawable.ic_save_24px)
                activity.binding.tvCounterName.setText("")
                activity.currentCount = 0
                activity.prefsStore!!.setLastCount(activity.currentCount)
                activity.binding.tvCounter.setText("0")
                activity.counterId = 0
                activity.prefsStore!!.setLastId(activity.counterId)
                activity.updateCounterDisplay(activity.currentCount)
                activity.resetTappedNoWarning(View(activity))

                // currentCount was just set to 0, so white is chosen whenever counterMax is 0 or
                // more. counter_over is used only when counterMax is negative.
                if (activity.currentCount in 0..activity.counterMax) {
                    activity.binding.tvCounter.setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.white))
                } else {
                    activity.binding.tvCounter.setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.counter_over))
                }
            }
            7 -> {
                val activity = target as MainActivity
                activity.resetCounterTapped(View(activity))
                // The display is refreshed after the reset, so it shows the count that
                // resetCounterTapped leaves.
                activity.updateCounterDisplay(activity.currentCount)
            }
            8 -> {
                val activity = target as MainActivity
                activity.dustGrayShort(activity.binding.ivStartStopTimer)
                activity.toggleTimer()
            }
            else -> throw NullPointerException()
        }
    }
}

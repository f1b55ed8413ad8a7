/*
 * Robolectric tests that start MainActivity and press its views. They cover restoring the last
 * counter and settings, stepping past the limit, the sound and vibration toggles, the timer, the
 * confirm dialogs, starting a new counter, the subscription check and the particle burst. Each
 * case is set up by writing preferences through PrefsStore before the start. The helpers below
 * read back the shown count, an icon's resource, which sound is playing and the newest burst.
 */
package com.elsalor.countersns

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.os.Looper
import android.os.Vibrator
import android.view.ViewGroup
import android.widget.ImageView
import app.counter.CounterTimerTask
import app.counter.PrefsStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.MobileAds
import com.particle.system.ParticleEmitter
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val prefs = PrefsStore(RuntimeEnvironment.getApplication())

    /**
     * BillingClient.purchases and MobileAds.listener are held at class level and outlive a single
     * test, so they are cleared after each one.
     */
    @After
    fun clearStandIns() {
        BillingClient.purchases.clear()
        MobileAds.listener = null
    }

    private fun MainActivity.count() = binding.tvCounter.text.toString()

    /**
     * The resource id the view's drawable was created from, so icons can be compared by resource.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    private fun playing(activity: MainActivity, edge: Boolean): Boolean {
        // Both step buttons share one pair of players, so the plus button's listener is enough to
        // read either of them.
        val listener = shadowOf(activity.binding.tvPlusText).onClickListener as CounterStepClickListener
        return shadowOf((if (edge) listener.edgeSound else listener.normalSound) as MediaPlayer).state == State.STARTED
    }

    private fun overlay(activity: MainActivity): ParticleEmitter? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The newest burst among the content view's children, or null once every burst has removed
        // itself.
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<ParticleEmitter>().lastOrNull()
    }

    @Test
    fun startRestoresLastCounterSettingsAndHandsTheAdCallback() {
        // Without extras, MainActivity falls back to this last id.
        prefs.setLastId(saveRow("Laps", "7", plus = "No"))
        prefs.setSound(0)
        prefs.setVibration(0)
        val activity = startMain()
        assertEquals("Laps", activity.binding.tvCounterName.text.toString())
        assertEquals("7", activity.count())
        assertEquals(android.view.View.GONE, activity.binding.tvPlusText.visibility)
        assertEquals(R.drawable.ic_volume_off_24px, icon(activity.binding.toolBarId.ivSound))
        assertEquals(R.drawable.ic_vibrate_off, icon(activity.binding.toolBarId.ivVibrate))
        // Ads are set up because the subscribe flag is not 1.
        assertSame(NoOpAdCallback, MobileAds.listener)
    }

    @Test
    fun plusStepsByIncrementWithEdgeSoundOverMaxColourAndVibration() {
        // Sets step 5 and limit 10 for the unsaved counter. The clicks give 5, then 10 with the
        // edge sound while still white, then 15 in the over colour with a 50 ms vibration.
        prefs.preferences.edit().putInt(prefs.incrementKey, 5).putInt(prefs.topValueKey, 10).commit()
        val activity = startMain()
        val white = activity.binding.tvCounter.currentTextColor
        activity.binding.tvPlusText.performClick()
        assertTrue(playing(activity, edge = false) && !playing(activity, edge = true))
        activity.binding.tvPlusText.performClick()
        assertTrue(playing(activity, edge = true))
        assertEquals(white, activity.binding.tvCounter.currentTextColor)
        activity.binding.tvPlusText.performClick()
        assertEquals("15", activity.count())
        assertEquals(activity.getColor(R.color.counter_over), activity.binding.tvCounter.currentTextColor)
        assertEquals(50, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun minusGoesBelowZeroInTheOverColourSilentlyWhenSoundIsOff() {
        prefs.setSound(0)
        val activity = startMain()
        activity.binding.tvMinusText.performClick()
        // Nothing stops the count at 0, so one step down gives -1.
        assertEquals("-1", activity.count())
        assertEquals(activity.getColor(R.color.counter_over), activity.binding.tvCounter.currentTextColor)
        assertTrue(!playing(activity, edge = true))
    }

    @Test
    fun vibrationToggleSwitchesIconAndPreferenceAndSurvivesARestart() {
        val activity = startMain()
        activity.binding.toolBarId.ivVibrate.performClick()
        assertEquals(R.drawable.ic_vibrate_off, icon(activity.binding.toolBarId.ivVibrate))
        // A second start reads the preference, which shows the toggle is written at once.
        assertEquals(0, startMain().vibrateEnabled)
        activity.binding.toolBarId.ivVibrate.performClick()
        assertEquals(1, prefs.getVibration())
    }

    @Test
    fun soundToggleSwitchesIconAndPreferenceAndSurvivesARestart() {
        val activity = startMain()
        activity.binding.toolBarId.ivSound.performClick()
        assertEquals(R.drawable.ic_volume_off_24px, icon(activity.binding.toolBarId.ivSound))
        assertEquals(0, startMain().soundEnabled)
        activity.binding.toolBarId.ivSound.performClick()
        assertEquals(1, prefs.getSound())
    }

    @Test
    fun timerTicksEverySecondAndStops() {
        // Starts 2 s before the hour. java.util.Timer ticks on a real thread, so the test sleeps
        // in real time past two ticks and then runs the posted UI work, reaching 3600 and
        // 01:00:00.
        val activity = startMain(Intent().putExtra("timerCurrent", 3598))
        activity.binding.ivStartStopTimer.performClick()
        Thread.sleep(2300)
        idle()
        assertEquals("01:00:00", activity.binding.tvTimer.text.toString())
        activity.binding.ivStartStopTimer.performClick()
        // After the stop, another second passes with no tick.
        Thread.sleep(1300)
        idle()
        assertEquals(3600, activity.timerCurrent)
    }

    @Test
    fun timerTaskShowsHoursMinutesSecondsWrappingEachDay() {
        val activity = startMain()
        // Each run adds one second and then shows the total. 3724 becomes 3725, shown as 01:02:05;
        // 86399 becomes 86400 and the hours wrap to 00:00:00; 86459 becomes 86460, shown as
        // 00:01:00.
        listOf(3724 to "01:02:05", 86399 to "00:00:00", 86459 to "00:01:00").forEach { (before, shown) ->
            activity.timerCurrent = before
            CounterTimerTask(activity).run()
            idle()
            assertEquals(shown, activity.binding.tvTimer.text.toString())
        }
    }

    @Test
    fun timerResetsOnlyAfterYes() {
        val activity = startMain(Intent().putExtra("timerCurrent", 65))
        activity.binding.tvResetTimer.performClick()
        // No leaves 65 seconds shown as 00:01:05; only Yes clears it.
        answerDialog(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("00:01:05", activity.binding.tvTimer.text.toString())
        activity.binding.tvResetTimer.performClick()
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        assertEquals("00:00:00", activity.binding.tvTimer.text.toString())
    }

    @Test
    fun countResetsOnlyAfterYes() {
        // With no saved counter, the currentCount extra is the count shown.
        val activity = startMain(Intent().putExtra("currentCount", 9))
        activity.binding.tvResetCounter.performClick()
        answerDialog(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("9", activity.count())
        activity.binding.tvResetCounter.performClick()
        answerDialog(AlertDialog.BUTTON_POSITIVE)
        assertEquals("0", activity.count())
    }

    @Test
    fun newCounterSavesTheShownOneAndShowsAnUnsavedZeroWithARedBurst() {
        val id = saveRow("Laps", "3")
        val activity = startMain(Intent().putExtra("IDCounter", id).putExtra("timerCurrent", 40))
        activity.binding.tvPlusText.performClick()
        activity.binding.tvNewCounter.performClick()
        // The saved row now holds the stepped count. Meanwhile the screen moves to an unsaved
        // counter at 0, with a cleared timer and a 40-dot red burst.
        assertEquals("4", rowCount(id))
        assertEquals(0, prefs.getLastId())
        assertEquals("0", activity.count())
        assertEquals("00:00:00", activity.binding.tvTimer.text.toString())
        assertEquals(40, overlay(activity)!!.particles.size)
    }

    @Test
    fun subscribeAnswersUnpaidUnlessTheStandInHoldsAPurchase() {
        val activity = startMain()
        // With no purchase held, the check reports not subscribed and leaves the flag at 0. After
        // one is added the flag becomes 1, and a fresh start skips ad setup.
        activity.binding.toolBarId.tvSubscribe.performClick()
        assertEquals(activity.getString(R.string.not_subscribed), ShadowToast.getTextOfLatestToast())
        assertEquals(0, prefs.getSubscribe())
        BillingClient.purchases.add(Purchase())
        activity.binding.toolBarId.tvSubscribe.performClick()
        assertEquals(1, prefs.getSubscribe())
        MobileAds.listener = null
        startMain()
        assertNull(MobileAds.listener)
    }

    @Test
    fun tapLaysAFadingBurstAroundTheButtonThatLeavesWhenItsTimeIsUp() {
        val activity = startMain()
        activity.binding.tvPlusText.performClick()
        val burst = overlay(activity)!!
        // This is halfway through the 400 ms gray burst. Drawing onto a small bitmap runs the
        // tweens, so alpha sits near 127 and each dot started within the button's width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        burst.draw(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))
        assertTrue(burst.particles.all { it.intTweenValue in 100..155 && it.rectX < activity.binding.tvPlusText.width })
        // At 400 ms the posted removal has run, and no burst is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNull(overlay(activity))
    }
}

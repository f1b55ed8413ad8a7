/*
 * Runs the counting screen. onCreate picks the counter from the intent extras, falling back to the
 * last id and count kept in PrefsStore. It then loads name, step, limit and button visibility from
 * that counter's Counterstable row, or from preferences when the id is 0. Step, reset, timer and
 * tool bar views get listeners built with this activity, while the public methods here change
 * currentCount, timerCurrent and the timer and redraw through binding. updateCounterDisplay keeps
 * the last count in preferences on every redraw, and saveCounter writes the count back to the row.
 */
package com.elsalor.countersns

import android.app.Activity
import android.app.AlertDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.counter.CounterDbHelper
import app.counter.CounterTimerTask
import app.counter.PrefsStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.counter.app.databinding.ActivityMainBinding
import com.google.android.gms.ads.MobileAds
import com.particle.system.ParticleEmitter
import com.ui.dialog.FeedbackDialog
import java.util.Date
import java.util.Timer

/**
 * The main screen: one counter with its step buttons, timer and tool bar.
 */
class MainActivity : Activity() {

    /**
     * Set first thing in onCreate; every view access goes through it, so nothing may touch it
     * before then.
     */
    lateinit var binding: ActivityMainBinding
    @JvmField
    var timerCurrent = 0
    /**
     * 0 stands for a counter with no Counterstable row; onCreate then reads step, limit and minus
     * visibility from preferences.
     */
    var counterId = 0
    var currentCount = 0
    private var counterIncrement = 1
    var counterMax = 100000
    /**
     * 1 means on, here and in vibrateEnabled; any other value shows the off icon.
     */
    var soundEnabled = 1
    var vibrateEnabled = 1
    var prefsStore: PrefsStore? = null
    /**
     * null while the clock is stopped; toggleTimer relies on that to tell the two states apart.
     */
    private var timer: Timer? = null
    private val dbHandler by lazy { CounterDbHelper(this, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val prefs = PrefsStore(this)
        prefsStore = prefs
        // Ads start only when the subscribe flag is not 1; connectBillingClient sets that flag
        // after it finds a purchase.
        if (prefs.getSubscribe() != 1) {
            MobileAds.initialize(this, NoOpAdCallback)
        }

        soundEnabled = prefs.getSound()
        vibrateEnabled = prefs.getVibration()
        binding.toolBarId.ivSound.setImageResource(if (soundEnabled == 1) R.drawable.ic_volume_up_24px else R.drawable.ic_volume_off_24px)
        binding.toolBarId.ivVibrate.setImageResource(if (vibrateEnabled == 1) R.drawable.ic_vibrate else R.drawable.ic_vibrate_off)

        // The intent id wins. Without one, the last shown id is reused and written back, so a
        // start with no extras reopens the same counter.
        counterId = intent.getIntExtra("IDCounter", prefs.getLastId())
        prefs.setLastId(counterId)
        // A matching row overwrites this below, so the extra and the stored count only matter when
        // counterId is 0 or has no row.
        currentCount = intent.getIntExtra("currentCount", prefs.getLastCount())
        timerCurrent = intent.getIntExtra("timerCurrent", 0)
        // Splits the seconds into parts, with hours wrapping at 24. For example, 3724 gives 4 s,
        // 62 % 60 = 2 min and 1 h, shown as 01:02:04.
        binding.tvTimer.text = formatTime(timerCurrent % 60, timerCurrent / 60 % 60, timerCurrent / 3600 % 24)

        if (counterId != 0) {
            // Applies every matching row in turn. With no match nothing here runs and the defaults
            // stay: step 1, limit 100000 and the plus button as laid out. toInt throws on text
            // that is not a whole number.
            ListActivity.readCounters(dbHandler, "counterid = ?", arrayOf(counterId.toString())).forEach { counter ->
                binding.tvCounterName.text = counter.name
                currentCount = counter.count.toInt()
                counterIncrement = counter.increment.toInt()
                counterMax = counter.max.toInt()
                // Only the exact text "Yes", as NewEditCounterActivity stores it, shows the
                // button; anything else hides it.
                binding.tvPlusText.visibility = if (counter.plusEnabled == "Yes") View.VISIBLE else View.GONE
                binding.tvMinusText.visibility = if (counter.minusEnabled == "Yes") View.VISIBLE else View.GONE
            }
            binding.ivEditSave.setImageResource(R.drawable.ic_edit_24px)
        } else {
            counterIncrement = prefs.getIncrement()
            counterMax = prefs.getTopValue()
            // For an unsaved counter only the minus button is configurable; the plus button keeps
            // its layout visibility.
            binding.tvMinusText.visibility = if (prefs.getMinusButtonVisibility() == 1) View.VISIBLE else View.GONE
        }
        updateCounterDisplay(currentCount)

        val edgeSound = MediaPlayer.create(this, R.raw.edge_tone)
        val normalSound = MediaPlayer.create(this, R.raw.step_tone)
        // The first argument, 0 or 1, is the only difference between the plus and minus listeners,
        // and both share the same two players.
        binding.tvPlusText.setOnClickListener(CounterStepClickListener(0, this, edgeSound, normalSound))
        binding.tvMinusText.setOnClickListener(CounterStepClickListener(1, this, edgeSound, normalSound))
        val toolBar = binding.toolBarId
        // Each view gets a ButtonClickListener built from its position in this list, from 0 for
        // vibrate to 8 for start/stop timer, plus this activity. Reordering the list therefore
        // changes what each listener is given.
        listOf(
            toolBar.ivVibrate, toolBar.ivSound, toolBar.tvSubscribe, binding.tvResetTimer, binding.ivEditSave,
            toolBar.counerList, binding.tvNewCounter, binding.tvResetCounter, binding.ivStartStopTimer
        ).forEachIndexed { index, view -> view.setOnClickListener(ButtonClickListener(index, this)) }
        toolBar.tvFeedback.setOnClickListener { FeedbackDialog(this).show() }
    }

    /**
     * Takes seconds first but prints hours first, so formatTime(5, 2, 1) gives 01:02:05.
     */
    fun formatTime(seconds: Int, minutes: Int, hours: Int): String =
        String.format("%02d:%02d:%02d", hours, minutes, seconds)

    /**
     * No bound is checked here. The count may pass counterMax or drop below 0, and
     * updateCounterDisplay marks that in colour.
     */
    fun incrementCounter() {
        currentCount += counterIncrement
    }

    fun decrementCounter() {
        currentCount -= counterIncrement
    }

    fun updateCounterDisplay(count: Int) {
        binding.tvCounter.text = count.toString()
        // In range means 0..counterMax inclusive. With a limit of 10, the value 10 stays white,
        // while 11 and -1 take the over colour.
        binding.tvCounter.setTextColor(ContextCompat.getColor(this, if (count in 0..counterMax) R.color.white else R.color.counter_over))
        // prefsStore is set in onCreate before the first call, so calling this earlier throws.
        prefsStore!!.setLastCount(count)
    }

    /**
     * Writes only the count and the update time, as epoch milliseconds in text; other columns keep
     * their values. An id with no row changes nothing.
     */
    fun saveCounter(id: Int) {
        dbHandler.writableDatabase.execSQL(
            "UPDATE Counterstable SET counterCount = ?, counterDateUpdated = ? WHERE counterid = ?",
            arrayOf<Any>(currentCount.toString(), Date().time.toString(), id)
        )
    }

    @Suppress("DEPRECATION")
    fun vibrate() {
        (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(50)
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so stopping drops it and starting builds
     * a new one. Its task first runs after one second, then every second, on the timer's own
     * thread.
     */
    fun toggleTimer() {
        val running = timer
        if (running != null) {
            running.cancel()
            timer = null
        } else {
            timer = Timer().apply { scheduleAtFixedRate(CounterTimerTask(this@MainActivity), 1000, 1000) }
        }
    }

    fun resetTapped(v: View) {
        AlertDialog.Builder(this)
            .setTitle(R.string.warning_title)
            .setMessage(R.string.warning_reset_timer_text)
            .setPositiveButton(R.string.warning_yes) { _, _ -> resetTappedNoWarning(v) }
            .setNegativeButton(R.string.warning_no, NoOpDialogClickListener)
            .setIcon(R.drawable.ic_baseline_warning_24).show()
    }

    /**
     * The timer is dropped before zeroing, so no later tick counts on from the old value.
     */
    fun resetTappedNoWarning(v: View) {
        timer?.cancel()
        timer = null
        timerCurrent = 0
        binding.tvTimer.text = formatTime(0, 0, 0)
    }

    /**
     * Yes zeroes the shown count and the stored last count; the Counterstable row keeps its value.
     */
    fun resetCounterTapped(v: View) {
        AlertDialog.Builder(this)
            .setTitle(R.string.warning_title)
            .setMessage(R.string.warning_reset_counter_text)
            .setPositiveButton(R.string.warning_yes) { _, _ ->
                currentCount = 0
                updateCounterDisplay(currentCount)
            }
            .setNegativeButton(R.string.warning_no, NoOpDialogCancelListener)
            .setIcon(R.drawable.ic_baseline_warning_24).show()
    }

    /**
     * The emitter adds itself to the screen and later removes itself, so no reference is kept.
     * Here it makes 16 gray dots for 400 ms; dustRed makes 40 red ones for 800 ms.
     */
    fun dustGrayShort(v: View) {
        ParticleEmitter(v, 16, ContextCompat.getColor(this, R.color.dust_gray), 400)
    }

    fun dustRed(v: View) {
        ParticleEmitter(v, 40, ContextCompat.getColor(this, R.color.dust_red), 800)
    }

    /**
     * Each call builds and connects a new client. A subscription purchase found sets the subscribe
     * flag to 1, which skips ad setup on later starts, and nothing here sets it back to 0. Both
     * answers and a lost connection end in a toast.
     */
    fun connectBillingClient() {
        val client = BillingClient.newBuilder(this).build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                client.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
                    val bought = result.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()
                    if (bought) {
                        prefsStore!!.setSubscribe(1)
                    }
                    Toast.makeText(this@MainActivity, if (bought) R.string.subscribed else R.string.not_subscribed, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onBillingServiceDisconnected() {
                Toast.makeText(this@MainActivity, R.string.not_subscribed, Toast.LENGTH_SHORT).show()
            }
        })
    }
}

/*
 * Builds the full-screen hover settings panel: five checkboxes switch logging for each event
 * source, and a seek bar with plus and minus buttons sets how long a log stays shown. Every
 * control takes its starting value from HoverSharedPreferenceManager and writes changes back to
 * it; checkbox changes also pass the new state to the matching optional callback. The seek bar
 * counts in zero-based seconds, so progress p is shown as p + 1 and saved as (p + 1) * 1000 ms.
 * The panel view is inflated once during construction and handed out through getView.
 */
package com.privovio.hoverlog.customhover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.hoverlog.R
import com.privovio.hoverlog.hover.Content

/**
 * Each callback may be null, in which case a checkbox change only updates the stored flag.
 */
class HoverMenuScreen @JvmOverloads constructor(
    private val mContext: Context,
    private val flurryLogAction: ((logState: Boolean) -> Unit)? = null,
    private val firebaseLogAction: ((logState: Boolean) -> Unit)? = null,
    private val userBehaviorLogAction: ((logState: Boolean) -> Unit)? = null,
    private val trialCheckLogAction: ((logState: Boolean) -> Unit)? = null,
    private val appsFlyerLogAction: ((logState: Boolean) -> Unit)? = null
) : ConstraintLayout(mContext), Content, SeekBar.OnSeekBarChangeListener {
    /**
     * Assigned inside createScreenView during construction, then read by onProgressChanged to
     * mirror drag changes.
     */
    private lateinit var progressIndicatorTextView: TextView

    /**
     * Built in the initializer, so the layout and every listener are ready once the constructor
     * returns.
     */
    private val mWholeScreen: View = createScreenView()

    private fun createScreenView(): View {
        val manager = HoverSharedPreferenceManager.getInstance(context)
        // Inflated with attachToRoot false, so the panel is not added as a child of this
        // ConstraintLayout; only getView exposes it.
        val customView = LayoutInflater.from(mContext).inflate(R.layout.layout_hover_show_content, this, false).apply {
            /**
             * enable or disable log flurry checkbox.
             */
            val flurryEnableCheckbox = findViewById<CheckBox>(R.id.flurry_enable_checkbox)!!.apply {
                isChecked = manager.isLogFlurry
            }

            /**
             * enable or disable log firebase checkbox.
             */
            val firebaseEnableCheckbox = findViewById<CheckBox>(R.id.firebase_enable_checkbox)!!.apply {
                isChecked = manager.isLogFirebase
            }

            /**
             * enable or disable log user behavior checkbox.
             */
            val userBehaviorEnableCheckbox = findViewById<CheckBox>(R.id.user_behavior_enable_checkbox)!!.apply {
                isChecked = manager.isLogUserBehavior
            }

            /**
             * enable or disable log trial check checkbox.
             */
            val trialCheckEnableCheckbox = findViewById<CheckBox>(R.id.trial_check_enable_checkbox)!!.apply {
                isChecked = manager.isLogTrialCheck
            }

            /**
             * enable or disable log apps flyer checkbox.
             */
            val appsFlyerEnableCheckbox = findViewById<CheckBox>(R.id.apps_flyer_enable_checkbox)!!.apply {
                isChecked = manager.isLogAppsFlyer
            }

            // Listeners are attached only after each isChecked is set from storage, so restoring
            // the saved state neither writes it back nor fires the callbacks.
            flurryEnableCheckbox?.setOnCheckedChangeListener { _, isChecked ->
                manager.isLogFlurry = isChecked
                flurryLogAction?.invoke(isChecked)
            }

            firebaseEnableCheckbox?.setOnCheckedChangeListener { _, isChecked ->
                manager.isLogFirebase = isChecked
                firebaseLogAction?.invoke(isChecked)
            }

            userBehaviorEnableCheckbox?.setOnCheckedChangeListener { _, isChecked ->
                manager.isLogUserBehavior = isChecked
                userBehaviorLogAction?.invoke(isChecked)
            }

            trialCheckEnableCheckbox?.setOnCheckedChangeListener { _, isChecked ->
                manager.isLogTrialCheck = isChecked
                trialCheckLogAction?.invoke(isChecked)
            }

            appsFlyerEnableCheckbox?.setOnCheckedChangeListener { _, isChecked ->
                manager.isLogAppsFlyer = isChecked
                appsFlyerLogAction?.invoke(isChecked)
            }

            val seekBar = findViewById<SeekBar>(R.id.log_exist_time_seekBar)!!
            progressIndicatorTextView = findViewById<TextView>(R.id.seekBar_progress_indicator_textView)!!
            //default value = 5 seconds.
            val defaultExistTime = HoverSharedPreferenceManager.getInstance(mContext).logExistTime
            // Stored milliseconds become whole seconds less one here, e.g. 5000 gives progress 4.
            seekBar?.progress = defaultExistTime.getProgressSecond()
            seekBar?.setOnSeekBarChangeListener(this@HoverMenuScreen)
            // Needed because the programmatic progress set above reaches onProgressChanged with
            // fromUser false, which leaves the label alone.
            progressIndicatorTextView.text = seekBar.progress.getValuePlusOne().toString()

            findViewById<Button>(R.id.seekBar_progress_plus_button)!!.setOnClickListener {
                // Programmatic steps do not update the label through onProgressChanged, so the
                // returned display value is written here and the new time is saved at once.
                seekBar.plusProgress().apply {
                    progressIndicatorTextView.text = this.toString()
                }
                HoverSharedPreferenceManager.getInstance(mContext).logExistTime = seekBar.progress.getExistTime()
            }

            findViewById<Button>(R.id.seekBar_progress_minus_button)!!.setOnClickListener {
                // Same as the plus button, one second down: progress 4 becomes 3, the label shows
                // 4 and 4000 ms is saved.
                seekBar.minusProgress().apply {
                    progressIndicatorTextView.text = this.toString()
                }
                HoverSharedPreferenceManager.getInstance(mContext).logExistTime = seekBar.progress.getExistTime()
            }
        }
        return customView
    }

    override fun getView(): View {
        return mWholeScreen
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onHidden() {

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only drags update the label here; button steps set it themselves, and saving waits for
        // onStopTrackingTouch.
        if (fromUser.not()) return

        progressIndicatorTextView.text =  progress.getValuePlusOne().toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return
        // Saves once when the drag ends rather than on every step, e.g. releasing at progress 9
        // stores 10000 ms.
        HoverSharedPreferenceManager.getInstance(mContext).logExistTime = seekBar.progress.getExistTime()
    }

    override fun onShown() {

    }

    private fun SeekBar.plusProgress(): Int {
        // SeekBar clamps progress to its range, so at the upper end the step changes nothing and
        // the same value is returned again.
        progress += 1
        return progress.getValuePlusOne()
    }

    private fun SeekBar.minusProgress(): Int {
        // Clamped at the lower end in the same way, so progress never drops below the bar's
        // minimum.
        progress -= 1
        return progress.getValuePlusOne()
    }

    private fun Long.getProgressSecond(): Int {
        // Integer division drops any sub-second part, e.g. 5500 ms also gives progress 4.
        return (this / 1000).toInt() - 1
    }

    private fun Int.getExistTime(): Long {
        // Reverses getProgressSecond for whole seconds: progress 4 gives (4 + 1) * 1000 = 5000 ms.
        return this.getValuePlusOne() * 1000L
    }

    private fun Int.getValuePlusOne(): Int {
        return this + 1
    }
}

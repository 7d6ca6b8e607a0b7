/*
 * Gates the caller behind a drawn pattern or a biometric check and returns RESULT_OK when either
 * succeeds. onCreate reads the user from the extra set by createIntent and finishes with a toast
 * if the user is missing or no lock is enabled. Otherwise it folds pattern events into a State
 * with scan, drops repeats, and draws each state into the hint text and the lock view. When
 * biometrics are supported and enabled for the user, a prompt runs at the same time. Both paths
 * end through finishWithOk.
 */
package com.privovio.hodor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.andrognito.patternlockview.FlowPatternLockView
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.events.PatternLockCompoundEvent
import com.privovio.hodor.Hodor
import com.privovio.hodor.R
import com.privovio.hodor.databinding.HodorActivityHodorBinding
import com.privovio.hodor.internal.RealHodor
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan

internal class HodorActivity : AppCompatActivity() {

    companion object {
        private const val ARG_USER = "argUser"

        /**
         * onCreate only accepts this intent shape, with the user string carried in the ARG_USER
         * extra.
         */
        internal fun createIntent(context: Context, user: String): Intent {
            return Intent(context, HodorActivity::class.java).apply {
                putExtra(ARG_USER, user)
            }
        }
    }

    /**
     * Each transition creates a new instance, and these classes do not override equals.
     * distinctUntilChanged therefore drops only the steps where scan returned the same prev
     * object.
     */
    private sealed class State {
        class Pending : State()

        sealed class VerifyAttempt : State() {
            class Drawing : VerifyAttempt()
            class Complete : VerifyAttempt()
            class Fail : VerifyAttempt()
        }
    }

    private lateinit var binding: HodorActivityHodorBinding
    private val hodor = RealHodor(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HodorActivityHodorBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        val user = intent.getStringExtra(ARG_USER)
        if (user == null) {
            finishWithError(getString(R.string.hodor_user_not_define))
            return
        }

        // If this list is empty, the activity ends before any pattern collection or prompt is set
        // up.
        val enableLocks = hodor.getEnableLocks(user)
        if (enableLocks.isEmpty()) {
            finishWithError(getString(R.string.hodor_no_available_lock))
            return
        }

        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            FlowPatternLockView.patternChanges(binding.patternLockView)
                .scan(initial = State.Pending() as State) { prev, event ->
                    return@scan when (event.eventType) {
                        PatternLockCompoundEvent.EventType.PATTERN_STARTED -> {
                            // A new attempt can start only from Pending or after a failure. A
                            // start seen while Drawing or Complete keeps the current state.
                            if (prev is State.Pending || prev is State.VerifyAttempt.Fail) {
                                State.VerifyAttempt.Drawing()
                            } else {
                                prev
                            }
                        }
                        // The pattern is checked only after a start was seen, so the user's dot
                        // ids are compared once per drawn attempt. Example: Pending, STARTED gives
                        // Drawing, a wrong COMPLETE gives Fail, and the next STARTED gives Drawing
                        // again.
                        PatternLockCompoundEvent.EventType.PATTERN_COMPLETE -> {
                            if (prev is State.VerifyAttempt.Drawing) {
                                if (hodor.isCorrectPattern(user, event.getIdPattern())) {
                                    State.VerifyAttempt.Complete()
                                } else {
                                    State.VerifyAttempt.Fail()
                                }
                            } else {
                                prev
                            }
                        }
                        else -> prev
                    }
                }
                .distinctUntilChanged()
                .collectLatest { state ->
                    binding.hintTextView.text = when (state) {
                        is State.Pending,
                        is State.VerifyAttempt.Drawing,
                        is State.VerifyAttempt.Complete -> {
                            getString(R.string.hodor_draw_unlock_pattern)
                        }
                        is State.VerifyAttempt.Fail -> {
                            getString(R.string.hodor_try_again)
                        }
                    }
                    binding.patternLockView.apply {
                        // Input is turned off on Complete, so no further events can start a new
                        // cycle before the activity finishes.
                        isInputEnabled = state !is State.VerifyAttempt.Complete

                        when (state) {
                            is State.VerifyAttempt.Complete -> {
                                clearPattern()
                            }
                            is State.VerifyAttempt.Fail -> {
                                // The failed pattern stays on screen in wrong mode until the next
                                // start moves the state back to Drawing.
                                setViewMode(PatternLockView.PatternViewMode.WRONG)
                            }
                            else -> {}
                        }
                    }
                    // The activity finishes only after the hint and the view have been updated for
                    // this state.
                    if (state is State.VerifyAttempt.Complete) {
                        finishWithOk()
                    }
                }
        }

        // The prompt runs alongside the pattern view. The callback handles only success, so
        // cancelling or pressing the negative button leaves the pattern as the way in.
        if (Hodor.isDeviceSupportBiometric(this) &&
            Hodor.isEnableBiometric(this, user)) {
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.hodor_fast_unlock))
                .setNegativeButtonText(getString(R.string.hodor_unlock_with_pattern))
                .build()

            val biometricPrompt = BiometricPrompt(
                this,
                ContextCompat.getMainExecutor(this),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        finishWithOk()
                    }
                }
            )
            biometricPrompt.authenticate(promptInfo)
        }
    }

    private fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * No result is set here, so the caller receives the activity's default result.
     */
    private fun finishWithError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Ids of the dots in the drawn pattern.
     */
    private fun PatternLockCompoundEvent.getIdPattern() = mutableListOf<Int>().apply {
        // Dot ids are added in the order they were drawn, so dots 0, 4 and 8 give [0, 4, 8].
        pattern.forEach { dot ->
            add(dot.id)
        }
    }
}

/*
 * Lets a user set an unlock pattern by drawing it once and then again to confirm it. Events from
 * the pattern view are folded by `scan` into a sealed `State` machine. Each new state sets the
 * hint text, the confirm button's visibility, input enabling and the view mode. The confirm button
 * saves the drawn dot ids through `hodor.setPattern` for the user named in the intent extra, then
 * returns `RESULT_OK`. A missing user, or a user who already has a pattern lock, gets a toast and
 * the activity finishes.
 */
package com.privovio.hodor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.andrognito.patternlockview.FlowPatternLockView
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.events.PatternLockCompoundEvent
import com.privovio.hodor.Lock
import com.privovio.hodor.R
import com.privovio.hodor.databinding.HodorActivitySetPatternBinding
import com.privovio.hodor.internal.RealHodor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

class SetPatternActivity : AppCompatActivity() {

    private val hodor = RealHodor(this)

    private lateinit var binding: com.privovio.hodor.databinding.HodorActivitySetPatternBinding

    /**
     * `SetAttempt` states track the first drawing, and `VerifyAttempt` states carry that first
     * pattern so the second drawing can be compared with it. These are plain classes with identity
     * equality, so `distinctUntilChanged` drops only emissions where `scan` handed back the same
     * `acc` instance.
     */
    private sealed class State {
        class Pending : State()
        sealed class SetAttempt : State() {
            class Drawing : SetAttempt()
            class Complete(val pattern: List<Int>) : SetAttempt()
            class Fail : SetAttempt()
        }

        sealed class VerifyAttempt(val pattern: List<Int>) : State() {
            class Drawing(pattern: List<Int>) : VerifyAttempt(pattern)
            class Complete(pattern: List<Int>) : VerifyAttempt(pattern)
            class Fail(pattern: List<Int>) : VerifyAttempt(pattern)
        }
    }

    companion object {

        /**
         * Extra key that `createIntent` writes and `onCreate` reads.
         */
        private const val ARG_USER = "argUser"

        /**
         * Checked on the first drawing and again on confirm: a 3-dot first drawing becomes
         * `SetAttempt.Fail`, while a 4-dot one becomes `SetAttempt.Complete`.
         */
        private const val PATTERN_MINIMAL_LENGTH = 4

        /**
         * The caller gets `RESULT_OK` only after a confirmed pattern is saved; other exits finish
         * without setting a result.
         */
        fun createIntent(context: Context, user: String): Intent {
            return Intent(context, SetPatternActivity::class.java).apply {
                putExtra(ARG_USER, user)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HodorActivitySetPatternBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a user there is nowhere to store the pattern, so the activity ends before the
        // view is wired up.
        val user = intent.getStringExtra(ARG_USER) ?: run {
            val error = getString(R.string.hodor_user_not_define)
            finishWithError(error)
            return
        }

        val enableLocks: List<Lock> = hodor.getEnableLocks(user)
        if(enableLocks.contains(Lock.Pattern)) {
            val error = getString(R.string.hodor_already_set_pattern)
            finishWithError(error)
        }

        // Runs in the activity's lifecycle scope; `collectLatest` cancels the rendering of a state
        // if a newer one arrives.
        lifecycleScope.launch {
            // The pattern is drawn once, then drawn again to confirm it.
            FlowPatternLockView.patternChanges(binding.patternLockView).scan(State.Pending() as State)
            { acc, event ->
                when (event.eventType) {
                    // At the start of a stroke, `Pending` or either failure begins a fresh first
                    // attempt, so a failed confirmation also discards the first pattern. A
                    // completed first attempt makes this stroke the confirmation.
                    PatternLockCompoundEvent.EventType.PATTERN_STARTED -> {
                        when (acc) {
                            is State.Pending, is State.SetAttempt.Fail, is State.VerifyAttempt.Fail -> {
                                State.SetAttempt.Drawing()
                            }
                            is State.SetAttempt.Complete -> {
                                State.VerifyAttempt.Drawing(acc.pattern)
                            }
                            is State.SetAttempt.Drawing -> {
                                // A stroke already in progress keeps its state, so the same
                                // instance is returned and nothing is re-rendered.
                                acc
                            }
                            is State.VerifyAttempt.Drawing -> {
                                acc
                            }
                            is State.VerifyAttempt.Complete -> {
                                // A confirmed pattern is final; input is disabled in this state
                                // anyway.
                                acc
                            }
                        }
                    }
                    // Completion only changes state while a stroke is being drawn; any other state
                    // ignores it.
                    PatternLockCompoundEvent.EventType.PATTERN_COMPLETE -> {
                        when (acc) {
                            is State.SetAttempt.Drawing -> {
                                val pattern = getIdPattern(event)
                                if (pattern.size >= PATTERN_MINIMAL_LENGTH) {
                                    State.SetAttempt.Complete(pattern)
                                } else {
                                    State.SetAttempt.Fail()
                                }
                            }
                            is State.VerifyAttempt.Drawing -> {
                                val pattern = getIdPattern(event)
                                // List equality compares ids in drawing order, so the same dots
                                // drawn in reverse order count as a mismatch.
                                if (pattern == acc.pattern) {
                                    State.VerifyAttempt.Complete(pattern)
                                } else {
                                    State.VerifyAttempt.Fail(pattern)
                                }
                            }
                            else -> acc
                        }
                    }
                    else -> acc
                }
            }.distinctUntilChanged().collectLatest { state ->
                binding.hintTextView.text = when (state) {
                    is State.Pending -> getString(R.string.hodor_draw_your_pattern)
                    is State.SetAttempt.Complete -> getString(R.string.hodor_pattern_saved_please_draw_again)
                    is State.SetAttempt.Drawing, is State.VerifyAttempt.Drawing -> getString(R.string.hodor_release_after_finish)
                    is State.SetAttempt.Fail -> getString(R.string.hodor_you_need_at_least_placeholder_dot_please_try_again, PATTERN_MINIMAL_LENGTH)
                    is State.VerifyAttempt.Complete -> getString(R.string.hodor_your_unlock_pattern_is_set_as)
                    is State.VerifyAttempt.Fail -> getString(R.string.hodor_wrong_pattern_please_set_again)
                }
                // Confirm appears only after the second drawing matches the first.
                binding.confirmTextView.visibility = if (state is State.VerifyAttempt.Complete) View.VISIBLE else View.GONE

                with(binding.patternLockView) {
                    // Freezing input after a match keeps the matched drawing in the view for the
                    // confirm button to read.
                    setInputEnabled(state !is State.VerifyAttempt.Complete)

                    when (state) {
                        is State.VerifyAttempt.Complete -> setViewMode(PatternLockView.PatternViewMode.CORRECT)
                        is State.SetAttempt.Fail, is State.VerifyAttempt.Fail -> setViewMode(PatternLockView.PatternViewMode.WRONG)
                        is State.SetAttempt.Complete -> clearPattern()
                        else -> {}
                    }
                }
            }
        }

        binding.cancelTextView.setOnClickListener { finish() }
        binding.confirmTextView.setOnClickListener {
            // Reads whatever the view still shows, which is the matched second drawing because
            // input is frozen.
            val pattern = binding.patternLockView.pattern.map { it.id }

            if (pattern.size >= PATTERN_MINIMAL_LENGTH) {
                hodor.setPattern(user, pattern)
                finishWithOk()
            } else {
                val error = getString(R.string.hodor_unknown_error)
                finishWithError(error)
            }
        }
    }

    /**
     * Sets the result that callers of `createIntent` check.
     */
    private fun finishWithOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Finishes without setting a result, so the caller sees Android's default cancelled result.
     */
    private fun finishWithError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Maps each dot to its id, keeping the order in which the dots were drawn.
     */
    private fun getIdPattern(event: PatternLockCompoundEvent): List<Int> {
        return event.pattern.map { it.id }
    }
}

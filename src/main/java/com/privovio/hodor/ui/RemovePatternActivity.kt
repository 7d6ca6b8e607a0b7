/*
 * Lets a user remove their pattern lock after redrawing the current pattern, then returns
 * RESULT_OK. The user comes from the intent extra, which createIntent sets, and the activity
 * closes with a toast if that extra is missing or no pattern lock is enabled. Touch events from
 * the pattern view are folded by scan into a small state machine. Each resulting state drives the
 * hint text and the view's input mode, and a Complete state removes the pattern and finishes.
 */
package com.privovio.hodor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.andrognito.patternlockview.FlowPatternLockView
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.events.PatternLockCompoundEvent
import com.privovio.hodor.Lock
import com.privovio.hodor.R
import com.privovio.hodor.databinding.HodorActivityRemovePatternBinding
import com.privovio.hodor.internal.RealHodor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

class RemovePatternActivity : AppCompatActivity() {

  /**
   * These are plain classes compared by identity, so distinctUntilChanged drops a value only when
   * scan hands back the same instance it was given.
   */
  private sealed class State {
    class Pending : State()

    sealed class RemoveAttempt : State() {
      class Drawing : RemoveAttempt()
      class Complete : RemoveAttempt()
      class Fail : RemoveAttempt()
    }
  }

  private lateinit var binding: HodorActivityRemovePatternBinding

  private val hodor = RealHodor(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = HodorActivityRemovePatternBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // args
    val user = intent.getStringExtra(ARG_USER) ?: run {
      val message = getString(R.string.hodor_user_not_define)
      finishWithError(message)
      return
    }

    // 沒有啟用密碼鎖
    if (hodor.getEnableLocks(user).contains(Lock.Pattern).not()) {
      val message = getString(R.string.hodor_pattern_not_set)
      finishWithError(message)
      return
    }

    lifecycleScope.launch {
      FlowPatternLockView.patternChanges(binding.patternLockView)
        .scan<PatternLockCompoundEvent, State>(State.Pending()) { state, event ->
          when (event.eventType) {
            PatternLockCompoundEvent.EventType.PATTERN_STARTED -> {
              if (state is State.Pending || state is State.RemoveAttempt.Fail) {
                State.RemoveAttempt.Drawing()
              } else {
                state
              }
            }

            PatternLockCompoundEvent.EventType.PATTERN_COMPLETE -> {
              // A COMPLETE counts only after a STARTED has moved the state to Drawing. Otherwise
              // the same state instance is returned and the event is filtered out.
              if (state is State.RemoveAttempt.Drawing) {
                val idPattern = event.idPattern
                val isCorrectPattern = hodor.isCorrectPattern(user, idPattern)
                if (isCorrectPattern) {
                  State.RemoveAttempt.Complete()
                } else {
                  State.RemoveAttempt.Fail()
                }
              } else {
                state
              }
            }

            else -> {
              state
            }
          }
        }
        .distinctUntilChanged()
        .collectLatest { state ->
          // hint
          binding.hintTextView.text = when (state) {
            is State.Pending -> getString(R.string.hodor_draw_current_pattern)
            is State.RemoveAttempt.Drawing -> getString(R.string.hodor_draw_current_pattern)
            is State.RemoveAttempt.Complete -> getString(R.string.hodor_draw_current_pattern)
            is State.RemoveAttempt.Fail -> getString(R.string.hodor_try_again)
          }

          // input
          binding.patternLockView.apply {
            // Only Complete disables input and clears the drawing. Fail keeps input enabled and
            // shows the WRONG mode so the user can retry.
            val isAttempting = state is State.RemoveAttempt.Complete
            isInputEnabled = isAttempting.not()
            when {
              isAttempting -> clearPattern()
              state is State.RemoveAttempt.Fail -> viewMode = PatternLockView.PatternViewMode.WRONG
            }
          }

          // remove pattern
          if (state is State.RemoveAttempt.Complete) {
            // Calls setPattern with null for this user, then reports RESULT_OK to the caller.
            hodor.setPattern(user, null)
            finishWithOk()
          }
        }
    }
  }

  private fun finishWithOk() {
    setResult(RESULT_OK)
    finish()
  }

  private fun finishWithError(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT)
      .show()
    finish()
  }

  private val PatternLockCompoundEvent.idPattern: List<Int>
    get() {
      // Keeps the dots in the order they were drawn, which is the id list given to
      // isCorrectPattern.
      return pattern.map(PatternLockView.Dot::getId)
    }

  companion object {
    private const val ARG_USER = "argUser"

    /**
     * Callers should build the launch intent here, because onCreate finishes at once when ARG_USER
     * is absent.
     */
    fun createIntent(context: Context, user: String): Intent {
      return Intent(context, RemovePatternActivity::class.java).apply {
        putExtra(ARG_USER, user)
      }
    }
  }
}

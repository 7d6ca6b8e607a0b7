/*
 * Turns a PatternLockView's listener callbacks into a cold Flow of PatternLockCompoundEvent
 * values. Each collection registers its own listener, which maps each callback to an event type.
 * It passes the dot list on progress and completion, and an empty list on start and clear.
 */
package com.andrognito.patternlockview

import com.andrognito.patternlockview.events.PatternLockCompoundEvent
import com.andrognito.patternlockview.listener.PatternLockViewListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object FlowPatternLockView {

    fun patternChanges(patternLockView: PatternLockView): Flow<PatternLockCompoundEvent> {
        return callbackFlow {
            val listener = object : PatternLockViewListener {
                override fun onStarted() {
                    // trySend does not suspend the view's callback, and its result is ignored, so
                    // an event is dropped when the channel buffer is full.
                    trySend(PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_STARTED, emptyList()))
                }

                override fun onProgress(progressPattern: List<PatternLockView.Dot?>) {
                    trySend(PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_PROGRESS, progressPattern))
                }

                override fun onComplete(pattern: List<PatternLockView.Dot?>) {
                    trySend(PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_COMPLETE, pattern))
                }

                override fun onCleared() {
                    trySend(PatternLockCompoundEvent(PatternLockCompoundEvent.EventType.PATTERN_CLEARED, emptyList()))
                }
            }

            patternLockView.addPatternLockListener(listener)
            // Keeps the producer open until the collector cancels, then unregisters the listener;
            // callbackFlow fails if the block returns without this.
            this.awaitClose {
                patternLockView.removePatternLockListener(listener)
            }
        }
    }

}

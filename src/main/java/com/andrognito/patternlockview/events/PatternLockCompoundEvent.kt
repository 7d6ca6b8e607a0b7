package com.andrognito.patternlockview.events

import com.andrognito.patternlockview.PatternLockView

/**
 * One listener callback of [com.andrognito.patternlockview.FlowPatternLockView]: its kind and the
 * dots drawn so far, in order (empty for started and cleared).
 */
class PatternLockCompoundEvent(val eventType: EventType, pattern: List<PatternLockView.Dot?>) {

    /**
     * A null entry names no dot, so it is left out.
     */
    val pattern: List<PatternLockView.Dot> = pattern.filterNotNull()

    enum class EventType {
        PATTERN_STARTED,
        PATTERN_PROGRESS,
        PATTERN_COMPLETE,
        PATTERN_CLEARED
    }
}

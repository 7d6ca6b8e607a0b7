/*
 * Declares an event type that carries a completed pattern's dot list.
 */
package com.andrognito.patternlockview.events

import com.andrognito.patternlockview.PatternLockView

class PatternLockCompleteEvent(pattern: List<PatternLockView.Dot?>) : BasePatternLockEvent(pattern)

/*
 * Defines a shared base for pattern events, holding the pattern's dot list.
 */
package com.andrognito.patternlockview.events

import com.andrognito.patternlockview.PatternLockView

abstract class BasePatternLockEvent(val pattern: List<PatternLockView.Dot?>)

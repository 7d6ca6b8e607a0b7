/*
 * Stand-in for PatternLockView's listener (com.andrognito.patternlockview), which no registry here
 * serves: the four callbacks that the coroutine add-on in src/main/java registers.
 */
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {

    /** A finger went down on a dot: a new pattern begins. */
    void onStarted();

    /** A dot was added to the pattern being drawn. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger was lifted: the pattern drawn, dots in order. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared. */
    void onCleared();
}

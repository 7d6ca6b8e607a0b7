/*
 * Holds one Intent and, when invoked with any Context, returns that same Intent instance.
 */
package com.privovio.superdaytraderk.view.main

import android.content.Context
import android.content.Intent

internal class RedirectIntentPopupItem2(
    private val redirectIntent: Intent
) : (Context) -> Intent {
    override fun invoke(activity: Context): Intent {
        return redirectIntent
    }
}

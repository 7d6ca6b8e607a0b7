/*
 * Sets or clears a numeric badge by passing the count straight to ShortcutBadger, always with the
 * application context.
 */
package com.privovio.superdaytraderk.repositoryusecase.badge

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

class BadgeManagerImpl(
    context: Context
) : BadgeManager {

    /**
     * The application context is kept rather than the given context, so the object does not keep a
     * shorter-lived context alive.
     */
    private val applicationContext = context.applicationContext

    override fun applyCount(count: Int) {
        ShortcutBadger.applyCount(applicationContext, count)
    }

    override fun removeCount() {
        ShortcutBadger.removeCount(applicationContext)
    }
}

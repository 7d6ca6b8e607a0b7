/*
 * Measures how long a tab stays visible, from onResume to onPause, and logs that time under
 * communityTimeEvent when a subclass provides one.
 */
package com.privovio.community.page.main

import android.os.SystemClock
import androidx.fragment.app.Fragment
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityTimeEvent

/**
 * 社群分頁：顯示期間記下停留時間（[communityTimeEvent]），預設不處理返回
 */
abstract class LoggerFragment : Fragment(), BackPressFragment {

    open val communityTimeEvent: CommunityTimeEvent? = null

    private var resumedAt = 0L

    override fun onResume() {
        super.onResume()
        // elapsedRealtime is monotonic, so wall clock changes while the tab is shown do not
        // distort the duration.
        resumedAt = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        super.onPause()
        communityTimeEvent?.let { CommunityLogger.logTimeEvent(it, SystemClock.elapsedRealtime() - resumedAt) }
    }

    /**
     * Returns true by default, so the host goes back as usual unless a subclass overrides this.
     */
    override fun onBackPressed(): Boolean = true
}

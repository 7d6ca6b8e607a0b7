/*
 * Singleton that sends Little School analytics events through FlurryAgent: each public method
 * names one event and, for unit events, attaches the same four parameters rootId, rootName,
 * courseId and courseName. Reading time is recorded two ways: a plain event carrying the duration
 * as a string, and a timed event that must be started with logEventFlurryReadDuration and later
 * closed with logEventFlurryReadDurationEnd under the same event name.
 */
package com.privovio.android_littleschoollibrary.event

import com.flurry.android.FlurryAgent

/**
 * 小學堂的分析事件，送到 Flurry；閱讀時間以 Flurry 的計時事件記錄。
 */
class EventController private constructor() {
    companion object {
        private const val READ_DURATION = "LittleSchool_ReadDuration"
        /**
         * Created on the first getInstance call; lazy's default mode synchronises that first
         * creation.
         */
        private val INSTANCE by lazy { EventController() }

        fun getInstance(): EventController = INSTANCE
    }

    private fun log(name: String, vararg params: Pair<String, String>) {
        // Pairs with the same key collapse to the last value when turned into the map.
        FlurryAgent.logEvent(name, params.toMap())
    }

    /**
     * Returned as an array so callers can spread it with * and append more pairs after it.
     */
    private fun unitParams(rootId: String, rootName: String, courseId: String, courseName: String) =
        arrayOf("rootId" to rootId, "rootName" to rootName, "courseId" to courseId, "courseName" to courseName)

    fun logEventViewTopic(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ViewTopic", *unitParams(rootId, rootName, courseId, courseName))

    /**
     * One method per scroll depth; each differs from the others only in the event name.
     */
    fun logEventScrollTopic10(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ScrollTopic10", *unitParams(rootId, rootName, courseId, courseName))

    fun logEventScrollTopic25(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ScrollTopic25", *unitParams(rootId, rootName, courseId, courseName))

    fun logEventScrollTopic50(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ScrollTopic50", *unitParams(rootId, rootName, courseId, courseName))

    fun logEventScrollTopic80(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ScrollTopic80", *unitParams(rootId, rootName, courseId, courseName))

    fun logEventScrollTopic100(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ScrollTopic100", *unitParams(rootId, rootName, courseId, courseName))

    fun logEventClickNexttopic(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ClickNextTopic", *unitParams(rootId, rootName, courseId, courseName))

    fun logEventClickTopicPreviousPage(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ClickTopicPreviousPage", *unitParams(rootId, rootName, courseId, courseName))

    fun logEventClickTopicShare(rootId: String, rootName: String, courseId: String, courseName: String) =
        log("LittleSchool_ClickTopicShare", *unitParams(rootId, rootName, courseId, courseName))

    /**
     * Adds duration as a fifth parameter after the four unit ones.
     */
    fun logEventReadDuration(rootId: String, rootName: String, courseId: String, courseName: String, duration: String) =
        log("LittleSchool_ReadDurationSeconds", *unitParams(rootId, rootName, courseId, courseName), "duration" to duration)

    fun logEventFlurryReadDuration(rootId: String, rootName: String, courseId: String, courseName: String) {
        // The true flag starts a timed event, which runs until endTimedEvent is called with the
        // same READ_DURATION name.
        FlurryAgent.logEvent(READ_DURATION, unitParams(rootId, rootName, courseId, courseName).toMap(), true)
    }

    fun logEventFlurryReadDurationEnd() {
        // Must follow logEventFlurryReadDuration for the timed event to get a duration.
        FlurryAgent.endTimedEvent(READ_DURATION)
    }

    /**
     * Course-level event: it sends only rootId and title, not the unit parameters.
     */
    fun logEventClickCourseMoreinfo(rootId: String, title: String) =
        log("LittleSchool_ClickCourseMoreInfo", "rootId" to rootId, "title" to title)
}

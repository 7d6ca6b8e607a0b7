/*
 * Sends one AppEvent to Flurry, Firebase Analytics, a user-behaviour agent, AppsFlyer and a local
 * log. The event's concrete type picks the call: plain Event logs once, TimedStartEvent opens a
 * timed event, and TimedEndEvent closes it. Sinks that have no timed form either drop end events
 * or log them as plain events.
 */
package com.privovio.superdaytraderk.stuff.appevent.usecase

import android.content.Context
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.hoverlog.CMoneyLogger
import com.privovio.hoverlog.EventType
import com.privovio.hoverlog.LogData
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.utils.logD
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics

class LogEventUseCase(
        private val context: Context,
        private val firebaseAnalytics: FirebaseAnalytics,
        private val analyticsAgent: AnalyticsAgent,
        private val appsFlyerLib: AppsFlyerLib
) : AppEventUseCase {

    /**
     * Sinks run one after another in this order, so an exception in one skips all the sinks after
     * it.
     */
    override fun onEvent(event: AppEvent) {
        logFlurry(event)
        logFirebase(event)
        logUserBehavior(event)
        logAppsFlyer(event)
        logcat(event)
    }

    private fun logFlurry(event: AppEvent) {
        val eventName = event.eventName
        val paramMap = event.paramMap

        // The Boolean passed to Flurry marks the event as timed; when neither branch matches,
        // nothing is sent to Flurry.
        when (event) {
            is Event -> {
                if (paramMap != null)
                    // If the call with parameters returns null, the same event is logged again
                    // without parameters.
                    FlurryAgent.logEvent(eventName, paramMap, false) ?: FlurryAgent.logEvent(eventName, false)
                else
                    FlurryAgent.logEvent(eventName, false)
            }
            is TimedStartEvent -> {
                if (paramMap != null)
                    FlurryAgent.logEvent(eventName, paramMap, true) ?: FlurryAgent.logEvent(eventName, true)
                else
                    FlurryAgent.logEvent(eventName, true)
            }
            is TimedEndEvent -> {
                // An end event closes the timed event by name, with its parameters attached when
                // it has any.
                paramMap?.run { FlurryAgent.endTimedEvent(eventName, this) } ?: FlurryAgent.endTimedEvent(eventName)
            }
        }
    }

    private fun logFirebase(event: AppEvent) {
        // Firebase gets no end event, so a timed event reaches it only once, at its start.
        if (event is Event || event is TimedStartEvent) {
            val bundle = Bundle()
            // A null map leaves the Bundle empty, so the event name is still logged.
            event.paramMap?.forEach { bundle.putString(it.key, it.value) }
            firebaseAnalytics.logEvent(event.eventName, bundle)
        }
    }

    private fun logUserBehavior(event: AppEvent) {
        val eventName = event.eventName
        val paramMap = event.paramMap

        // The end call passes only the name, so any parameters on the end event are dropped for
        // this sink.
        when (event) {
            is Event -> analyticsAgent.logEvent(eventName, paramMap)
            is TimedStartEvent -> analyticsAgent.startTimeEvent(eventName, paramMap)
            is TimedEndEvent -> analyticsAgent.endTimeEvent(eventName)
        }
    }

    private fun logAppsFlyer(event: AppEvent) {
        // AppsFlyer receives every event kind, start and end included, with a possibly null map.
        appsFlyerLib.logEvent(context, event.eventName, event.paramMap)
    }

    private fun logcat(event: AppEvent) {
        val paramMap = event.paramMap
        // For example, {a=1, b=2} gives "a: 1 | b: 2", and a null map gives null, which the next
        // line turns into "".
        var description = paramMap?.let { params -> params.toList().joinToString(" | ") { it.first + ": " + it.second } }
        description = description ?: ""
        CMoneyLogger.log(
                LogData(
                        eventName = event.eventName,
                        description = description,
                        eventType = EventType.FIREBASE
                )
        )
        // The logcat line is the event name followed directly by the description, with no
        // separator between them.
        logD("OnEventLog", event.eventName + description)
    }
}

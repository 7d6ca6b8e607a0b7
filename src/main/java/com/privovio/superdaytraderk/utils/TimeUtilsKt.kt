/*
 * Time helpers: a flow that emits the current time at a fixed interval, minute and millisecond
 * conversion, same-day comparison in Taipei time, and yyyyMMdd parsing where a parse failure
 * yields null.
 */
package com.privovio.superdaytraderk.utils

import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.ext.isSameDay
import com.privovio.superdaytraderk.formatter.TimeFormatter
import java.text.ParseException
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits right away and never completes on its own; each emit finishes before the delay starts, so
 * the period is timeMillis plus the collector's time.
 */
fun timer(timeMillis: Long) = flow {
    while (true) {
        val curTime = System.currentTimeMillis()
        emit(curTime)
        delay(timeMillis)
    }
}

fun timerSecond(): Flow<Long> {
    return timer(1000L)
}

/**
 * Truncates, so 119999 ms gives 1 minute.
 */
fun millisToMinutes(millis: Long): Long {
    return TimeUnit.MILLISECONDS.toMinutes(millis)
}

fun minuteToMillis(minutes: Long): Long {
    return TimeUnit.MINUTES.toMillis(minutes)
}

fun isSameDate(oneMillis: Long, twoMillis: Long): Boolean = oneMillis.getTaipeiTime().isSameDay(twoMillis.getTaipeiTime())

/**
 * @param yyyyMMdd String
 * @return Calendar?
 */
fun yyyyMMddToCalendar(yyyyMMdd: String): Calendar? {
    return yyyyMMddToMillis(yyyyMMdd)?.getTaipeiTime()
}

/**
 * @param yyyyMMdd like "20210326"
 * @return Long?
 */
fun yyyyMMddToMillis(yyyyMMdd: String): Long? {
    return with(TimeFormatter) {
        val yyyyMMddFormatter = getyyyyMMddFormatter()
        try {
            // A ParseException or a null parse result both give null.
            getThreadSafeFormatter(yyyyMMddFormatter).parse(yyyyMMdd)?.time
        } catch (e: ParseException) {
            null
        }
    }
}

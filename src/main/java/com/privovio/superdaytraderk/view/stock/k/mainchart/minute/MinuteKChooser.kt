/*
 * Returns whichever list has the newer latest bar with a non-NaN close, compared to the minute.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.ext.isNotNaN
import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import com.privovio.superdaytraderk.utils.millisToMinutes

/**
 * 從傳入的 kMinutes & kMinutes2 選出比較新的
 */
fun chooseMinuteK(
    kMinutes: List<UseCaseMinuteK>?,
    kMinutes2: List<UseCaseMinuteK>?
): List<UseCaseMinuteK>? {
    val latestMillisK1 = kMinutes2.orEmpty()
        .filter { it.close.isNotNaN() }
        .maxOfOrNull { it.timeMillis }
    val latestMillisK2 = kMinutes
        .orEmpty()
        .filter { it.close.isNotNaN() }
        .maxOfOrNull { it.timeMillis }
    // A null list, an empty list or one with only NaN closes yields the other list, and on the
    // same minute kMinutes wins. Note that latestMillisK1 is read from kMinutes2.
    return when {
        latestMillisK1 == null -> kMinutes
        latestMillisK2 == null -> kMinutes2
        millisToMinutes(latestMillisK1) > millisToMinutes(latestMillisK2) -> kMinutes2
        else -> kMinutes
    }
}

package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Merges per-stock map flows into one map flow: emits once every flow has emitted, then on each
 * change; a later flow's key wins over an earlier one's.
 */
internal fun <K, V> combineFlows(vararg flows: Flow<Map<K, V>>): Flow<Map<K, V>> =
    combine(*flows) { maps -> maps.fold(emptyMap()) { merged, map -> merged + map } }

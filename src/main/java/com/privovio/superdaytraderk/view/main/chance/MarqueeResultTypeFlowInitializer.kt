/*
 * Builds a fresh MutableStateFlow of nullable MarqueeResultType that starts at null. Each invoke
 * returns a new instance, so no marquee result is held until one is assigned.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeResultType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Initialize [ChanceViewModel._marqueeResultTypeFlow]
 */
private object MarqueeResultTypeFlowInitializer : () -> MutableStateFlow<MarqueeResultType?> {
    override fun invoke(): MutableStateFlow<MarqueeResultType?> = MutableStateFlow(value = null)
}

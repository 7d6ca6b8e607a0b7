/*
 * Writes each received marquee result type straight into the view model's marquee flow, replacing
 * the previous value.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeResultType

/**
 * 控制畫面顯示狀態
 */
class MarqueeTypeUpdater(private val viewModel: ChanceViewModel) {

    suspend operator fun invoke(marqueeResultType: MarqueeResultType) {
        viewModel._marqueeResultTypeFlow.value = marqueeResultType
    }
}

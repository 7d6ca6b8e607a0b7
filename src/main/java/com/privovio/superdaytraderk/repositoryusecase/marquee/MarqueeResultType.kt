/*
 * Outcome of MarqueeRepository.getData: either nothing to show, or content with its URL.
 */
package com.privovio.superdaytraderk.repositoryusecase.marquee

sealed class MarqueeResultType {
    object Empty : MarqueeResultType()
    data class Show(val content: String, val url: String) : MarqueeResultType()
}

/*
 * Supplies the default cache strategy, a CacheStrategy.Plus built from an amount of 1 and
 * TimeUnit.MINUTES, through a shared singleton function object.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit

object DefaultCacheStrategyLambda : () -> CacheStrategy.Plus {
    override fun invoke(): CacheStrategy.Plus {
        return CacheStrategy.Plus(1L, TimeUnit.MINUTES)
    }
}

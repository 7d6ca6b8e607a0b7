/*
 * Reports the commKey of a StockTick as the target of that record.
 */
package com.privovio.publicfeature.additionalinformation.stocktick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a StockTick is its commKey.
 */
public final class TargetFinder_StockTick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // A record of any other type fails this cast with ClassCastException.
    StockTick it = (StockTick)information;
    return it.getCommKey();
  }
}

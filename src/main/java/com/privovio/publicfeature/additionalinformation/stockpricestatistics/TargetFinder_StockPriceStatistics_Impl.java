/*
 * Returns a StockPriceStatistics's commKey as its target string; any other AdditionalInformation
 * subtype fails the cast with ClassCastException, and a null argument fails with
 * NullPointerException.
 */
package com.privovio.publicfeature.additionalinformation.stockpricestatistics;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a StockPriceStatistics is its commKey.
 */
public final class TargetFinder_StockPriceStatistics_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    StockPriceStatistics it = (StockPriceStatistics)information;
    return it.getCommKey();
  }
}

/*
 * Returns a StockCandlestick's commKey as its target string; any other AdditionalInformation
 * subtype fails the cast with ClassCastException, and a null argument fails with
 * NullPointerException.
 */
package com.privovio.publicfeature.additionalinformation.stockcandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a StockCandlestick is its commKey.
 */
public final class TargetFinder_StockCandlestick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    StockCandlestick it = (StockCandlestick)information;
    return it.getCommKey();
  }
}

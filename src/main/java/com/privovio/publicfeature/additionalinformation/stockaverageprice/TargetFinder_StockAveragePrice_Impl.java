/*
 * Returns a StockAveragePrice's commKey as its target string; any other AdditionalInformation
 * subtype fails the cast with ClassCastException, and a null argument fails with
 * NullPointerException.
 */
package com.privovio.publicfeature.additionalinformation.stockaverageprice;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a StockAveragePrice is its commKey.
 */
public final class TargetFinder_StockAveragePrice_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    StockAveragePrice it = (StockAveragePrice)information;
    return it.getCommKey();
  }
}

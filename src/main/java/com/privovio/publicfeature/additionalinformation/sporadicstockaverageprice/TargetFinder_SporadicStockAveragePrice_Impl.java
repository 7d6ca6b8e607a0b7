/*
 * Maps a SporadicStockAveragePrice record to its target by reading the stock key it carries and
 * returning it unchanged.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a SporadicStockAveragePrice is its commKey.
 */
public final class TargetFinder_SporadicStockAveragePrice_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Any other AdditionalInformation subtype passed in throws ClassCastException at this cast.
    SporadicStockAveragePrice it = (SporadicStockAveragePrice)information;
    return it.getCommKey();
  }
}

/*
 * Returns the key that parse kept from row position 5 of a SporadicStockPriceStatistics, without
 * change or validation.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a SporadicStockPriceStatistics is its commKey.
 */
public final class TargetFinder_SporadicStockPriceStatistics_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Any other AdditionalInformation subtype throws ClassCastException at this cast.
    SporadicStockPriceStatistics it = (SporadicStockPriceStatistics)information;
    return it.getCommKey();
  }
}

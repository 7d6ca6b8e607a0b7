/*
 * Supplies the target of an EmergingStockPriceStatistics record, its commKey, by casting the
 * general AdditionalInformation it receives.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a EmergingStockPriceStatistics is its commKey.
 */
public final class TargetFinder_EmergingStockPriceStatistics_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // A record of another subtype throws ClassCastException at this cast.
    EmergingStockPriceStatistics it = (EmergingStockPriceStatistics)information;
    return it.getCommKey();
  }
}

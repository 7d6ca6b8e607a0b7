/*
 * Returns the key that parse copied from row position 4 of a SporadicStockCommodity, unchanged.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a SporadicStockCommodity is its commKey.
 */
public final class TargetFinder_SporadicStockCommodity_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Any other AdditionalInformation subtype passed in throws ClassCastException at this cast.
    SporadicStockCommodity it = (SporadicStockCommodity)information;
    return it.getCommKey();
  }
}

/*
 * Reports the commodity key of a SporadicStockEntrust record as the target string of that record.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockentrust;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a SporadicStockEntrust is its commKey.
 */
public final class TargetFinder_SporadicStockEntrust_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // A record of any other type fails this cast with a ClassCastException.
    SporadicStockEntrust it = (SporadicStockEntrust)information;
    return it.getCommKey();
  }
}

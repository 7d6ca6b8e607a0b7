/*
 * Returns a StockCommodity's commKey as its target string; any other AdditionalInformation subtype
 * fails the cast with ClassCastException, and a null argument fails with NullPointerException.
 */
package com.privovio.publicfeature.additionalinformation.stockcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a StockCommodity is its commKey.
 */
public final class TargetFinder_StockCommodity_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    StockCommodity it = (StockCommodity)information;
    return it.getCommKey();
  }
}

/*
 * Returns a StockEntrust's commKey as its target string; any other AdditionalInformation subtype
 * fails the cast with ClassCastException, and a null argument fails with NullPointerException.
 */
package com.privovio.publicfeature.additionalinformation.stockentrust;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a StockEntrust is its commKey.
 */
public final class TargetFinder_StockEntrust_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    StockEntrust it = (StockEntrust)information;
    return it.getCommKey();
  }
}

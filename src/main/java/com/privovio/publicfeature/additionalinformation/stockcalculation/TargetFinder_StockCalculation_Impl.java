/*
 * Returns a StockCalculation's commKey as its target string; any other AdditionalInformation
 * subtype fails the cast with ClassCastException, and a null argument fails with
 * NullPointerException.
 */
package com.privovio.publicfeature.additionalinformation.stockcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a StockCalculation is its commKey.
 */
public final class TargetFinder_StockCalculation_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    StockCalculation it = (StockCalculation)information;
    return it.getCommKey();
  }
}

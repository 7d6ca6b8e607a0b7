/*
 * Reads the key that parse copied from row position 13 back out of a SporadicStockCalculation and
 * returns it unchanged.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a SporadicStockCalculation is its commKey.
 */
public final class TargetFinder_SporadicStockCalculation_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Passing any other AdditionalInformation subtype throws ClassCastException at this cast.
    SporadicStockCalculation it = (SporadicStockCalculation)information;
    return it.getCommKey();
  }
}

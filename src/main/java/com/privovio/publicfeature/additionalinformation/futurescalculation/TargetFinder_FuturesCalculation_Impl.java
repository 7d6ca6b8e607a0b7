/*
 * Reports a FuturesCalculation record's target as its commKey, casting the general record it is
 * given.
 */
package com.privovio.publicfeature.additionalinformation.futurescalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a FuturesCalculation is its commKey.
 */
public final class TargetFinder_FuturesCalculation_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Any other subtype of AdditionalInformation throws ClassCastException here.
    FuturesCalculation it = (FuturesCalculation)information;
    return it.getCommKey();
  }
}

/*
 * Picks the target key of an InternationalFuturesCalculation record, which is its commKey string.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturescalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_InternationalFuturesCalculation_Impl implements TargetFinder {
  public TargetFinder_InternationalFuturesCalculation_Impl() {
  }

  @Override
  public String getTarget(final AdditionalInformation information) {
    String target;
    // The cast throws ClassCastException for any other AdditionalInformation type.
    target = ((InternationalFuturesCalculation) information).getCommKey();
    return target;
  }
}

/*
 * Returns the commKey of an IndexCalculation as its target, casting the general record it
 * receives.
 */
package com.privovio.publicfeature.additionalinformation.indexcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a IndexCalculation is its commKey.
 */
public final class TargetFinder_IndexCalculation_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // The cast throws ClassCastException for a record of any other type.
    IndexCalculation it = (IndexCalculation)information;
    return it.getCommKey();
  }
}

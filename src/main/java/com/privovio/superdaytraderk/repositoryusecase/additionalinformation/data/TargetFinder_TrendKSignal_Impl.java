/*
 * Returns the commKey of a TrendKSignal as its target. A different information type makes the cast
 * throw ClassCastException.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_TrendKSignal_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    TrendKSignal it = (TrendKSignal)information;
    return it.getCommKey();
  }
}

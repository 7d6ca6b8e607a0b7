/*
 * Returns a DayTradeFlowWallSignal's commKey as its target string. The cast throws
 * ClassCastException for any other information type.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_DayTradeFlowWallSignal_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    DayTradeFlowWallSignal it = (DayTradeFlowWallSignal)information;
    return it.getCommKey();
  }
}

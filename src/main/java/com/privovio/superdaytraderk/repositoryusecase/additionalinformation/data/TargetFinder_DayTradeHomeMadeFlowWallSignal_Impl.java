/*
 * Uses the commKey of a DayTradeHomeMadeFlowWallSignal as its target. Passing any other
 * AdditionalInformation subtype makes the cast throw ClassCastException.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_DayTradeHomeMadeFlowWallSignal_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    DayTradeHomeMadeFlowWallSignal it = (DayTradeHomeMadeFlowWallSignal)information;
    return it.getCommKey();
  }
}

/*
 * Gives the stockId as the target of a RalneBexContributionPoint.
 */
package com.privovio.publicfeature.additionalinformation.chipkcontributionpoint;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a RalneBexContributionPoint is its stockId.
 */
public final class TargetFinder_RalneBexContributionPoint_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // The cast throws ClassCastException for any other AdditionalInformation type.
    RalneBexContributionPoint it = (RalneBexContributionPoint)information;
    return it.getStockId();
  }
}

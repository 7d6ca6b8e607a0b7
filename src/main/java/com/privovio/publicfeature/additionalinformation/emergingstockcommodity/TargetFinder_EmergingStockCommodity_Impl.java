/*
 * Returns the commKey of an EmergingStockCommodity as its target; a record of any other
 * AdditionalInformation subtype makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a EmergingStockCommodity is its commKey.
 */
public final class TargetFinder_EmergingStockCommodity_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    EmergingStockCommodity it = (EmergingStockCommodity)information;
    return it.getCommKey();
  }
}

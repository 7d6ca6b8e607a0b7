/*
 * Returns the commKey of an EmergingStockCalculation as the record's target; passing any other
 * AdditionalInformation subtype makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a EmergingStockCalculation is its commKey.
 */
public final class TargetFinder_EmergingStockCalculation_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    EmergingStockCalculation it = (EmergingStockCalculation)information;
    return it.getCommKey();
  }
}

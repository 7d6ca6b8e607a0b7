/*
 * Reports the commKey of a WarrantCalculation, which its parser reads from row position 12, as the
 * target of the record.
 */
package com.privovio.publicfeature.additionalinformation.warrantcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a WarrantCalculation is its commKey.
 */
public final class TargetFinder_WarrantCalculation_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Other types throw ClassCastException here.
    WarrantCalculation it = (WarrantCalculation)information;
    return it.getCommKey();
  }
}

/*
 * Returns commKey, the raw field at index 5, as the target of an index calculation record; any
 * other AdditionalInformation subtype fails the cast with ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_InternationalIndexCalculation_Impl
		implements
		TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    InternationalIndexCalculation it = (InternationalIndexCalculation)information;
    return it.getCommKey();
  }
}

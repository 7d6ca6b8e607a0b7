/*
 * Picks the target key of an InternationalFuturesCommodity record, which is its id string.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturescommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_InternationalFuturesCommodity_Impl implements TargetFinder {
  public TargetFinder_InternationalFuturesCommodity_Impl() {
  }

  @Override
  public String getTarget(final AdditionalInformation information) {
    String target;
    // The cast throws ClassCastException for any other AdditionalInformation type.
    target = ((InternationalFuturesCommodity) information).getId();
    return target;
  }
}

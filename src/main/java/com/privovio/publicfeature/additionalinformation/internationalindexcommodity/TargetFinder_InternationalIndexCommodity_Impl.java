/*
 * Returns the id, the raw field at index 1, as the target of an index commodity record; any other
 * subtype fails the cast.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_InternationalIndexCommodity_Impl
		implements
		TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    InternationalIndexCommodity it = (InternationalIndexCommodity)information;
    return it.getId();
  }
}

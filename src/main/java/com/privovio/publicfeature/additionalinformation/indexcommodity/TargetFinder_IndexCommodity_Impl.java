/*
 * Reports the commodity key of an IndexCommodity record as the target string of that record.
 */
package com.privovio.publicfeature.additionalinformation.indexcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a IndexCommodity is its commKey.
 */
public final class TargetFinder_IndexCommodity_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Any other record type fails this cast with a ClassCastException.
    IndexCommodity it = (IndexCommodity)information;
    return it.getCommKey();
  }
}

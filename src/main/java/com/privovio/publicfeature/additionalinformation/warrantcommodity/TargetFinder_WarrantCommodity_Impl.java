/*
 * Gives the target string of a WarrantCommodity record.
 */
package com.privovio.publicfeature.additionalinformation.warrantcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a WarrantCommodity is its commKey.
 */
public final class TargetFinder_WarrantCommodity_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Passing any other AdditionalInformation subtype makes this cast throw ClassCastException.
    WarrantCommodity it = (WarrantCommodity)information;
    return it.getCommKey();
  }
}

/*
 * Gives the target string of a WarrantEntrust record.
 */
package com.privovio.publicfeature.additionalinformation.warrantentrust;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a WarrantEntrust is its commKey.
 */
public final class TargetFinder_WarrantEntrust_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Passing any other AdditionalInformation subtype makes this cast throw ClassCastException.
    WarrantEntrust it = (WarrantEntrust)information;
    return it.getCommKey();
  }
}

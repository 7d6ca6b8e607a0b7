/*
 * Gives the target key of an EmergingStockEntrust record by casting the general record and
 * returning its commKey.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockentrust;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a EmergingStockEntrust is its commKey.
 */
public final class TargetFinder_EmergingStockEntrust_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Any other AdditionalInformation subtype fails here with ClassCastException.
    EmergingStockEntrust it = (EmergingStockEntrust)information;
    return it.getCommKey();
  }
}

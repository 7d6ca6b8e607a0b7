/*
 * Uses the commKey of a WarrantAveragePrice, row position 3 in its parser, as the record's target.
 */
package com.privovio.publicfeature.additionalinformation.warrantaverageprice;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a WarrantAveragePrice is its commKey.
 */
public final class TargetFinder_WarrantAveragePrice_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Any other AdditionalInformation fails this cast with ClassCastException.
    WarrantAveragePrice it = (WarrantAveragePrice)information;
    return it.getCommKey();
  }
}

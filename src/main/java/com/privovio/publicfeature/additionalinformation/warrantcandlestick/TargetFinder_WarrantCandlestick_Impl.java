/*
 * Gives the target string of a WarrantCandlestick record.
 */
package com.privovio.publicfeature.additionalinformation.warrantcandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a WarrantCandlestick is its commKey.
 */
public final class TargetFinder_WarrantCandlestick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Passing any other AdditionalInformation subtype makes this cast throw ClassCastException.
    WarrantCandlestick it = (WarrantCandlestick)information;
    return it.getCommKey();
  }
}

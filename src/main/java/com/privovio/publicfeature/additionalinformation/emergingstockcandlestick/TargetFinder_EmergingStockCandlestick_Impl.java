/*
 * Returns the commKey of an EmergingStockCandlestick as its target; a record of any other
 * AdditionalInformation subtype makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a EmergingStockCandlestick is its commKey.
 */
public final class TargetFinder_EmergingStockCandlestick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    EmergingStockCandlestick it = (EmergingStockCandlestick)information;
    return it.getCommKey();
  }
}

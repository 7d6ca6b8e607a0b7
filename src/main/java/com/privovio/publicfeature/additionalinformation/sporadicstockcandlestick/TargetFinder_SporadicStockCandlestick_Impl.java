/*
 * Returns the key that parse read from row position 7 of a SporadicStockCandlestick, with no
 * checking or change.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a SporadicStockCandlestick is its commKey.
 */
public final class TargetFinder_SporadicStockCandlestick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // A record of any other subtype throws ClassCastException here.
    SporadicStockCandlestick it = (SporadicStockCandlestick)information;
    return it.getCommKey();
  }
}

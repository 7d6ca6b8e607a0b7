/*
 * Returns a SporadicStockTick's commKey as its target string; any other AdditionalInformation
 * subtype fails the cast with ClassCastException, and a null argument fails with
 * NullPointerException.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstocktick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a SporadicStockTick is its commKey.
 */
public final class TargetFinder_SporadicStockTick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    SporadicStockTick it = (SporadicStockTick)information;
    return it.getCommKey();
  }
}

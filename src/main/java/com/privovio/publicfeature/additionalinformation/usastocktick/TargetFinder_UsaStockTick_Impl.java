/*
 * Returns the commKey of a UsaStockTick as its target. getTarget accepts only UsaStockTick, and
 * any other type throws ClassCastException at the cast.
 */
package com.privovio.publicfeature.additionalinformation.usastocktick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a UsaStockTick is its commKey.
 */
public final class TargetFinder_UsaStockTick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    UsaStockTick it = (UsaStockTick)information;
    return it.getCommKey();
  }
}

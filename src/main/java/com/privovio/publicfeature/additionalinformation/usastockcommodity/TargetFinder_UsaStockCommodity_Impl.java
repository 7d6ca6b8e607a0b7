/*
 * Uses the commKey of a UsaStockCommodity as its target. Any other AdditionalInformation passed to
 * getTarget fails the cast with ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.usastockcommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a UsaStockCommodity is its commKey.
 */
public final class TargetFinder_UsaStockCommodity_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    UsaStockCommodity it = (UsaStockCommodity)information;
    return it.getCommKey();
  }
}

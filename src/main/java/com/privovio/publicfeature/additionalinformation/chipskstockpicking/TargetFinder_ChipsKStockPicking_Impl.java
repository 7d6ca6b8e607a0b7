/*
 * Gives the commKey as the target of a ChipsKStockPicking.
 */
package com.privovio.publicfeature.additionalinformation.chipskstockpicking;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a ChipsKStockPicking is its commKey.
 */
public final class TargetFinder_ChipsKStockPicking_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Fails with ClassCastException if handed any other record type.
    ChipsKStockPicking it = (ChipsKStockPicking)information;
    return it.getCommKey();
  }
}

/*
 * Returns the commKey of an IndexCandlestick as its target, casting the general record it
 * receives.
 */
package com.privovio.publicfeature.additionalinformation.indexcandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a IndexCandlestick is its commKey.
 */
public final class TargetFinder_IndexCandlestick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // The cast throws ClassCastException for a record of any other type.
    IndexCandlestick it = (IndexCandlestick)information;
    return it.getCommKey();
  }
}

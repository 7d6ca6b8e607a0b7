/*
 * Returns a FuturesCandlestick record's commKey as its target, after casting the general record it
 * receives.
 */
package com.privovio.publicfeature.additionalinformation.futurescandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a FuturesCandlestick is its commKey.
 */
public final class TargetFinder_FuturesCandlestick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // A record of any other subtype throws ClassCastException at this cast.
    FuturesCandlestick it = (FuturesCandlestick)information;
    return it.getCommKey();
  }
}

/*
 * Picks the target key of an InternationalFuturesCandlestick record, which is its commKey string.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturescandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_InternationalFuturesCandlestick_Impl implements TargetFinder {
  public TargetFinder_InternationalFuturesCandlestick_Impl() {
  }

  @Override
  public String getTarget(final AdditionalInformation information) {
    String target;
    // The cast throws ClassCastException for any other AdditionalInformation type.
    target = ((InternationalFuturesCandlestick) information).getCommKey();
    return target;
  }
}

/*
 * Returns commKey, the raw field at index 8, as the target of an index candlestick record; any
 * other AdditionalInformation subtype fails the cast with ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexcandlestick;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_InternationalIndexCandlestick_Impl
		implements
		TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    InternationalIndexCandlestick it = (InternationalIndexCandlestick)information;
    return it.getCommKey();
  }
}

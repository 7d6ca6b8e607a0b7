/*
 * Returns the id, the raw field at index 2, as the target of a futures settlement price record;
 * any other AdditionalInformation subtype fails the cast with ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturessettlementprice;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_InternationalFuturesSettlementPrice_Impl
		implements
		TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    InternationalFuturesSettlementPrice it = (InternationalFuturesSettlementPrice)information;
    return it.getId();
  }
}

/*
 * Gives the id of a settlement-price record, the third slot of its parsed list, as its target; any
 * other AdditionalInformation type throws ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexsettlementprice;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_InternationalIndexSettlementPrice_Impl implements TargetFinder {
    @Override
    public String getTarget(AdditionalInformation information) {
        return ((InternationalIndexSettlementPrice) information).getId();
    }
}

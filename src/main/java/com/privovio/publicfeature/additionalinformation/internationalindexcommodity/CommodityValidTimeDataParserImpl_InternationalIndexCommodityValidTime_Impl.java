/*
 * Maps a generic CommodityValidTime to the index-specific InternationalIndexCommodityValidTime by
 * overriding the mapTo hook of CommodityValidTimeDataParserImpl.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexcommodity;

import com.privovio.data_additionalinformation.model.CommodityValidTimeDataParserImpl;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.CommodityValidTime;

public final class CommodityValidTimeDataParserImpl_InternationalIndexCommodityValidTime_Impl
		extends
		CommodityValidTimeDataParserImpl {
  @Override
  public AdditionalInformation mapTo(final CommodityValidTime additionalInformation) {
    CommodityValidTime it = (CommodityValidTime)additionalInformation;
    // All six fields are copied unchanged: commKey and the expired, start, open, close and
    // liquidate times, with no conversion or fallback.
    return new InternationalIndexCommodityValidTime(it.getCommKey(),
    		it.getExpiredTime(),
    		it.getStartTime(),
    		it.getOpenTime(),
    		it.getCloseTime(),
    		it.getLiquidateTime());
    }
}

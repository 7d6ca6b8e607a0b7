/*
 * Specialises CommodityValidTimeDataParserImpl so that mapTo turns a generic CommodityValidTime
 * into an InternationalFuturesCommodityValidTime by copying six fields.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturescommodity;

import com.privovio.data_additionalinformation.model.CommodityValidTimeDataParserImpl;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.CommodityValidTime;

public final class CommodityValidTimeDataParserImpl_InternationalFuturesCommodityValidTime_Impl extends CommodityValidTimeDataParserImpl {
  public CommodityValidTimeDataParserImpl_InternationalFuturesCommodityValidTime_Impl() {
  }

  @Override
  public AdditionalInformation mapTo(final CommodityValidTime commodityValidTime) {
    // Getter values are passed on unchecked. The argument order (commKey, expired, start, open,
    // close, liquidate) must match the record's constructor.
    AdditionalInformation result = new
        InternationalFuturesCommodityValidTime(
        commodityValidTime.getCommKey(),
        commodityValidTime.getExpiredTime(),
        commodityValidTime.getStartTime(),
        commodityValidTime.getOpenTime(),
        commodityValidTime.getCloseTime(),
        commodityValidTime.getLiquidateTime()
    );
    return result;
  }
}

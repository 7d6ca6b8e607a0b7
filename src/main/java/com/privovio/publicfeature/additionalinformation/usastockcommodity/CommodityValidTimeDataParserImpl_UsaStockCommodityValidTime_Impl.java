package com.privovio.publicfeature.additionalinformation.usastockcommodity;

import com.privovio.data_additionalinformation.model.CommodityValidTimeDataParserImpl;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.CommodityValidTime;

/**
 * Maps the common CommodityValidTime onto the US stock type, copying the six values in
 * constructor order.
 */
public final class CommodityValidTimeDataParserImpl_UsaStockCommodityValidTime_Impl extends CommodityValidTimeDataParserImpl {
  @Override
  public AdditionalInformation mapTo(final CommodityValidTime it) {
    return new UsaStockCommodityValidTime(it.getCommKey(), it.getExpiredTime(), it.getStartTime(), it.getOpenTime(), it.getCloseTime(), it.getLiquidateTime());
  }
}

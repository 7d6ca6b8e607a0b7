/*
 * Maps the 8-slot row of a commodity record to an EmergingStockCommodity and back. Five slots are
 * text kept as received: name, market, commKey, industry and advancedCategory. The other three are
 * numbers: referencePrice as a double, and closeTime and openTime as longs, each with a MIN_VALUE
 * fallback. toOrigin writes all eight back in slot order.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockcommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 8-string row of "EmergingStockCommodity" and EmergingStockCommodity. Positions follow the attribute names in
 * code-point order: 參考價, 商品名稱, 市場別, 收盤時間, 標的, 產業別, 進階股票分類, 開盤時間. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_EmergingStockCommodity_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Double __referencePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0));
    double __referencePrice = __referencePriceInternal == null ? Double.MIN_VALUE : __referencePriceInternal;
    // Text slots are not parsed, so an empty name or market stays empty. A null entry would reach
    // the Kotlin constructor, whose non-null String parameters reject it.
    String __name = informationRaw.get(1);
    String __market = informationRaw.get(2);
    // closeTime and openTime are longs taken as given; no unit or time-zone conversion happens
    // here.
    Long __closeTimeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __closeTime = __closeTimeInternal == null ? Long.MIN_VALUE : __closeTimeInternal;
    String __commKey = informationRaw.get(4);
    String __industry = informationRaw.get(5);
    String __advancedCategory = informationRaw.get(6);
    Long __openTimeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(7));
    long __openTime = __openTimeInternal == null ? Long.MIN_VALUE : __openTimeInternal;
    return new EmergingStockCommodity(__referencePrice,__name,__market,__closeTime,__commKey,__industry,__advancedCategory,__openTime);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    EmergingStockCommodity it = (EmergingStockCommodity)information;
    // Strings go back unchanged, while referencePrice is rewritten by String.valueOf, so "30"
    // becomes "30.0".
    return Arrays.asList(String.valueOf(it.getReferencePrice()),it.getName(),it.getMarket(),String.valueOf(it.getCloseTime()),it.getCommKey(),it.getIndustry(),it.getAdvancedCategory(),String.valueOf(it.getOpenTime()));
  }
}

/*
 * Converts the ten-string StockCommodity row to StockCommodity and back. Five positions are plain
 * strings taken unchanged: name, market, commKey, industry and advanced category. The two times
 * are longs and the three prices are doubles, and each falls back to MIN_VALUE when the parser
 * returns null. toOrigin emits the same ten positions in the same order.
 */
package com.privovio.publicfeature.additionalinformation.stockcommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 10-string row of "StockCommodity" and StockCommodity. Positions follow the attribute names in
 * code-point order: 參考價, 商品名稱, 市場別, 收盤時間, 標的, 漲停價, 產業別, 跌停價, 進階股票分類, 開盤時間. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_StockCommodity_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Double __referencePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0));
    double __referencePrice = __referencePriceInternal == null ? Double.MIN_VALUE : __referencePriceInternal;
    // String positions get no validation, so an empty entry reaches the record unchanged.
    String __name = informationRaw.get(1);
    String __market = informationRaw.get(2);
    Long __closeTimeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    // A close time that does not parse becomes Long.MIN_VALUE. Any comparison then treats it as
    // earlier than every real time.
    long __closeTime = __closeTimeInternal == null ? Long.MIN_VALUE : __closeTimeInternal;
    String __commKey = informationRaw.get(4);
    Double __ceilingPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    double __ceilingPrice = __ceilingPriceInternal == null ? Double.MIN_VALUE : __ceilingPriceInternal;
    String __industry = informationRaw.get(6);
    Double __floorPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7));
    double __floorPrice = __floorPriceInternal == null ? Double.MIN_VALUE : __floorPriceInternal;
    String __advancedCategory = informationRaw.get(8);
    Long __openTimeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9));
    long __openTime = __openTimeInternal == null ? Long.MIN_VALUE : __openTimeInternal;
    return new StockCommodity(__referencePrice,__name,__market,__closeTime,__commKey,__ceilingPrice,__industry,__floorPrice,__advancedCategory,__openTime);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    StockCommodity it = (StockCommodity)information;
    // String fields go out without String.valueOf. toOrigin returns the record's own String
    // references at indexes 1, 2, 4, 6 and 8.
    return Arrays.asList(String.valueOf(it.getReferencePrice()),it.getName(),it.getMarket(),String.valueOf(it.getCloseTime()),it.getCommKey(),String.valueOf(it.getCeilingPrice()),it.getIndustry(),String.valueOf(it.getFloorPrice()),it.getAdvancedCategory(),String.valueOf(it.getOpenTime()));
  }
}

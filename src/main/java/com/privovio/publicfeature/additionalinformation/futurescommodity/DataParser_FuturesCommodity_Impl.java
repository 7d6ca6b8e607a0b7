/*
 * Maps the ten-string FuturesCommodity row to a FuturesCommodity and back. Five entries are text
 * kept as they are, and the rest are numbers parsed through PrimitiveParser, with the type's
 * MIN_VALUE where it returns null. toOrigin writes all ten back in the same order.
 */
package com.privovio.publicfeature.additionalinformation.futurescommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 10-string row of "FuturesCommodity" and FuturesCommodity. Positions follow the attribute names in
 * code-point order: 交易單位, 交易日, 參考價, 商品名稱, 商品類別, 市場別, 收盤時間, 標的, 進階股票分類, 開盤時間. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_FuturesCommodity_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // The list needs all ten entries, or List.get throws IndexOutOfBoundsException; a trade unit
    // that does not parse becomes Integer.MIN_VALUE, -2147483648.
    Integer __tradeUnitInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(0));
    int __tradeUnit = __tradeUnitInternal == null ? Integer.MIN_VALUE : __tradeUnitInternal;
    Long __tradeDateInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __tradeDate = __tradeDateInternal == null ? Long.MIN_VALUE : __tradeDateInternal;
    Double __referencePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));
    // The reference price falls back to Double.MIN_VALUE, the smallest positive double, about
    // 4.9E-324.
    double __referencePrice = __referencePriceInternal == null ? Double.MIN_VALUE : __referencePriceInternal;
    // Indices 3, 4 and 5 hold name, category and market as raw strings.
    String __name = informationRaw.get(3);
    String __category = informationRaw.get(4);
    String __market = informationRaw.get(5);
    Long __closeTimeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(6));
    long __closeTime = __closeTimeInternal == null ? Long.MIN_VALUE : __closeTimeInternal;
    String __commKey = informationRaw.get(7);
    // Index 8 holds advancedCategory as a raw string, and index 9 then gives the open time as a
    // Long.
    String __advancedCategory = informationRaw.get(8);
    Long __openTimeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9));
    long __openTime = __openTimeInternal == null ? Long.MIN_VALUE : __openTimeInternal;
    return new FuturesCommodity(__tradeUnit,__tradeDate,__referencePrice,__name,__category,__market,__closeTime,__commKey,__advancedCategory,__openTime);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    FuturesCommodity it = (FuturesCommodity)information;
    // Arrays.asList yields a fixed-size list; the text fields are written as they stand and the
    // numbers through String.valueOf.
    return Arrays.asList(String.valueOf(it.getTradeUnit()),String.valueOf(it.getTradeDate()),String.valueOf(it.getReferencePrice()),it.getName(),it.getCategory(),it.getMarket(),String.valueOf(it.getCloseTime()),it.getCommKey(),it.getAdvancedCategory(),String.valueOf(it.getOpenTime()));
  }
}

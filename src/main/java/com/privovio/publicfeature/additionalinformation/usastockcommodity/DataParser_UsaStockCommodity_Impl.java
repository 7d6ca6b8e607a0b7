/*
 * Converts a five-string row to a UsaStockCommodity and back. Positions 1 and 3 (name and commKey)
 * are copied as strings, and the other three are parsed, with a null from PrimitiveParser becoming
 * the type's MIN_VALUE. toOrigin writes the values in the same order that parse reads them, which
 * is also the constructor's argument order.
 */
package com.privovio.publicfeature.additionalinformation.usastockcommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 5-string row of "USAStockCommodity" and UsaStockCommodity. Positions follow the attribute names in
 * code-point order: 參考價, 商品名稱, 收盤時間, 標的, 開盤時間. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_UsaStockCommodity_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Double __referencePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0));
    // The fallback Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a
    // negative value.
    double __referencePrice = __referencePriceInternal == null ? Double.MIN_VALUE : __referencePriceInternal;
    String __name = informationRaw.get(1);
    Long __closeTimeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    long __closeTime = __closeTimeInternal == null ? Long.MIN_VALUE : __closeTimeInternal;
    String __commKey = informationRaw.get(3);
    Long __openTimeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long __openTime = __openTimeInternal == null ? Long.MIN_VALUE : __openTimeInternal;
    return new UsaStockCommodity(__referencePrice,__name,__closeTime,__commKey,__openTime);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    UsaStockCommodity it = (UsaStockCommodity)information;
    // name and commKey go out as stored; the three numbers are formatted by String.valueOf into a
    // fixed-size list.
    return Arrays.asList(String.valueOf(it.getReferencePrice()),it.getName(),String.valueOf(it.getCloseTime()),it.getCommKey(),String.valueOf(it.getOpenTime()));
  }
}

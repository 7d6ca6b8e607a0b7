/*
 * Converts a seven-string row to a UsaStockCorrectionDayK and back. parse reads positions 0 to 6
 * in the order of the constructor's arguments. It parses four prices and two longs through
 * PrimitiveParser and keeps commKey at position 2 as text. toOrigin returns the values in the same
 * positions. A price that fails to parse becomes Double.MIN_VALUE, and a long becomes
 * Long.MIN_VALUE.
 */
package com.privovio.publicfeature.additionalinformation.usastockcorrectiondayk;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 7-string row of "CorrectionDayK<USAStockCommodity>" and UsaStockCorrectionDayK. Positions follow the attribute names in
 * code-point order: 上一筆成交價, 傳輸序號, 商品代號, 更新時間, 最低價, 最高價, 開盤價. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_UsaStockCorrectionDayK_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Double __dealPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0));
    double __dealPrice = __dealPriceInternal == null ? Double.MIN_VALUE : __dealPriceInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    // commKey is read from position 2 in this layout; each record type places it differently, so
    // row positions cannot be shared between parsers.
    String __commKey = informationRaw.get(2);
    Long __updateTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __updateTimeInMillis = __updateTimeInMillisInternal == null ? Long.MIN_VALUE : __updateTimeInMillisInternal;
    Double __lowestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4));
    double __lowestPrice = __lowestPriceInternal == null ? Double.MIN_VALUE : __lowestPriceInternal;
    Double __highestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    double __highestPrice = __highestPriceInternal == null ? Double.MIN_VALUE : __highestPriceInternal;
    Double __openPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double __openPrice = __openPriceInternal == null ? Double.MIN_VALUE : __openPriceInternal;
    // Constructor arguments follow row order, so the value at position 5 becomes the sixth
    // argument, highestPrice.
    return new UsaStockCorrectionDayK(__dealPrice,__serialNumber,__commKey,__updateTimeInMillis,__lowestPrice,__highestPrice,__openPrice);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    UsaStockCorrectionDayK it = (UsaStockCorrectionDayK)information;
    // A price fallback goes out as "4.9E-324", the text of Double.MIN_VALUE, with nothing to set
    // it apart from real prices.
    return Arrays.asList(String.valueOf(it.getDealPrice()),String.valueOf(it.getSerialNumber()),it.getCommKey(),String.valueOf(it.getUpdateTimeInMillis()),String.valueOf(it.getLowestPrice()),String.valueOf(it.getHighestPrice()),String.valueOf(it.getOpenPrice()));
  }
}

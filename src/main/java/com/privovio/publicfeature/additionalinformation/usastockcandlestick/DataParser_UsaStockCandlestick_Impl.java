/*
 * Converts a six-string row to a UsaStockCandlestick and back, using fixed positions that match
 * the constructor's argument order. parse maps each numeric entry through PrimitiveParser and
 * substitutes the type's MIN_VALUE for a null. It leaves commKey at position 4 as raw text.
 * toOrigin writes the six values back in the same order.
 */
package com.privovio.publicfeature.additionalinformation.usastockcandlestick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 6-string row of "CandlestickChartTick<USAStockCommodity,USAStockTick>" and UsaStockCandlestick. Positions follow the attribute names in
 * code-point order: 傳輸序號, 區間成交總量, 收盤價, 時間, 標的, 索引. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_UsaStockCandlestick_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Long __volumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __volume = __volumeInternal == null ? Long.MIN_VALUE : __volumeInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));
    // Double.MIN_VALUE is the smallest positive double (about 4.9E-324). An unparsed close price
    // therefore becomes a tiny positive number, not a negative one like the long and int
    // fallbacks.
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    Long __timeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __timeInMillis = __timeInMillisInternal == null ? Long.MIN_VALUE : __timeInMillisInternal;
    String __commKey = informationRaw.get(4);
    Integer __indexInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(5));
    int __index = __indexInternal == null ? Integer.MIN_VALUE : __indexInternal;
    return new UsaStockCandlestick(__serialNumber,__volume,__closePrice,__timeInMillis,__commKey,__index);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    UsaStockCandlestick it = (UsaStockCandlestick)information;
    // String.valueOf on a double always adds a decimal part: a close price of 12.0 is written
    // "12.0".
    return Arrays.asList(String.valueOf(it.getSerialNumber()),String.valueOf(it.getVolume()),String.valueOf(it.getClosePrice()),String.valueOf(it.getTimeInMillis()),it.getCommKey(),String.valueOf(it.getIndex()));
  }
}

/*
 * Converts the six-string price statistics row to StockPriceStatistics and back. The neutral, bid
 * and ask volume totals and the serial number are longs, the close price is a double, and commKey
 * is a string at the last index. parse falls back to MIN_VALUE for unparsable numbers, and
 * toOrigin writes the same order.
 */
package com.privovio.publicfeature.additionalinformation.stockpricestatistics;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 6-string row of "PriceStatistics<StockTick>" and StockPriceStatistics. Positions follow the attribute names in
 * code-point order: 中立總量, 傳輸序號, 內盤總量, 即時成交價, 外盤總量, 標的. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_StockPriceStatistics_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // The neutral total comes first, at index 0, because the row follows the code-point order of
    // the names. A missing or bad value becomes Long.MIN_VALUE.
    Long __neutralVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long __neutralVolume = __neutralVolumeInternal == null ? Long.MIN_VALUE : __neutralVolumeInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    // Index 2 feeds bidVolume and index 4 feeds askVolume, with the close price between them. Both
    // are longs, so swapping the indexes would compile and silently swap the totals.
    Long __bidVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    long __bidVolume = __bidVolumeInternal == null ? Long.MIN_VALUE : __bidVolumeInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3));
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    Long __askVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long __askVolume = __askVolumeInternal == null ? Long.MIN_VALUE : __askVolumeInternal;
    // commKey at index 5 is the last entry read. A row of five entries fails here with
    // IndexOutOfBoundsException.
    String __commKey = informationRaw.get(5);
    return new StockPriceStatistics(__neutralVolume,__serialNumber,__bidVolume,__closePrice,__askVolume,__commKey);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    StockPriceStatistics it = (StockPriceStatistics)information;
    // A volume that failed to parse is written back as "-9223372036854775808". The output then
    // differs from the input text at that position.
    return Arrays.asList(String.valueOf(it.getNeutralVolume()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getBidVolume()),String.valueOf(it.getClosePrice()),String.valueOf(it.getAskVolume()),it.getCommKey());
  }
}

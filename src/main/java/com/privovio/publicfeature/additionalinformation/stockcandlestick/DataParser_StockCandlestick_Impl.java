/*
 * Maps the eleven-string candlestick row to StockCandlestick and back. parse reads indexes 0
 * through 10 in the code-point order of the Chinese attribute names, which is why serial number
 * comes first and open price last. It passes the values to the constructor in that same order, and
 * toOrigin writes them back in identical positions. Numeric text the parser rejects is replaced by
 * MIN_VALUE of the field's type. commKey at index 7 is taken as is.
 */
package com.privovio.publicfeature.additionalinformation.stockcandlestick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 11-string row of "CandlestickChartTick<StockCommodity, StockTick>" and StockCandlestick. Positions follow the attribute names in
 * code-point order: 傳輸序號, 區間成交總量, 收盤價, 時間, 時間間隔, 最低價, 最高價, 標的, 索引, 累積成交總量, 開盤價. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_StockCandlestick_Impl implements DataParser {
  /**
   * A row shorter than eleven entries fails at the first missing index with
   * IndexOutOfBoundsException. Entries past index 10 are ignored.
   */
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Long __volumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __volume = __volumeInternal == null ? Long.MIN_VALUE : __volumeInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));
    // Price fallbacks use Double.MIN_VALUE, the smallest positive double. A bad close, low, high
    // or open price therefore becomes 4.9E-324, not a negative value.
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    Long __timeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __timeInMillis = __timeInMillisInternal == null ? Long.MIN_VALUE : __timeInMillisInternal;
    Long __intervalInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long __interval = __intervalInternal == null ? Long.MIN_VALUE : __intervalInternal;
    Double __lowestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    double __lowestPrice = __lowestPriceInternal == null ? Double.MIN_VALUE : __lowestPriceInternal;
    Double __highestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double __highestPrice = __highestPriceInternal == null ? Double.MIN_VALUE : __highestPriceInternal;
    String __commKey = informationRaw.get(7);
    Integer __indexInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(8));
    int __index = __indexInternal == null ? Integer.MIN_VALUE : __indexInternal;
    Long __totalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9));
    long __totalVolume = __totalVolumeInternal == null ? Long.MIN_VALUE : __totalVolumeInternal;
    Double __openPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10));
    double __openPrice = __openPriceInternal == null ? Double.MIN_VALUE : __openPriceInternal;
    // Argument order matches the constructor's parameter order, which in turn matches the row
    // order. Reordering either side silently swaps same-typed values such as volume and
    // timeInMillis, because the code still compiles.
    return new StockCandlestick(__serialNumber,__volume,__closePrice,__timeInMillis,__interval,__lowestPrice,__highestPrice,__commKey,__index,__totalVolume,__openPrice);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    StockCandlestick it = (StockCandlestick)information;
    // String.valueOf writes a close price of 101.0 as "101.0" and a long fallback as
    // "-9223372036854775808". parse followed by toOrigin therefore keeps the numbers but not
    // unparsable text.
    return Arrays.asList(String.valueOf(it.getSerialNumber()),String.valueOf(it.getVolume()),String.valueOf(it.getClosePrice()),String.valueOf(it.getTimeInMillis()),String.valueOf(it.getInterval()),String.valueOf(it.getLowestPrice()),String.valueOf(it.getHighestPrice()),it.getCommKey(),String.valueOf(it.getIndex()),String.valueOf(it.getTotalVolume()),String.valueOf(it.getOpenPrice()));
  }
}

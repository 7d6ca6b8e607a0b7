/*
 * Converts an eight-string row to a UsaStockTick and back, reading and writing positions 0 to 7 in
 * the order of the constructor's arguments. Seven numeric entries (four longs, three doubles) go
 * through PrimitiveParser with MIN_VALUE fallbacks. commKey at position 4 is kept as text.
 * toOrigin formats each number with String.valueOf, so row text read by parse is not always
 * written back unchanged.
 */
package com.privovio.publicfeature.additionalinformation.usastocktick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 8-string row of "StockTick" and UsaStockTick. Positions follow the attribute names in
 * code-point order: 交易時間, 傳輸序號, 即時成交價, 即時成交量, 標的, 漲跌, 漲跌幅, 累計成交量. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_UsaStockTick_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    Long __dealAmountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __dealAmount = __dealAmountInternal == null ? Long.MIN_VALUE : __dealAmountInternal;
    String __commKey = informationRaw.get(4);
    Double __priceChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    double __priceChanged = __priceChangedInternal == null ? Double.MIN_VALUE : __priceChangedInternal;
    // A failed percentage becomes Double.MIN_VALUE, which is positive, so a sign check alone would
    // treat it as a tiny positive change.
    Double __priceChangedPercentageInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double __priceChangedPercentage = __priceChangedPercentageInternal == null ? Double.MIN_VALUE : __priceChangedPercentageInternal;
    Long __totalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(7));
    long __totalVolume = __totalVolumeInternal == null ? Long.MIN_VALUE : __totalVolumeInternal;
    // This row has no index entry, so UsaStockTick takes eight arguments and no index, unlike the
    // candlestick and average-price rows.
    return new UsaStockTick(__dealTimeInMillis,__serialNumber,__closePrice,__dealAmount,__commKey,__priceChanged,__priceChangedPercentage,__totalVolume);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    UsaStockTick it = (UsaStockTick)information;
    // Doubles come back with a decimal part, e.g. a change of -1.0 is written "-1.0"; longs are
    // written without one.
    return Arrays.asList(String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getClosePrice()),String.valueOf(it.getDealAmount()),it.getCommKey(),String.valueOf(it.getPriceChanged()),String.valueOf(it.getPriceChangedPercentage()),String.valueOf(it.getTotalVolume()));
  }
}

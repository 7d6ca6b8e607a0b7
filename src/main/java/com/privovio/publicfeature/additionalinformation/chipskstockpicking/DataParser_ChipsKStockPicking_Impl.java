/*
 * Turns an 8-string row into a ChipsKStockPicking and back again. parse reads the row by fixed
 * index, parsing the numbers through PrimitiveParser, and toOrigin writes the fields back in the
 * same order. A row with fewer than 8 entries makes get throw.
 */
package com.privovio.publicfeature.additionalinformation.chipskstockpicking;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 8-string row of "ChipsKStockPicking" and ChipsKStockPicking. Positions follow the attribute names in
 * code-point order: 傳輸序號, 時間, 標的, 漲跌, 漲跌幅, 符合的即時條件, 符合的盤後條件, 股價. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_ChipsKStockPicking_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    // The fallback for longs is Long.MIN_VALUE, the most negative long, so an unparsable serial
    // number becomes -9223372036854775808.
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Long __timeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __timeInMillis = __timeInMillisInternal == null ? Long.MIN_VALUE : __timeInMillisInternal;
    String __commKey = informationRaw.get(2);
    Double __priceChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3));
    // Double.MIN_VALUE is the smallest positive double (4.9E-324), not a negative number, so an
    // unparsable price change reads as a tiny positive value.
    double __priceChanged = __priceChangedInternal == null ? Double.MIN_VALUE : __priceChangedInternal;
    Double __priceChangedPercentageInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4));
    double __priceChangedPercentage = __priceChangedPercentageInternal == null ? Double.MIN_VALUE : __priceChangedPercentageInternal;
    String __realtimeConditions = informationRaw.get(5);
    String __afterMarketConditions = informationRaw.get(6);
    Double __priceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7));
    double __price = __priceInternal == null ? Double.MIN_VALUE : __priceInternal;
    // The three strings pass through unparsed, so an empty cell stays an empty string.
    return new ChipsKStockPicking(__serialNumber,__timeInMillis,__commKey,__priceChanged,__priceChangedPercentage,__realtimeConditions,__afterMarketConditions,__price);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    ChipsKStockPicking it = (ChipsKStockPicking)information;
    // The doubles are written with String.valueOf, so 12.5 gives "12.5", and a fallback MIN_VALUE
    // is written back as its number rather than as the original text.
    return Arrays.asList(String.valueOf(it.getSerialNumber()),String.valueOf(it.getTimeInMillis()),it.getCommKey(),String.valueOf(it.getPriceChanged()),String.valueOf(it.getPriceChangedPercentage()),it.getRealtimeConditions(),it.getAfterMarketConditions(),String.valueOf(it.getPrice()));
  }
}

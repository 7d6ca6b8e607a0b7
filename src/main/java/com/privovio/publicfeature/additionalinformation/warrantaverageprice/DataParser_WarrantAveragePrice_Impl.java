/*
 * Converts a five-string row to a WarrantAveragePrice and back, using fixed positions that match
 * the constructor's argument order. parse passes the two longs, the average price and the int
 * index through PrimitiveParser, falling back to each type's MIN_VALUE on null. It keeps commKey
 * at position 3 as text. toOrigin writes the same five positions.
 */
package com.privovio.publicfeature.additionalinformation.warrantaverageprice;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 5-string row of "TickAveragePrice<WarrantTick>" and WarrantAveragePrice. Positions follow the attribute names in
 * code-point order: 交易時間, 傳輸序號, 均價, 標的, 索引. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_WarrantAveragePrice_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Double __averagePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));
    // The fallback for the average price is Double.MIN_VALUE, the smallest positive double, not a
    // negative value.
    double __averagePrice = __averagePriceInternal == null ? Double.MIN_VALUE : __averagePriceInternal;
    String __commKey = informationRaw.get(3);
    Integer __indexInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(4));
    // index is an int, so a null parse gives Integer.MIN_VALUE, -2147483648.
    int __index = __indexInternal == null ? Integer.MIN_VALUE : __indexInternal;
    return new WarrantAveragePrice(__dealTimeInMillis,__serialNumber,__averagePrice,__commKey,__index);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    WarrantAveragePrice it = (WarrantAveragePrice)information;
    // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
    return Arrays.asList(String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getAveragePrice()),it.getCommKey(),String.valueOf(it.getIndex()));
  }
}

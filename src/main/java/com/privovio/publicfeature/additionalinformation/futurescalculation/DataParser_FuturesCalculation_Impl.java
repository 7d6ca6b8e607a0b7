/*
 * Maps the sixteen-string FuturesCalculation row to a FuturesCalculation and back. parse walks
 * indices 0 to 15 in the row's name order, turning each numeric entry into a Long, Double or
 * Integer through PrimitiveParser and replacing a null result with the type's MIN_VALUE. toOrigin
 * writes the fields back with String.valueOf in that same order. The row index, the constructor
 * argument position and the toOrigin position of every field must change together when an
 * attribute is added.
 */
package com.privovio.publicfeature.additionalinformation.futurescalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 16-string row of "FuturesCalculation" and FuturesCalculation. Positions follow the attribute names in
 * code-point order: 交易時間, 傳輸序號, 分均價, 即時成交價, 即時成交量, 均價, 成交金額, 最低價, 最高價, 標的, 漲跌, 漲跌幅, 索引, 累計成交總額, 累計成交量, 開盤價. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_FuturesCalculation_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // Index 0 is the deal time; the row needs all sixteen entries, or List.get throws
    // IndexOutOfBoundsException.
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Double __minuteAveragePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));
    double __minuteAveragePrice = __minuteAveragePriceInternal == null ? Double.MIN_VALUE : __minuteAveragePriceInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3));
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    // Index 4 (即時成交量) is a count, parsed as a Long into dealAmount, while index 6 (成交金額) is parsed
    // as a Double into dealValue.
    Long __dealAmountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long __dealAmount = __dealAmountInternal == null ? Long.MIN_VALUE : __dealAmountInternal;
    Double __averagePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    double __averagePrice = __averagePriceInternal == null ? Double.MIN_VALUE : __averagePriceInternal;
    Double __dealValueInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double __dealValue = __dealValueInternal == null ? Double.MIN_VALUE : __dealValueInternal;
    Double __lowestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7));
    double __lowestPrice = __lowestPriceInternal == null ? Double.MIN_VALUE : __lowestPriceInternal;
    Double __highestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8));
    double __highestPrice = __highestPriceInternal == null ? Double.MIN_VALUE : __highestPriceInternal;
    // Index 9 is the commKey, kept as the raw string; it sits between the prices and the changes
    // because the names are ordered by code point, not by meaning.
    String __commKey = informationRaw.get(9);
    Double __priceChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10));
    double __priceChanged = __priceChangedInternal == null ? Double.MIN_VALUE : __priceChangedInternal;
    Double __priceChangedPercentageInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11));
    double __priceChangedPercentage = __priceChangedPercentageInternal == null ? Double.MIN_VALUE : __priceChangedPercentageInternal;
    // The index attribute is an int, so a failed parse gives Integer.MIN_VALUE, -2147483648,
    // rather than the Long fallback.
    Integer __indexInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(12));
    int __index = __indexInternal == null ? Integer.MIN_VALUE : __indexInternal;
    Double __totalAmountInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13));
    double __totalAmount = __totalAmountInternal == null ? Double.MIN_VALUE : __totalAmountInternal;
    Long __totalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(14));
    long __totalVolume = __totalVolumeInternal == null ? Long.MIN_VALUE : __totalVolumeInternal;
    // For the Double fields the fallback Double.MIN_VALUE is the smallest positive double, about
    // 4.9E-324, so a price that failed to parse still compares greater than zero.
    Double __openPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(15));
    double __openPrice = __openPriceInternal == null ? Double.MIN_VALUE : __openPriceInternal;
    // The constructor takes the values in the same order as the row, so a swap here would silently
    // mix fields of the same type.
    return new FuturesCalculation(__dealTimeInMillis,__serialNumber,__minuteAveragePrice,__closePrice,__dealAmount,__averagePrice,__dealValue,__lowestPrice,__highestPrice,__commKey,__priceChanged,__priceChangedPercentage,__index,__totalAmount,__totalVolume,__openPrice);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    FuturesCalculation it = (FuturesCalculation)information;
    // Arrays.asList gives a fixed-size list; commKey is written as is and every other value goes
    // through String.valueOf, so a failed Long comes back as -9223372036854775808.
    return Arrays.asList(String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getMinuteAveragePrice()),String.valueOf(it.getClosePrice()),String.valueOf(it.getDealAmount()),String.valueOf(it.getAveragePrice()),String.valueOf(it.getDealValue()),String.valueOf(it.getLowestPrice()),String.valueOf(it.getHighestPrice()),it.getCommKey(),String.valueOf(it.getPriceChanged()),String.valueOf(it.getPriceChangedPercentage()),String.valueOf(it.getIndex()),String.valueOf(it.getTotalAmount()),String.valueOf(it.getTotalVolume()),String.valueOf(it.getOpenPrice()));
  }
}

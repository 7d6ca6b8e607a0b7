/*
 * Turns one 18-entry string row into a SporadicStockCalculation and turns the record back into a
 * row. parse reads each position by a fixed index and parses the numeric ones through
 * PrimitiveParser. When the parser returns null, parse uses the type's MIN_VALUE instead, then
 * passes the values to the constructor in the same index order. toOrigin writes the fields back
 * with String.valueOf in that same order, so both methods must keep identical position tables.
 */
package com.privovio.publicfeature.additionalinformation.sporadicstockcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 18-string row of "SporadicStockCalculation" and SporadicStockCalculation. Positions follow the attribute names in
 * code-point order: 中立總量, 交易時間, 傳輸序號, 內外盤旗標, 內盤總量, 即時成交價, 即時成交量, 均價, 外盤總量, 成交委買價, 成交委賣價, 最低價, 最高價, 標的, 漲跌, 漲跌幅, 累計成交量, 開盤價. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_SporadicStockCalculation_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // A row shorter than 18 entries throws IndexOutOfBoundsException at its first missing index;
    // entries beyond index 17 are ignored.
    Long __neutralVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    // The Internal wrapper keeps a null result apart from a real number; a null here becomes
    // Long.MIN_VALUE, -9223372036854775808.
    long __neutralVolume = __neutralVolumeInternal == null ? Long.MIN_VALUE : __neutralVolumeInternal;
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Byte __transactionTypeInternal = PrimitiveParser.INSTANCE.parseByteOrNull(informationRaw.get(3));
    // Example: when parseByteOrNull returns null for position 3, the flag becomes Byte.MIN_VALUE,
    // -128, and toOrigin later writes "-128".
    byte __transactionType = __transactionTypeInternal == null ? Byte.MIN_VALUE : __transactionTypeInternal;
    Long __bidVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long __bidVolume = __bidVolumeInternal == null ? Long.MIN_VALUE : __bidVolumeInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    // Double.MIN_VALUE is the smallest positive double, 4.9E-324, not a negative number, so a
    // less-than-zero test does not catch a failed price; compare with Double.MIN_VALUE itself.
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    Long __dealAmountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(6));
    long __dealAmount = __dealAmountInternal == null ? Long.MIN_VALUE : __dealAmountInternal;
    Double __averagePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7));
    double __averagePrice = __averagePriceInternal == null ? Double.MIN_VALUE : __averagePriceInternal;
    Long __askVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(8));
    long __askVolume = __askVolumeInternal == null ? Long.MIN_VALUE : __askVolumeInternal;
    Double __bidPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9));
    double __bidPrice = __bidPriceInternal == null ? Double.MIN_VALUE : __bidPriceInternal;
    Double __askPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10));
    double __askPrice = __askPriceInternal == null ? Double.MIN_VALUE : __askPriceInternal;
    Double __lowestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11));
    double __lowestPrice = __lowestPriceInternal == null ? Double.MIN_VALUE : __lowestPriceInternal;
    Double __highestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(12));
    double __highestPrice = __highestPriceInternal == null ? Double.MIN_VALUE : __highestPriceInternal;
    // Text positions are taken as they stand, without parsing; a null entry reaches the Kotlin
    // constructor, whose non-null String parameter rejects it with NullPointerException.
    String __commKey = informationRaw.get(13);
    Double __priceChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14));
    double __priceChanged = __priceChangedInternal == null ? Double.MIN_VALUE : __priceChangedInternal;
    Double __priceChangedPercentageInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(15));
    double __priceChangedPercentage = __priceChangedPercentageInternal == null ? Double.MIN_VALUE : __priceChangedPercentageInternal;
    Long __totalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(16));
    long __totalVolume = __totalVolumeInternal == null ? Long.MIN_VALUE : __totalVolumeInternal;
    Double __openPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(17));
    double __openPrice = __openPriceInternal == null ? Double.MIN_VALUE : __openPriceInternal;
    // Argument order equals both the index order above and the record's parameter order; swapping
    // two arguments of the same type, such as bidVolume and askVolume, still compiles but silently
    // mislabels the data.
    return new SporadicStockCalculation(__neutralVolume,__dealTimeInMillis,__serialNumber,__transactionType,__bidVolume,__closePrice,__dealAmount,__averagePrice,__askVolume,__bidPrice,__askPrice,__lowestPrice,__highestPrice,__commKey,__priceChanged,__priceChangedPercentage,__totalVolume,__openPrice);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    SporadicStockCalculation it = (SporadicStockCalculation)information;
    // Doubles are written in Java's default form, so a raw "100" read at position 5 comes back as
    // "100.0"; the returned list is fixed-size, so add or remove on it throws
    // UnsupportedOperationException.
    return Arrays.asList(String.valueOf(it.getNeutralVolume()),String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getTransactionType()),String.valueOf(it.getBidVolume()),String.valueOf(it.getClosePrice()),String.valueOf(it.getDealAmount()),String.valueOf(it.getAveragePrice()),String.valueOf(it.getAskVolume()),String.valueOf(it.getBidPrice()),String.valueOf(it.getAskPrice()),String.valueOf(it.getLowestPrice()),String.valueOf(it.getHighestPrice()),it.getCommKey(),String.valueOf(it.getPriceChanged()),String.valueOf(it.getPriceChangedPercentage()),String.valueOf(it.getTotalVolume()),String.valueOf(it.getOpenPrice()));
  }
}

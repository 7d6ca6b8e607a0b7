/*
 * Maps the twenty-string IndexCalculation row to an IndexCalculation and back. parse reads indices
 * 0 to 19 in name order and parses each number through PrimitiveParser. The numeric fields at
 * indices 0 to 17 fall back to their type's MIN_VALUE when parsing returns null, while the two
 * estimate fields at 18 and 19 keep the null. toOrigin writes every field back in the same order
 * with String.valueOf, so the row index, constructor position and toOrigin position of each field
 * must stay aligned.
 */
package com.privovio.publicfeature.additionalinformation.indexcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 20-string row of "IndexCalculation" and IndexCalculation. Positions follow the attribute names in
 * code-point order: 上漲家數, 下跌家數, 交易時間, 傳輸序號, 分均價, 即時成交價, 均價, 成交金額, 最低價, 最高價, 標的, 漲停家數, 漲跌, 漲跌幅, 索引, 累計成交總額, 跌停家數, 開盤價, 預估放量比, 預估量. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_IndexCalculation_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // The list needs all twenty entries, or List.get throws IndexOutOfBoundsException; the up and
    // down counts are ints, so a failed parse gives Integer.MIN_VALUE, -2147483648.
    Integer __upCountInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(0));
    int __upCount = __upCountInternal == null ? Integer.MIN_VALUE : __upCountInternal;
    Integer __downCountInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(1));
    int __downCount = __downCountInternal == null ? Integer.MIN_VALUE : __downCountInternal;
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    // Double fields fall back to Double.MIN_VALUE, the smallest positive double, about 4.9E-324,
    // so a price that failed to parse still compares greater than zero.
    Double __minuteAveragePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4));
    double __minuteAveragePrice = __minuteAveragePriceInternal == null ? Double.MIN_VALUE : __minuteAveragePriceInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    Double __averagePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double __averagePrice = __averagePriceInternal == null ? Double.MIN_VALUE : __averagePriceInternal;
    Double __dealValueInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7));
    double __dealValue = __dealValueInternal == null ? Double.MIN_VALUE : __dealValueInternal;
    Double __lowestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8));
    double __lowestPrice = __lowestPriceInternal == null ? Double.MIN_VALUE : __lowestPriceInternal;
    Double __highestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9));
    double __highestPrice = __highestPriceInternal == null ? Double.MIN_VALUE : __highestPriceInternal;
    // Index 10, the commKey, is the raw string; it lands between the prices and the limit counts
    // because the names are ordered by code point.
    String __commKey = informationRaw.get(10);
    // Index 11 (漲停家數) and index 16 (跌停家數) are the limit-up and limit-down counts, split apart by
    // the name ordering.
    Integer __limitUpCountInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(11));
    int __limitUpCount = __limitUpCountInternal == null ? Integer.MIN_VALUE : __limitUpCountInternal;
    Double __priceChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(12));
    double __priceChanged = __priceChangedInternal == null ? Double.MIN_VALUE : __priceChangedInternal;
    Double __priceChangedPercentageInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13));
    double __priceChangedPercentage = __priceChangedPercentageInternal == null ? Double.MIN_VALUE : __priceChangedPercentageInternal;
    // index is an int, with Integer.MIN_VALUE as its fallback.
    Integer __indexInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(14));
    int __index = __indexInternal == null ? Integer.MIN_VALUE : __indexInternal;
    Double __totalAmountInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(15));
    double __totalAmount = __totalAmountInternal == null ? Double.MIN_VALUE : __totalAmountInternal;
    Integer __limitDownCountInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(16));
    int __limitDownCount = __limitDownCountInternal == null ? Integer.MIN_VALUE : __limitDownCountInternal;
    Double __openPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(17));
    double __openPrice = __openPriceInternal == null ? Double.MIN_VALUE : __openPriceInternal;
    // Unlike every other number in the row, the estimated ratio and value keep null when they do
    // not parse, so the constructor gets a null Double instead of a MIN_VALUE fallback.
    Double __estimatedRatio = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(18));
    Double __estimatedValue = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(19));
    return new IndexCalculation(__upCount,__downCount,__dealTimeInMillis,__serialNumber,__minuteAveragePrice,__closePrice,__averagePrice,__dealValue,__lowestPrice,__highestPrice,__commKey,__limitUpCount,__priceChanged,__priceChangedPercentage,__index,__totalAmount,__limitDownCount,__openPrice,__estimatedRatio,__estimatedValue);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    IndexCalculation it = (IndexCalculation)information;
    // Arrays.asList yields a fixed-size list; commKey is written as is, and every other field goes
    // through String.valueOf.
    return Arrays.asList(String.valueOf(it.getUpCount()),String.valueOf(it.getDownCount()),String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getMinuteAveragePrice()),String.valueOf(it.getClosePrice()),String.valueOf(it.getAveragePrice()),String.valueOf(it.getDealValue()),String.valueOf(it.getLowestPrice()),String.valueOf(it.getHighestPrice()),it.getCommKey(),String.valueOf(it.getLimitUpCount()),String.valueOf(it.getPriceChanged()),String.valueOf(it.getPriceChangedPercentage()),String.valueOf(it.getIndex()),String.valueOf(it.getTotalAmount()),String.valueOf(it.getLimitDownCount()),String.valueOf(it.getOpenPrice()),String.valueOf(it.getEstimatedRatio()),String.valueOf(it.getEstimatedValue()));
  }
}

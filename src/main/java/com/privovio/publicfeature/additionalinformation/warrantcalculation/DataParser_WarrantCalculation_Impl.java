/*
 * Converts a 23-string row to a WarrantCalculation and back. parse reads positions 0 to 22 one by
 * one, in the same order as the WarrantCalculation constructor's arguments. Twenty-two of them are
 * parsed through PrimitiveParser as long, byte or double, and commKey at position 12 is kept as
 * text. Each null from the parser becomes the MIN_VALUE of that type. toOrigin writes all 23
 * values back in the same positions with String.valueOf. Inserting, removing or moving an
 * attribute therefore means editing the indexes in parse, the constructor call and the list in
 * toOrigin together.
 */
package com.privovio.publicfeature.additionalinformation.warrantcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 23-string row of "WarrantCalculation" and WarrantCalculation. Positions follow the attribute names in
 * code-point order: 交易時間, 今日大戶買賣超累計張數, 今日散戶買賣超累計張數, 傳輸序號, 內外盤旗標, 即時成交價, 即時成交量, 均價, 成交委買價, 成交委賣價, 最低價, 最高價, 標的, 漲跌, 漲跌幅, 累計成交量, 該分鐘大戶買張數, 該分鐘大戶買賣超張數, 該分鐘大戶賣張數, 該分鐘散戶買張數, 該分鐘散戶買賣超張數, 該分鐘散戶賣張數, 開盤價. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_WarrantCalculation_Impl implements DataParser {
  /**
   * A row with fewer than 23 entries throws IndexOutOfBoundsException at the first missing
   * position; entries past 22 are never read.
   */
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    // Each pair of lines follows one pattern: parse to a boxed value, then test for null before
    // unboxing. A failed parse therefore yields the fallback instead of a NullPointerException.
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __majorTotalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __majorTotalVolume = __majorTotalVolumeInternal == null ? Long.MIN_VALUE : __majorTotalVolumeInternal;
    Long __retailTotalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    long __retailTotalVolume = __retailTotalVolumeInternal == null ? Long.MIN_VALUE : __retailTotalVolumeInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Byte __transactionTypeInternal = PrimitiveParser.INSTANCE.parseByteOrNull(informationRaw.get(4));
    // The flag is a byte, so its fallback is Byte.MIN_VALUE, -128; values are kept as parsed and
    // not checked against any set of flags.
    byte __transactionType = __transactionTypeInternal == null ? Byte.MIN_VALUE : __transactionTypeInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    // Prices here fall back to Double.MIN_VALUE, the smallest positive double (about 4.9E-324), so
    // unlike the long and byte fallbacks this value is not negative.
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    Long __dealAmountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(6));
    long __dealAmount = __dealAmountInternal == null ? Long.MIN_VALUE : __dealAmountInternal;
    Double __averagePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7));
    double __averagePrice = __averagePriceInternal == null ? Double.MIN_VALUE : __averagePriceInternal;
    Double __bidPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8));
    double __bidPrice = __bidPriceInternal == null ? Double.MIN_VALUE : __bidPriceInternal;
    Double __askPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9));
    double __askPrice = __askPriceInternal == null ? Double.MIN_VALUE : __askPriceInternal;
    Double __lowestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10));
    double __lowestPrice = __lowestPriceInternal == null ? Double.MIN_VALUE : __lowestPriceInternal;
    Double __highestPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11));
    double __highestPrice = __highestPriceInternal == null ? Double.MIN_VALUE : __highestPriceInternal;
    // commKey at position 12 is the only entry that is not parsed.
    String __commKey = informationRaw.get(12);
    Double __priceChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13));
    double __priceChanged = __priceChangedInternal == null ? Double.MIN_VALUE : __priceChangedInternal;
    Double __priceChangedPercentageInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14));
    double __priceChangedPercentage = __priceChangedPercentageInternal == null ? Double.MIN_VALUE : __priceChangedPercentageInternal;
    Long __totalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(15));
    long __totalVolume = __totalVolumeInternal == null ? Long.MIN_VALUE : __totalVolumeInternal;
    Long __majorBuyVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(16));
    // The per-minute volumes at positions 16 to 21 use the same layout as positions 6 to 11 in
    // DataParser_StockWholesalerRetail_Impl, shifted by ten.
    long __majorBuyVolume = __majorBuyVolumeInternal == null ? Long.MIN_VALUE : __majorBuyVolumeInternal;
    Long __majorVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(17));
    long __majorVolume = __majorVolumeInternal == null ? Long.MIN_VALUE : __majorVolumeInternal;
    Long __majorSellVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(18));
    long __majorSellVolume = __majorSellVolumeInternal == null ? Long.MIN_VALUE : __majorSellVolumeInternal;
    Long __retailBuyVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(19));
    long __retailBuyVolume = __retailBuyVolumeInternal == null ? Long.MIN_VALUE : __retailBuyVolumeInternal;
    Long __retailVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(20));
    long __retailVolume = __retailVolumeInternal == null ? Long.MIN_VALUE : __retailVolumeInternal;
    Long __retailSellVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(21));
    long __retailSellVolume = __retailSellVolumeInternal == null ? Long.MIN_VALUE : __retailSellVolumeInternal;
    Double __openPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(22));
    double __openPrice = __openPriceInternal == null ? Double.MIN_VALUE : __openPriceInternal;
    // Argument k of this call comes from row position k; e.g. position 22, the open price, is the
    // 23rd and last argument.
    return new WarrantCalculation(__dealTimeInMillis,__majorTotalVolume,__retailTotalVolume,__serialNumber,__transactionType,__closePrice,__dealAmount,__averagePrice,__bidPrice,__askPrice,__lowestPrice,__highestPrice,__commKey,__priceChanged,__priceChangedPercentage,__totalVolume,__majorBuyVolume,__majorVolume,__majorSellVolume,__retailBuyVolume,__retailVolume,__retailSellVolume,__openPrice);
  }

  /**
   * toOrigin uses the same layout as parse: the value at position i of its result is the one parse
   * reads from position i.
   */
  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    // Only a WarrantCalculation passes this cast; any other AdditionalInformation throws
    // ClassCastException.
    WarrantCalculation it = (WarrantCalculation)information;
    // transactionType goes out via String.valueOf(byte), so -128 is written "-128". Doubles always
    // gain a decimal part, e.g. 3.0 becomes "3.0". The returned fixed-size list rejects add and
    // remove.
    return Arrays.asList(String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getMajorTotalVolume()),String.valueOf(it.getRetailTotalVolume()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getTransactionType()),String.valueOf(it.getClosePrice()),String.valueOf(it.getDealAmount()),String.valueOf(it.getAveragePrice()),String.valueOf(it.getBidPrice()),String.valueOf(it.getAskPrice()),String.valueOf(it.getLowestPrice()),String.valueOf(it.getHighestPrice()),it.getCommKey(),String.valueOf(it.getPriceChanged()),String.valueOf(it.getPriceChangedPercentage()),String.valueOf(it.getTotalVolume()),String.valueOf(it.getMajorBuyVolume()),String.valueOf(it.getMajorVolume()),String.valueOf(it.getMajorSellVolume()),String.valueOf(it.getRetailBuyVolume()),String.valueOf(it.getRetailVolume()),String.valueOf(it.getRetailSellVolume()),String.valueOf(it.getOpenPrice()));
  }
}

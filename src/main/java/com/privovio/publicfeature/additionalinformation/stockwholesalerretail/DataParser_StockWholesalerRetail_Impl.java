/*
 * Turns a row of twelve strings into a StockWholesalerRetail and back again. parse reads each
 * position by fixed index. It passes numeric text through PrimitiveParser and replaces a null
 * result with that type's MIN_VALUE. The commKey at position 4 is kept exactly as given. toOrigin
 * writes the twelve values back in the same positions. The row index of each value equals its
 * position in the StockWholesalerRetail constructor, so parse, toOrigin and the constructor must
 * change together.
 */
package com.privovio.publicfeature.additionalinformation.stockwholesalerretail;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 12-string row of "WholesalerRetail<StockTick>" and StockWholesalerRetail. Positions follow the attribute names in
 * code-point order: 交易時間, 今日大戶買賣超累計張數, 今日散戶買賣超累計張數, 傳輸序號, 標的, 索引, 該分鐘大戶買張數, 該分鐘大戶買賣超張數, 該分鐘大戶賣張數, 該分鐘散戶買張數, 該分鐘散戶買賣超張數, 該分鐘散戶賣張數. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_StockWholesalerRetail_Impl implements DataParser {
  /**
   * Reads positions 0 to 11 only. A list with fewer than twelve entries throws
   * IndexOutOfBoundsException at the first missing get, and entries past position 11 are ignored.
   */
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    // The null test runs before unboxing, so a failed parse yields Long.MIN_VALUE
    // (-9223372036854775808) rather than a NullPointerException.
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __majorTotalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __majorTotalVolume = __majorTotalVolumeInternal == null ? Long.MIN_VALUE : __majorTotalVolumeInternal;
    Long __retailTotalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    long __retailTotalVolume = __retailTotalVolumeInternal == null ? Long.MIN_VALUE : __retailTotalVolumeInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    // commKey is not parsed: the string at position 4 is stored exactly as given.
    String __commKey = informationRaw.get(4);
    Integer __indexInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(5));
    // index is an int, so its fallback is Integer.MIN_VALUE (-2147483648), not the long fallback.
    int __index = __indexInternal == null ? Integer.MIN_VALUE : __indexInternal;
    Long __majorBuyVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(6));
    long __majorBuyVolume = __majorBuyVolumeInternal == null ? Long.MIN_VALUE : __majorBuyVolumeInternal;
    Long __majorVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(7));
    long __majorVolume = __majorVolumeInternal == null ? Long.MIN_VALUE : __majorVolumeInternal;
    Long __majorSellVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(8));
    long __majorSellVolume = __majorSellVolumeInternal == null ? Long.MIN_VALUE : __majorSellVolumeInternal;
    Long __retailBuyVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9));
    long __retailBuyVolume = __retailBuyVolumeInternal == null ? Long.MIN_VALUE : __retailBuyVolumeInternal;
    Long __retailVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(10));
    long __retailVolume = __retailVolumeInternal == null ? Long.MIN_VALUE : __retailVolumeInternal;
    Long __retailSellVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(11));
    long __retailSellVolume = __retailSellVolumeInternal == null ? Long.MIN_VALUE : __retailSellVolumeInternal;
    // Arguments go in row order; for example, the value read from position 3 becomes serialNumber,
    // the fourth constructor argument.
    return new StockWholesalerRetail(__dealTimeInMillis,__majorTotalVolume,__retailTotalVolume,__serialNumber,__commKey,__index,__majorBuyVolume,__majorVolume,__majorSellVolume,__retailBuyVolume,__retailVolume,__retailSellVolume);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    // Any other AdditionalInformation type fails this cast with ClassCastException.
    StockWholesalerRetail it = (StockWholesalerRetail)information;
    // Each number is written with String.valueOf, so a fallback from parse comes back as text such
    // as "-9223372036854775808". The list from Arrays.asList is fixed-size, so add or remove on it
    // throws UnsupportedOperationException.
    return Arrays.asList(String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getMajorTotalVolume()),String.valueOf(it.getRetailTotalVolume()),String.valueOf(it.getSerialNumber()),it.getCommKey(),String.valueOf(it.getIndex()),String.valueOf(it.getMajorBuyVolume()),String.valueOf(it.getMajorVolume()),String.valueOf(it.getMajorSellVolume()),String.valueOf(it.getRetailBuyVolume()),String.valueOf(it.getRetailVolume()),String.valueOf(it.getRetailSellVolume()));
  }
}

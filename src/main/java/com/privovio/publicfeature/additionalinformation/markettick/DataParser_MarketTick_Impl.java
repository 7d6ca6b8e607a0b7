/*
 * Converts a 20-string MarketTick row to a MarketTick and back. parse reads positions 0 to 19 in
 * row order, and toOrigin writes them in that same order. The constructor takes each group of
 * three fields as volume, count, average, while the row holds them as average, volume, count, so
 * both methods reorder. A change to either order must be made in both methods and in the
 * constructor call.
 */
package com.privovio.publicfeature.additionalinformation.markettick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 20-string row of "MarketTick" and MarketTick. Positions follow the attribute names in
 * code-point order: 交易時間, 傳輸序號, 委託淨總買賣平均張數, 委託淨總買賣張數, 委託淨總買賣筆數, 委託買進平均張數, 委託買進張數, 委託買進筆數, 委託賣出平均張數, 委託賣出張數, 委託賣出筆數, 股票委託淨總買賣平均張數, 股票委託淨總買賣張數, 股票委託淨總買賣筆數, 股票委託買進平均張數, 股票委託買進張數, 股票委託買進筆數, 股票委託賣出平均張數, 股票委託賣出張數, 股票委託賣出筆數. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_MarketTick_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // Each field is parsed into a boxed value that is null on failure and then unboxed or replaced
    // by MIN_VALUE; get throws IndexOutOfBoundsException on a row with fewer than 20 entries.
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    // Long.MIN_VALUE is below any real time or serial number, so comparing by these values puts an
    // unparsed one first.
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    // Positions 2, 3 and 4 are the net average, volume and count: with "1.5", "300" and "200"
    // there, the record gets netVolume 300, netCount 200 and netAverageVolume 1.5.
    Double __netAverageVolumeInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));
    // An unparsed average becomes Double.MIN_VALUE, the smallest positive double, not a negative
    // value.
    double __netAverageVolume = __netAverageVolumeInternal == null ? Double.MIN_VALUE : __netAverageVolumeInternal;
    Long __netVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long __netVolume = __netVolumeInternal == null ? Long.MIN_VALUE : __netVolumeInternal;
    Long __netCountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long __netCount = __netCountInternal == null ? Long.MIN_VALUE : __netCountInternal;
    // The buy group at 5 to 7 and the sell group at 8 to 10 follow the same average, volume, count
    // order.
    Double __buyAverageVolumeInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    double __buyAverageVolume = __buyAverageVolumeInternal == null ? Double.MIN_VALUE : __buyAverageVolumeInternal;
    Long __buyVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(6));
    long __buyVolume = __buyVolumeInternal == null ? Long.MIN_VALUE : __buyVolumeInternal;
    Long __buyCountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(7));
    long __buyCount = __buyCountInternal == null ? Long.MIN_VALUE : __buyCountInternal;
    Double __sellAverageVolumeInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8));
    double __sellAverageVolume = __sellAverageVolumeInternal == null ? Double.MIN_VALUE : __sellAverageVolumeInternal;
    Long __sellVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9));
    long __sellVolume = __sellVolumeInternal == null ? Long.MIN_VALUE : __sellVolumeInternal;
    Long __sellCountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(10));
    long __sellCount = __sellCountInternal == null ? Long.MIN_VALUE : __sellCountInternal;
    // Positions 11 to 19 repeat the three groups for the stock fields, in the same net, buy, sell
    // sequence.
    Double __stockNetAverageVolumeInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11));
    double __stockNetAverageVolume = __stockNetAverageVolumeInternal == null ? Double.MIN_VALUE : __stockNetAverageVolumeInternal;
    Long __stockNetVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(12));
    long __stockNetVolume = __stockNetVolumeInternal == null ? Long.MIN_VALUE : __stockNetVolumeInternal;
    Long __stockNetCountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(13));
    long __stockNetCount = __stockNetCountInternal == null ? Long.MIN_VALUE : __stockNetCountInternal;
    Double __stockBuyAverageVolumeInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14));
    double __stockBuyAverageVolume = __stockBuyAverageVolumeInternal == null ? Double.MIN_VALUE : __stockBuyAverageVolumeInternal;
    Long __stockBuyVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(15));
    long __stockBuyVolume = __stockBuyVolumeInternal == null ? Long.MIN_VALUE : __stockBuyVolumeInternal;
    Long __stockBuyCountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(16));
    long __stockBuyCount = __stockBuyCountInternal == null ? Long.MIN_VALUE : __stockBuyCountInternal;
    Double __stockSellAverageVolumeInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(17));
    double __stockSellAverageVolume = __stockSellAverageVolumeInternal == null ? Double.MIN_VALUE : __stockSellAverageVolumeInternal;
    Long __stockSellVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(18));
    long __stockSellVolume = __stockSellVolumeInternal == null ? Long.MIN_VALUE : __stockSellVolumeInternal;
    Long __stockSellCountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(19));
    long __stockSellCount = __stockSellCountInternal == null ? Long.MIN_VALUE : __stockSellCountInternal;
    // Volume and count are both long, so swapping them here would still compile; keep the order
    // volume, count, average for every group.
    return new MarketTick(__dealTimeInMillis,__serialNumber,__netVolume,__netCount,__netAverageVolume,__buyVolume,__buyCount,__buyAverageVolume,__sellVolume,__sellCount,__sellAverageVolume,__stockNetVolume,__stockNetCount,__stockNetAverageVolume,__stockBuyVolume,__stockBuyCount,__stockBuyAverageVolume,__stockSellVolume,__stockSellCount,__stockSellAverageVolume);
  }

  /**
   * The cast throws ClassCastException for any other record type, and the returned list is
   * fixed-size.
   */
  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    MarketTick it = (MarketTick)information;
    // Row order is restored by writing average before volume and count in each group, so parse
    // then toOrigin puts every value back at its position, though a value replaced by MIN_VALUE is
    // written as that number.
    return Arrays.asList(String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getNetAverageVolume()),String.valueOf(it.getNetVolume()),String.valueOf(it.getNetCount()),String.valueOf(it.getBuyAverageVolume()),String.valueOf(it.getBuyVolume()),String.valueOf(it.getBuyCount()),String.valueOf(it.getSellAverageVolume()),String.valueOf(it.getSellVolume()),String.valueOf(it.getSellCount()),String.valueOf(it.getStockNetAverageVolume()),String.valueOf(it.getStockNetVolume()),String.valueOf(it.getStockNetCount()),String.valueOf(it.getStockBuyAverageVolume()),String.valueOf(it.getStockBuyVolume()),String.valueOf(it.getStockBuyCount()),String.valueOf(it.getStockSellAverageVolume()),String.valueOf(it.getStockSellVolume()),String.valueOf(it.getStockSellCount()));
  }
}

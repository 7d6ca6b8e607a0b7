/*
 * Converts the eleven-string StockTick row to StockTick and back, with positions in the code-point
 * order of the Chinese attribute names. The order is: deal time, serial number, transaction type
 * flag, close price, deal amount, bid price, ask price, commKey, price change, percentage change
 * and total volume. parse substitutes MIN_VALUE of the field's type for any number the parser
 * rejects. toOrigin writes the same eleven positions in that order.
 */
package com.privovio.publicfeature.additionalinformation.stocktick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 11-string row of "StockTick" and StockTick. Positions follow the attribute names in
 * code-point order: 交易時間, 傳輸序號, 內外盤旗標, 即時成交價, 即時成交量, 成交委買價, 成交委賣價, 標的, 漲跌, 漲跌幅, 累計成交量. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_StockTick_Impl implements DataParser {
  /**
   * Indexes 0 through 10 are read by fixed position. A shorter list fails with
   * IndexOutOfBoundsException, and any extra entries are ignored.
   */
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long __dealTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long __dealTimeInMillis = __dealTimeInMillisInternal == null ? Long.MIN_VALUE : __dealTimeInMillisInternal;
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    // transactionType is the only byte field. When parseByteOrNull returns null the value becomes
    // Byte.MIN_VALUE (-128), which toOrigin writes back as "-128".
    Byte __transactionTypeInternal = PrimitiveParser.INSTANCE.parseByteOrNull(informationRaw.get(2));
    byte __transactionType = __transactionTypeInternal == null ? Byte.MIN_VALUE : __transactionTypeInternal;
    Double __closePriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3));
    // This price and those at indexes 5, 6, 8 and 9 fall back to Double.MIN_VALUE, the smallest
    // positive double (4.9E-324). A failed price is therefore positive and near zero, not
    // negative.
    double __closePrice = __closePriceInternal == null ? Double.MIN_VALUE : __closePriceInternal;
    Long __dealAmountInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long __dealAmount = __dealAmountInternal == null ? Long.MIN_VALUE : __dealAmountInternal;
    Double __bidPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    double __bidPrice = __bidPriceInternal == null ? Double.MIN_VALUE : __bidPriceInternal;
    Double __askPriceInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double __askPrice = __askPriceInternal == null ? Double.MIN_VALUE : __askPriceInternal;
    // commKey at index 7 is taken as is, without parsing.
    String __commKey = informationRaw.get(7);
    Double __priceChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8));
    double __priceChanged = __priceChangedInternal == null ? Double.MIN_VALUE : __priceChangedInternal;
    Double __priceChangedPercentageInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9));
    double __priceChangedPercentage = __priceChangedPercentageInternal == null ? Double.MIN_VALUE : __priceChangedPercentageInternal;
    Long __totalVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(10));
    long __totalVolume = __totalVolumeInternal == null ? Long.MIN_VALUE : __totalVolumeInternal;
    // Constructor arguments follow row order. priceChanged and priceChangedPercentage are adjacent
    // doubles, so swapping them would compile without error.
    return new StockTick(__dealTimeInMillis,__serialNumber,__transactionType,__closePrice,__dealAmount,__bidPrice,__askPrice,__commKey,__priceChanged,__priceChangedPercentage,__totalVolume);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    StockTick it = (StockTick)information;
    // String.valueOf turns a percentage of 1.5 into "1.5" and a byte flag of 1 into "1". commKey
    // is returned as the same String reference.
    return Arrays.asList(String.valueOf(it.getDealTimeInMillis()),String.valueOf(it.getSerialNumber()),String.valueOf(it.getTransactionType()),String.valueOf(it.getClosePrice()),String.valueOf(it.getDealAmount()),String.valueOf(it.getBidPrice()),String.valueOf(it.getAskPrice()),it.getCommKey(),String.valueOf(it.getPriceChanged()),String.valueOf(it.getPriceChangedPercentage()),String.valueOf(it.getTotalVolume()));
  }
}

/*
 * Converts between a list of fourteen strings, read by position, and an
 * InternationalFuturesCandlestick record. parse converts each numeric cell with PrimitiveParser
 * and falls back to that type's MIN_VALUE when the parser returns null. Only index 8, commKey, is
 * kept as raw text. toOrigin emits the same fields in the same index order, so its output matches
 * the layout parse reads.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturescandlestick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalFuturesCandlestick_Impl implements DataParser {
  public DataParser_InternationalFuturesCandlestick_Impl() {
  }

  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    long serialNumber;
    serialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)); // 0
    long amountInRange;
    amountInRange = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)); // 1
    long totalPriceInRange;
    // totalPriceInRange and totalPrice are read as longs, while the price fields are doubles.
    totalPriceInRange = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2)); // 2
    double closePrice;
    // Double.MIN_VALUE is the smallest positive double, so a missing price becomes about 4.9E-324
    // rather than a negative value.
    closePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3)); // 3
    long timestamp;
    timestamp = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4)); // 4
    long timeRange;
    timeRange = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5)); // 5
    double lowestPrice;
    lowestPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)); // 6
    double highestPrice;
    highestPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7)); // 7
    String commKey;
    commKey = informationRaw.get(8); // 8
    double priceChange;
    priceChange = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9)); // 9
    int index;
    // index is parsed as an int, so its fallback is Integer.MIN_VALUE rather than Long.MIN_VALUE.
    index = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(10)) == null ?
        Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(10)); // 10
    long totalAmount;
    totalAmount = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(11)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(11)); // 11
    long totalPrice;
    totalPrice = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(12)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(12)); // 12
    double openPrice;
    openPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13)); // 13
    // The constructor's argument order differs from the list order. For example, commKey from
    // index 8 is the third argument, and openPrice from index 13 is the sixth.
    InternationalFuturesCandlestick result = new
        InternationalFuturesCandlestick(
        serialNumber,
        index,
        commKey,
        closePrice,
        timeRange,
        openPrice,
        highestPrice,
        lowestPrice,
        priceChange,
        amountInRange,
        totalAmount,
        timestamp,
        totalPriceInRange,
        totalPrice
    );
    return result;
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    InternationalFuturesCandlestick
        candlestick = (InternationalFuturesCandlestick) information;
    return Arrays.asList(
        String.valueOf(candlestick.getSerialNumber()), // 0
        String.valueOf(candlestick.getAmountInRange()), // 1
        String.valueOf(candlestick.getTotalPriceInRange()), // 2
        String.valueOf(candlestick.getClosePrice()), // 3
        String.valueOf(candlestick.getTimestamp()), // 4
        String.valueOf(candlestick.getTimeRange()), // 5
        String.valueOf(candlestick.getLowestPrice()), // 6
        String.valueOf(candlestick.getHighestPrice()), // 7
        candlestick.getCommKey(), // 8
        String.valueOf(candlestick.getPriceChange()), // 9
        String.valueOf(candlestick.getIndex()), // 10
        String.valueOf(candlestick.getTotalAmount()), // 11
        String.valueOf(candlestick.getTotalPrice()), // 12
        String.valueOf(candlestick.getOpenPrice()) // 13
    );
  }
}

/*
 * Converts a fourteen-string index candlestick record to an InternationalIndexCandlestick and
 * back. parse reads each field from a fixed index and uses a MIN_VALUE fallback wherever the
 * parser returns null. toOrigin writes the getters back out at the same indices, so the raw order
 * and the meaning of each field are tied together across both methods.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexcandlestick;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalIndexCandlestick_Impl
		implements
		DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // Indices 0 to 13 hold serial number, amount in range, total price in range, close price,
    // timestamp, time range, lowest, highest, commKey, price change, index, total amount, total
    // price and open price; fewer than fourteen entries throws IndexOutOfBoundsException.
    Long it1 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long serialNumber = (it1 == null) ? Long.MIN_VALUE : it1;
    Long it2 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long amountInRange = (it2 == null) ? Long.MIN_VALUE : it2;
    Long it3 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    // Total price in range and total price are parsed as longs, while close, lowest, highest and
    // open prices and price change are parsed as doubles.
    long totalPriceInRange = (it3 == null) ? Long.MIN_VALUE : it3;
    Double it4 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3));
    double closePrice = (it4 == null) ? Double.MIN_VALUE : it4;
    Long it5 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long timestamp = (it5 == null) ? Long.MIN_VALUE : it5;
    Long it6 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5));
    long timeRange = (it6 == null) ? Long.MIN_VALUE : it6;
    Double it7 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double lowestPrice = (it7 == null) ? Double.MIN_VALUE : it7;
    Double it8 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7));
    double highestPrice = (it8 == null) ? Double.MIN_VALUE : it8;
    String commKey = informationRaw.get(8);
    Double it9 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9));
    double priceChange = (it9 == null) ? Double.MIN_VALUE : it9;
    Integer it10 = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(10));
    int index = (it10 == null) ? Integer.MIN_VALUE : it10;
    Long it11 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(11));
    long totalAmount = (it11 == null) ? Long.MIN_VALUE : it11;
    Long it12 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(12));
    long totalPrice = (it12 == null) ? Long.MIN_VALUE : it12;
    Double it13 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13));
    double openPrice = (it13 == null) ? Double.MIN_VALUE : it13;
    // The constructor takes its arguments in its own order, not the raw index order, so match each
    // name when adding or moving a field.
    return new InternationalIndexCandlestick(serialNumber,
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
    		totalPrice);
    }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    InternationalIndexCandlestick it = (InternationalIndexCandlestick)information;
    // A fallback survives as text: a serial number of Long.MIN_VALUE is written as
    // -9223372036854775808, and an index of Integer.MIN_VALUE is written as -2147483648.
    return Arrays.asList(String.valueOf(it.getSerialNumber()),
    		String.valueOf(it.getAmountInRange()),
    		String.valueOf(it.getTotalPriceInRange()),
    		String.valueOf(it.getClosePrice()),
    		String.valueOf(it.getTimestamp()),
    		String.valueOf(it.getTimeRange()),
    		String.valueOf(it.getLowestPrice()),
    		String.valueOf(it.getHighestPrice()),
    		it.getCommKey(),
    		String.valueOf(it.getPriceChange()),
    		String.valueOf(it.getIndex()),
    		String.valueOf(it.getTotalAmount()),
    		String.valueOf(it.getTotalPrice()),
    		String.valueOf(it.getOpenPrice()));
  }
}

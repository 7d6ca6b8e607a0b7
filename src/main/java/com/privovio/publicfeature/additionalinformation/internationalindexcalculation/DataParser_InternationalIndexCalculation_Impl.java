/*
 * Converts a ten-string index calculation record to an InternationalIndexCalculation and back.
 * parse reads each field from a fixed index and toOrigin emits the getters at those same indices,
 * so both methods must change together. The constructor takes its arguments in a different order
 * than the raw list.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalIndexCalculation_Impl
		implements
		DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // Raw order: 0 timestamp, 1 serial number, 2 deal price, 3 deal amount, 4 transaction amount,
    // 5 commKey, 6 change, 7 change rate, 8 index, 9 total amount; a list with fewer than ten
    // entries throws IndexOutOfBoundsException.
    Long it1 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long timeStamp = (it1 == null) ? Long.MIN_VALUE : it1;
    Long it2 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long serialNumber = (it2 == null) ? Long.MIN_VALUE : it2;
    Double it3 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));
    // Any numeric field the parser returns null for takes its type's MIN_VALUE; for doubles that
    // is the smallest positive double, not a negative sentinel.
    double dealPrice = (it3 == null) ? Double.MIN_VALUE : it3;
    Long it4 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3));
    long dealAmount = (it4 == null) ? Long.MIN_VALUE : it4;
    Long it5 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4));
    long transactionAmount = (it5 == null) ? Long.MIN_VALUE : it5;
    // commKey is stored exactly as given, with no parsing and no fallback.
    String commKey = informationRaw.get(5);
    Double it6 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double change = (it6 == null) ? Double.MIN_VALUE : it6;
    Double it7 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7));
    double changeRate = (it7 == null) ? Double.MIN_VALUE : it7;
    Integer it8 = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(8));
    int index = (it8 == null) ? Integer.MIN_VALUE : it8;
    Long it9 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9));
    long totalAmount = (it9 == null) ? Long.MIN_VALUE : it9;
    return new InternationalIndexCalculation(serialNumber,
    		commKey,
    		index,
    		dealPrice,
    		change,
    		changeRate,
    		dealAmount,
    		totalAmount,
    		timeStamp,
    		transactionAmount);
    }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    InternationalIndexCalculation it = (InternationalIndexCalculation)information;
    return Arrays.asList(String.valueOf(it.getTimeStamp()),
    		String.valueOf(it.getSerialNumber()),
    		String.valueOf(it.getDealPrice()),
    		String.valueOf(it.getDealAmount()),
    		String.valueOf(it.getTransactionAmount()),
    		it.getCommKey(),
    		String.valueOf(it.getChange()),
    		String.valueOf(it.getChangeRate()),
    		String.valueOf(it.getIndex()),
    		String.valueOf(it.getTotalAmount()));
  }
}

/*
 * Converts between a list of ten strings, read by position, and an InternationalFuturesCalculation
 * record, in both directions. parse turns numeric text into long, double or int values through
 * PrimitiveParser and uses that type's MIN_VALUE wherever the parser yields null. toOrigin writes
 * the same fields back as strings at the same indices, so its output has the layout parse reads.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturescalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalFuturesCalculation_Impl implements DataParser {
  public DataParser_InternationalFuturesCalculation_Impl() {
  }

  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    long timeStamp;
    timeStamp = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)); // 0
    long serialNumber;
    serialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)); // 1
    double dealPrice;
    // Double.MIN_VALUE is the smallest positive double, so a missing price becomes about 4.9E-324,
    // not a negative sentinel like the long fields get.
    dealPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2)); // 2
    long dealAmount;
    dealAmount = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)); // 3
    long transactionAmount;
    transactionAmount = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(4)); // 4
    String commKey;
    // commKey is kept as raw text, with no parsing or check.
    commKey = informationRaw.get(5); // 5
    double change;
    change = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)); // 6
    double changeRate;
    changeRate = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7)); // 7
    int index;
    index = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(8)) == null ?
        Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(8)); // 8
    long totalAmount;
    totalAmount = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9)); // 9
    // Arguments follow the constructor's order, which differs from the list's index order, so a
    // field's constructor position and its index are set separately.
    InternationalFuturesCalculation result = new
        InternationalFuturesCalculation(
        serialNumber,
        commKey,
        index,
        dealPrice,
        change,
        changeRate,
        dealAmount,
        totalAmount,
        timeStamp,
        transactionAmount
    );
    return result;
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    InternationalFuturesCalculation
        calculation = (InternationalFuturesCalculation) information;
    return Arrays.asList(
        String.valueOf(calculation.getTimeStamp()), // 0
        String.valueOf(calculation.getSerialNumber()), // 1
        String.valueOf(calculation.getDealPrice()), // 2
        String.valueOf(calculation.getDealAmount()), // 3
        String.valueOf(calculation.getTransactionAmount()), // 4
        calculation.getCommKey(), // 5
        String.valueOf(calculation.getChange()), // 6
        String.valueOf(calculation.getChangeRate()), // 7
        String.valueOf(calculation.getIndex()), // 8
        String.valueOf(calculation.getTotalAmount()) // 9
    );
  }
}

/*
 * Converts a 15-string positional row into a UsaStockCalculation and back. parse reads slots 0 to
 * 14 in order, turning numeric slots into a long, int or double through PrimitiveParser and
 * replacing any null result with that type's MIN_VALUE. The international key (slot 5) and comm
 * key (slot 9) pass through as raw strings. toOrigin writes the same fifteen values in the same
 * order, so the slot layout has to be kept in step across both methods.
 */
package com.privovio.publicfeature.additionalinformation.usastockcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_UsaStockCalculation_Impl implements DataParser {
    @Override
    public AdditionalInformation parse(List<String> informationRaw) {
        AdditionalInformation information;
        // At least fifteen entries are required; a shorter list makes get throw
        // IndexOutOfBoundsException before anything is built.
        String rawDealTimeInMillis = informationRaw.get(0);
        Long parsedDealTimeInMillis = PrimitiveParser.INSTANCE.parseLongOrNull(rawDealTimeInMillis);
        long dealTimeInMillis = parsedDealTimeInMillis == null ? Long.MIN_VALUE : parsedDealTimeInMillis.longValue();
        String rawSerialNumber = informationRaw.get(1);
        Long parsedSerialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(rawSerialNumber);
        long serialNumber = parsedSerialNumber == null ? Long.MIN_VALUE : parsedSerialNumber.longValue();
        String rawDealPrice = informationRaw.get(2);
        Double parsedDealPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawDealPrice);
        // A null deal price becomes Double.MIN_VALUE, the smallest positive double, about
        // 4.9E-324, rather than a negative marker.
        double dealPrice = parsedDealPrice == null ? Double.MIN_VALUE : parsedDealPrice.doubleValue();
        String rawDealAmount = informationRaw.get(3);
        Long parsedDealAmount = PrimitiveParser.INSTANCE.parseLongOrNull(rawDealAmount);
        long dealAmount = parsedDealAmount == null ? Long.MIN_VALUE : parsedDealAmount.longValue();
        String rawCountryCode = informationRaw.get(4);
        Integer parsedCountryCode = PrimitiveParser.INSTANCE.parseIntOrNull(rawCountryCode);
        // The country code is an int, so a null parse gives Integer.MIN_VALUE, -2147483648.
        int countryCode = parsedCountryCode == null ? Integer.MIN_VALUE : parsedCountryCode.intValue();
        // Slot 5 is stored unparsed and is read back through getInternationalKey in toOrigin.
        String internationalKey = informationRaw.get(5);
        String rawTransactionAmount = informationRaw.get(6);
        Long parsedTransactionAmount = PrimitiveParser.INSTANCE.parseLongOrNull(rawTransactionAmount);
        // The transaction amount (slot 6) and total amount (slot 13) are separate long fields from
        // the deal amount in slot 3.
        long transactionAmount = parsedTransactionAmount == null ? Long.MIN_VALUE : parsedTransactionAmount.longValue();
        String rawLow = informationRaw.get(7);
        Double parsedLow = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawLow);
        double low = parsedLow == null ? Double.MIN_VALUE : parsedLow.doubleValue();
        String rawHigh = informationRaw.get(8);
        Double parsedHigh = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawHigh);
        double high = parsedHigh == null ? Double.MIN_VALUE : parsedHigh.doubleValue();
        // The comm key at slot 9 is also what TargetFinder_UsaStockCalculation_Impl returns as the
        // target.
        String commKey = informationRaw.get(9);
        String rawChange = informationRaw.get(10);
        Double parsedChange = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawChange);
        double change = parsedChange == null ? Double.MIN_VALUE : parsedChange.doubleValue();
        String rawChangeRate = informationRaw.get(11);
        Double parsedChangeRate = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawChangeRate);
        double changeRate = parsedChangeRate == null ? Double.MIN_VALUE : parsedChangeRate.doubleValue();
        // Slot 12 holds the calculation index, which toOrigin writes back through getIndex.
        String rawCalculationIndex = informationRaw.get(12);
        Integer parsedCalculationIndex = PrimitiveParser.INSTANCE.parseIntOrNull(rawCalculationIndex);
        int calculationIndex = parsedCalculationIndex == null ? Integer.MIN_VALUE : parsedCalculationIndex.intValue();
        String rawTotalAmount = informationRaw.get(13);
        Long parsedTotalAmount = PrimitiveParser.INSTANCE.parseLongOrNull(rawTotalAmount);
        long totalAmount = parsedTotalAmount == null ? Long.MIN_VALUE : parsedTotalAmount.longValue();
        String rawOpen = informationRaw.get(14);
        Double parsedOpen = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawOpen);
        double open = parsedOpen == null ? Double.MIN_VALUE : parsedOpen.doubleValue();
        // The constructor takes its arguments in its own order, starting with serial number, comm
        // key and calculation index and ending with deal time, transaction amount and country
        // code, so each is matched by name, not by slot.
        information = new UsaStockCalculation(serialNumber, commKey, calculationIndex, dealPrice, change, changeRate, open, high, low, internationalKey, dealAmount, totalAmount, dealTimeInMillis, transactionAmount, countryCode);
        return information;
    }

    @Override
    public List<String> toOrigin(AdditionalInformation information) {
        // Each cast throws ClassCastException for another AdditionalInformation type, and the list
        // from Arrays.asList is fixed-size, so slots cannot be added or removed.
        return Arrays.asList(String.valueOf(((UsaStockCalculation) information).getDealTimeInMillis()), String.valueOf(((UsaStockCalculation) information).getSerialNumber()), String.valueOf(((UsaStockCalculation) information).getDealPrice()), String.valueOf(((UsaStockCalculation) information).getDealAmount()), String.valueOf(((UsaStockCalculation) information).getCountryCode()), ((UsaStockCalculation) information).getInternationalKey(), String.valueOf(((UsaStockCalculation) information).getTransactionAmount()), String.valueOf(((UsaStockCalculation) information).getLow()), String.valueOf(((UsaStockCalculation) information).getHigh()), ((UsaStockCalculation) information).getCommKey(), String.valueOf(((UsaStockCalculation) information).getChange()), String.valueOf(((UsaStockCalculation) information).getChangeRate()), String.valueOf(((UsaStockCalculation) information).getIndex()), String.valueOf(((UsaStockCalculation) information).getTotalAmount()), String.valueOf(((UsaStockCalculation) information).getOpen()));
    }
}

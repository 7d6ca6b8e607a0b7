/*
 * Converts between a positional list of six strings and an InternationalIndexCorrectionDayK
 * record. parse reads fixed slots in the order deal price, serial number, comm key, low, high,
 * open. toOrigin writes the same six values back in that same order, so the two methods must
 * change together if the layout moves.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexcorrectiondayk;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalIndexCorrectionDayK_Impl implements DataParser {
    @Override
    public AdditionalInformation parse(List<String> informationRaw) {
        AdditionalInformation information;
        // The list must hold at least six entries, or get throws IndexOutOfBoundsException before
        // any object is built.
        String rawDealPrice = informationRaw.get(0);
        Double parsedDealPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawDealPrice);
        // When the parser returns null, the price falls back to Double.MIN_VALUE, which is the
        // smallest positive double (about 4.9E-324), not a negative marker.
        double dealPrice = parsedDealPrice == null ? Double.MIN_VALUE : parsedDealPrice.doubleValue();
        String rawSerialNumber = informationRaw.get(1);
        Long parsedSerialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(rawSerialNumber);
        long serialNumber = parsedSerialNumber == null ? Long.MIN_VALUE : parsedSerialNumber.longValue();
        // Slot 2, the comm key, is passed on as the raw string with no parsing or fallback.
        String commKey = informationRaw.get(2);
        String rawLow = informationRaw.get(3);
        Double parsedLow = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawLow);
        double low = parsedLow == null ? Double.MIN_VALUE : parsedLow.doubleValue();
        String rawHigh = informationRaw.get(4);
        Double parsedHigh = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawHigh);
        double high = parsedHigh == null ? Double.MIN_VALUE : parsedHigh.doubleValue();
        String rawOpen = informationRaw.get(5);
        Double parsedOpen = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawOpen);
        // The constructor order (serial, key, open, high, low, deal price) differs from the list
        // order, so each argument is matched by name, not by slot.
        information = new InternationalIndexCorrectionDayK(serialNumber, commKey, parsedOpen == null ? Double.MIN_VALUE : parsedOpen.doubleValue(), high, low, dealPrice);
        return information;
    }

    @Override
    public List<String> toOrigin(AdditionalInformation information) {
        // Each cast throws ClassCastException if given another AdditionalInformation type, and
        // Arrays.asList returns a fixed-size list.
        return Arrays.asList(String.valueOf(((InternationalIndexCorrectionDayK) information).getDealPrice()), String.valueOf(((InternationalIndexCorrectionDayK) information).getSerialNumber()), ((InternationalIndexCorrectionDayK) information).getCommKey(), String.valueOf(((InternationalIndexCorrectionDayK) information).getLow()), String.valueOf(((InternationalIndexCorrectionDayK) information).getHigh()), String.valueOf(((InternationalIndexCorrectionDayK) information).getOpen()));
    }
}

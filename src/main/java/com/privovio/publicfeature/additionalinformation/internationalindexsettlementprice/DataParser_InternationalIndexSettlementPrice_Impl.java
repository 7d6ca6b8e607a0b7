/*
 * Maps a three-string list (serial number, reference price, id) to an
 * InternationalIndexSettlementPrice and back. toOrigin emits the values in the same order that
 * parse reads them.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexsettlementprice;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalIndexSettlementPrice_Impl implements DataParser {
    @Override
    public AdditionalInformation parse(List<String> informationRaw) {
        AdditionalInformation information;
        String rawSerialNumber = informationRaw.get(0);
        Long parsedSerialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(rawSerialNumber);
        // A null parse result becomes Long.MIN_VALUE (-9223372036854775808) for the serial number.
        long serialNumber = parsedSerialNumber == null ? Long.MIN_VALUE : parsedSerialNumber.longValue();
        String rawRefPrice = informationRaw.get(1);
        Double parsedRefPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawRefPrice);
        // A null parse result for the price becomes Double.MIN_VALUE, the smallest positive
        // double.
        double refPrice = parsedRefPrice == null ? Double.MIN_VALUE : parsedRefPrice.doubleValue();
        String id = informationRaw.get(2);
        // The id is kept as the raw string and goes to the constructor before the price, unlike
        // the list order.
        information = new InternationalIndexSettlementPrice(serialNumber, id, refPrice);
        return information;
    }

    @Override
    public List<String> toOrigin(AdditionalInformation information) {
        // The cast throws ClassCastException for any other AdditionalInformation type.
        return Arrays.asList(String.valueOf(((InternationalIndexSettlementPrice) information).getSerialNumber()), String.valueOf(((InternationalIndexSettlementPrice) information).getRefPrice()), ((InternationalIndexSettlementPrice) information).getId());
    }
}

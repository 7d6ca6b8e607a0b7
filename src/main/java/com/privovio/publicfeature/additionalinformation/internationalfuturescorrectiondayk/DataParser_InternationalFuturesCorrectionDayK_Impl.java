/*
 * Converts between a list of six strings, read by position, and an
 * InternationalFuturesCorrectionDayK record. parse turns prices into doubles and serialNumber into
 * a long through PrimitiveParser, and uses the type's MIN_VALUE where the parser yields null.
 * toOrigin emits the fields at the same indices, so its output can be parsed again.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturescorrectiondayk;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalFuturesCorrectionDayK_Impl implements DataParser {
  public DataParser_InternationalFuturesCorrectionDayK_Impl() {
  }

  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    double dealPrice;
    dealPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0)); // 0
    long serialNumber;
    serialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)); // 1
    String commKey;
    commKey = informationRaw.get(2); // 2
    double low;
    low = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3)); // 3
    double high;
    high = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4)); // 4
    double open;
    open = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5)) == null ?
        Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5)); // 5
    // The constructor takes open, high, low, dealPrice in that order, while the list holds them at
    // indices 5, 4, 3 and 0.
    InternationalFuturesCorrectionDayK result = new
        InternationalFuturesCorrectionDayK(
        serialNumber,
        commKey,
        open,
        high,
        low,
        dealPrice
    );
    return result;
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    // The cast throws ClassCastException for any other type, and Arrays.asList returns a
    // fixed-size list.
    InternationalFuturesCorrectionDayK
        dayK = (InternationalFuturesCorrectionDayK) information;
    return Arrays.asList(
        String.valueOf(dayK.getDealPrice()), // 0
        String.valueOf(dayK.getSerialNumber()), // 1
        dayK.getCommKey(), // 2
        String.valueOf(dayK.getLow()), // 3
        String.valueOf(dayK.getHigh()), // 4
        String.valueOf(dayK.getOpen()) // 5
    );
  }
}

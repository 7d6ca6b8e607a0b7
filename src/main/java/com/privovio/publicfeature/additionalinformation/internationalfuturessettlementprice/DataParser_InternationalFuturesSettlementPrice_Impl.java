/*
 * Converts a three-string futures settlement price record to an
 * InternationalFuturesSettlementPrice and back. parse reads serial number, reference price and id
 * from indices 0, 1 and 2, and toOrigin writes them out in the same order, so the two methods must
 * change together.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturessettlementprice;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalFuturesSettlementPrice_Impl
		implements
		DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long it1 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    // When the parser returns null, the serial number falls back to Long.MIN_VALUE, which toOrigin
    // later writes as -9223372036854775808.
    long serialNumber = (it1 == null) ? Long.MIN_VALUE : it1;
    Double it2 = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(1));
    // The double fallback is Double.MIN_VALUE, the smallest positive double, not a negative
    // number.
    double refPrice = (it2 == null) ? Double.MIN_VALUE : it2;
    String id = informationRaw.get(2);
    return new InternationalFuturesSettlementPrice(serialNumber,
    		id,
    		refPrice);
    }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    InternationalFuturesSettlementPrice it = (InternationalFuturesSettlementPrice)information;
    return Arrays.asList(String.valueOf(it.getSerialNumber()),
    		String.valueOf(it.getRefPrice()),
    		it.getId());
  }
}

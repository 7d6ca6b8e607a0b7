package com.privovio.publicfeature.additionalinformation.chipkcontributionpoint;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 3-string row of "RalneBexContributionPoint" and RalneBexContributionPoint. Positions follow the attribute names in
 * code-point order: 市值比重, 是否成立, 股票代號. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_RalneBexContributionPoint_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Double __marketValueProportionInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0));
    double __marketValueProportion = __marketValueProportionInternal == null ? Double.MIN_VALUE : __marketValueProportionInternal;
    boolean __isComply = Boolean.parseBoolean(informationRaw.get(1));
    String __stockId = informationRaw.get(2);
    return new RalneBexContributionPoint(__marketValueProportion,__isComply,__stockId);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    RalneBexContributionPoint it = (RalneBexContributionPoint)information;
    return Arrays.asList(String.valueOf(it.getMarketValueProportion()),String.valueOf(it.isComply()),it.getStockId());
  }
}

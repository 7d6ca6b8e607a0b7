/*
 * Converts between a list of fourteen strings and a DayTradeFlowWallSignal by fixed position.
 * parse reads each position with PrimitiveParser or Boolean.parseBoolean and replaces a failed
 * numeric parse with that type's MIN_VALUE constant. It then passes the values to the constructor
 * in the constructor's own order. toOrigin writes the getters back in the same positional order
 * that parse reads, so its output is laid out as parse's input.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_DayTradeFlowWallSignal_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    DayTradeFlowWallSignal __result = null;
    // Indices 0 to 13 are read in turn, so the list needs at least fourteen entries or List.get
    // throws. Any extra entries are ignored.
    Double __doubleCloseInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0));	
    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one.
    // An unparsable price therefore becomes a tiny positive number, not a large negative marker.
    double __doubleClose = __doubleCloseInternal == null ? Double.MIN_VALUE : __doubleCloseInternal;	
    // Boolean.parseBoolean gives true only for "true" in any letter case. null, "1" and "yes" all
    // yield false, so there is no separate marker for a bad value.
    boolean __boolMatch = Boolean.parseBoolean(informationRaw.get(1));	
    Double __doubleLowInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2));	
    double __doubleLow = __doubleLowInternal == null ? Double.MIN_VALUE : __doubleLowInternal;	
    Double __doubleHighInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(3));	
    double __doubleHigh = __doubleHighInternal == null ? Double.MIN_VALUE : __doubleHighInternal;	
    String __stringCommKey = informationRaw.get(4);	
    Long __longSerialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5));	
    // An unparsable serial number becomes Long.MIN_VALUE, -9223372036854775808, and toOrigin later
    // writes it out as that digit string.
    long __longSerialNumber = __longSerialNumberInternal == null ? Long.MIN_VALUE : __longSerialNumberInternal;	
    Double __doublePriceChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));	
    double __doublePriceChanged = __doublePriceChangedInternal == null ? Double.MIN_VALUE : __doublePriceChangedInternal;	
    Integer __intPriceLimitStateInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(7));	
    int __intPriceLimitState = __intPriceLimitStateInternal == null ? Integer.MIN_VALUE : __intPriceLimitStateInternal;	
    Double __doubleQuoteChangedInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8));	
    double __doubleQuoteChanged = __doubleQuoteChangedInternal == null ? Double.MIN_VALUE : __doubleQuoteChangedInternal;	
    Long __longAccVolumeInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9));	
    long __longAccVolume = __longAccVolumeInternal == null ? Long.MIN_VALUE : __longAccVolumeInternal;	
    Integer __intMatchCountInternal = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(10));	
    int __intMatchCount = __intMatchCountInternal == null ? Integer.MIN_VALUE : __intMatchCountInternal;	
    Long __longTimeMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(11));	
    long __longTimeMillis = __longTimeMillisInternal == null ? Long.MIN_VALUE : __longTimeMillisInternal;	
    String __stringChannel = informationRaw.get(12);	
    Double __doubleOpenInternal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13));	
    double __doubleOpen = __doubleOpenInternal == null ? Double.MIN_VALUE : __doubleOpenInternal;	
    // Argument order differs from list order. For example, position 4 (commKey) is the first
    // argument and position 0 (close) is the seventh.
    __result = new DayTradeFlowWallSignal(__stringCommKey,__stringChannel,__longSerialNumber,__boolMatch,__intMatchCount,__longTimeMillis,__doubleClose,__doubleOpen,__doubleHigh,__doubleLow,__doublePriceChanged,__doubleQuoteChanged,__intPriceLimitState,__longAccVolume);	
    return __result;
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    // The cast throws ClassCastException for any other AdditionalInformation subtype.
    DayTradeFlowWallSignal it = (DayTradeFlowWallSignal)information;
    // Positions match parse: close at 0, match at 1, low at 2, high at 3, commKey at 4, and so on
    // through open at 13. commKey and channel go in unchanged; every other value goes through
    // String.valueOf.
    return Arrays.asList(String.valueOf(it.getClose()),String.valueOf(it.isMatch()),String.valueOf(it.getLow()),String.valueOf(it.getHigh()),it.getCommKey(),String.valueOf(it.getSerialNumber()),String.valueOf(it.getPriceChanged()),String.valueOf(it.getPriceLimitState()),String.valueOf(it.getQuoteChanged()),String.valueOf(it.getAccVolume()),String.valueOf(it.getMatchCount()),String.valueOf(it.getTimeMillis()),it.getChannel(),String.valueOf(it.getOpen()));
  }
}

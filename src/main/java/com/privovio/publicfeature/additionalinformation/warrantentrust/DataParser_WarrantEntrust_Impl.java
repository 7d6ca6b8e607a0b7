/*
 * Turns a 24-string order-book row into a WarrantEntrust and back. The row starts with code,
 * serial number, time and commKey, then holds five price levels, each as bid price, bid volume,
 * ask price and ask volume. parse reads them by fixed index and swaps in a sentinel for an
 * unparsable number. toOrigin writes the same indices back, so each field's row index, constructor
 * position and toOrigin position must stay aligned.
 */
package com.privovio.publicfeature.additionalinformation.warrantentrust;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Converts between the 24-string row of "WarrantEntrust" and WarrantEntrust. Positions follow the attribute names in
 * code-point order: 代號, 傳輸序號, 揭示時間, 標的, 第一買進價, 第一買進量, 第一賣出價, 第一賣出量, 第三買進價, 第三買進量, 第三賣出價, 第三賣出量, 第二買進價, 第二買進量, 第二賣出價, 第二賣出量, 第五買進價, 第五買進量, 第五賣出價, 第五賣出量, 第四買進價, 第四買進量, 第四賣出價, 第四賣出量. A number that does not parse becomes its type's MIN_VALUE.
 */
public final class DataParser_WarrantEntrust_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // The row must have at least 24 strings or List.get throws IndexOutOfBoundsException; anything
    // past index 23 is ignored.
    String __code = informationRaw.get(0);
    Long __serialNumberInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));
    long __serialNumber = __serialNumberInternal == null ? Long.MIN_VALUE : __serialNumberInternal;
    Long __timeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    long __timeInMillis = __timeInMillisInternal == null ? Long.MIN_VALUE : __timeInMillisInternal;
    // commKey at index 3 is kept as given, and TargetFinder_WarrantEntrust_Impl returns it as the
    // target.
    String __commKey = informationRaw.get(3);
    // Level 1 takes indices 4 to 7 in the order bid price, bid volume, ask price, ask volume;
    // every later level uses the same four-slot layout.
    Double __bidPrice1Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4));
    // An unparsable price becomes Double.MIN_VALUE, the smallest positive double, so a missing
    // level looks like a price just above zero; compare exactly, not by sign.
    double __bidPrice1 = __bidPrice1Internal == null ? Double.MIN_VALUE : __bidPrice1Internal;
    Long __bidVolume1Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5));
    long __bidVolume1 = __bidVolume1Internal == null ? Long.MIN_VALUE : __bidVolume1Internal;
    Double __askPrice1Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    double __askPrice1 = __askPrice1Internal == null ? Double.MIN_VALUE : __askPrice1Internal;
    Long __askVolume1Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(7));
    long __askVolume1 = __askVolume1Internal == null ? Long.MIN_VALUE : __askVolume1Internal;
    // The names sort by code point as 一, 三, 二, 五, 四, so the levels sit in the row as 1, 3, 2, 5,
    // 4, and indices 8 to 11 hold level 3, not level 2.
    Double __bidPrice3Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8));
    double __bidPrice3 = __bidPrice3Internal == null ? Double.MIN_VALUE : __bidPrice3Internal;
    Long __bidVolume3Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9));
    long __bidVolume3 = __bidVolume3Internal == null ? Long.MIN_VALUE : __bidVolume3Internal;
    Double __askPrice3Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10));
    double __askPrice3 = __askPrice3Internal == null ? Double.MIN_VALUE : __askPrice3Internal;
    Long __askVolume3Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(11));
    long __askVolume3 = __askVolume3Internal == null ? Long.MIN_VALUE : __askVolume3Internal;
    // Indices 12 to 15 hold level 2, placed after level 3 by the code-point order of 二.
    Double __bidPrice2Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(12));
    double __bidPrice2 = __bidPrice2Internal == null ? Double.MIN_VALUE : __bidPrice2Internal;
    Long __bidVolume2Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(13));
    long __bidVolume2 = __bidVolume2Internal == null ? Long.MIN_VALUE : __bidVolume2Internal;
    Double __askPrice2Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14));
    double __askPrice2 = __askPrice2Internal == null ? Double.MIN_VALUE : __askPrice2Internal;
    Long __askVolume2Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(15));
    long __askVolume2 = __askVolume2Internal == null ? Long.MIN_VALUE : __askVolume2Internal;
    // Indices 16 to 19 hold level 5.
    Double __bidPrice5Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(16));
    double __bidPrice5 = __bidPrice5Internal == null ? Double.MIN_VALUE : __bidPrice5Internal;
    Long __bidVolume5Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(17));
    long __bidVolume5 = __bidVolume5Internal == null ? Long.MIN_VALUE : __bidVolume5Internal;
    Double __askPrice5Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(18));
    double __askPrice5 = __askPrice5Internal == null ? Double.MIN_VALUE : __askPrice5Internal;
    Long __askVolume5Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(19));
    long __askVolume5 = __askVolume5Internal == null ? Long.MIN_VALUE : __askVolume5Internal;
    // Indices 20 to 23 hold level 4, the last block of the row.
    Double __bidPrice4Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(20));
    double __bidPrice4 = __bidPrice4Internal == null ? Double.MIN_VALUE : __bidPrice4Internal;
    Long __bidVolume4Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(21));
    long __bidVolume4 = __bidVolume4Internal == null ? Long.MIN_VALUE : __bidVolume4Internal;
    Double __askPrice4Internal = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(22));
    double __askPrice4 = __askPrice4Internal == null ? Double.MIN_VALUE : __askPrice4Internal;
    Long __askVolume4Internal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(23));
    long __askVolume4 = __askVolume4Internal == null ? Long.MIN_VALUE : __askVolume4Internal;
    // Arguments go in row order, which is also WarrantEntrust's declaration order, so the level
    // fields appear as 1, 3, 2, 5, 4 here too.
    return new WarrantEntrust(__code,__serialNumber,__timeInMillis,__commKey,__bidPrice1,__bidVolume1,__askPrice1,__askVolume1,__bidPrice3,__bidVolume3,__askPrice3,__askVolume3,__bidPrice2,__bidVolume2,__askPrice2,__askVolume2,__bidPrice5,__bidVolume5,__askPrice5,__askVolume5,__bidPrice4,__bidVolume4,__askPrice4,__askVolume4);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    // Any other AdditionalInformation subtype makes this cast throw ClassCastException.
    WarrantEntrust it = (WarrantEntrust)information;
    // Values are written in the same 1, 3, 2, 5, 4 level order. String.valueOf renders doubles
    // with a decimal part, so a bid price parsed from "12" comes back as "12.0", and a volume that
    // fell back to Long.MIN_VALUE comes back as "-9223372036854775808".
    return Arrays.asList(it.getCode(),String.valueOf(it.getSerialNumber()),String.valueOf(it.getTimeInMillis()),it.getCommKey(),String.valueOf(it.getBidPrice1()),String.valueOf(it.getBidVolume1()),String.valueOf(it.getAskPrice1()),String.valueOf(it.getAskVolume1()),String.valueOf(it.getBidPrice3()),String.valueOf(it.getBidVolume3()),String.valueOf(it.getAskPrice3()),String.valueOf(it.getAskVolume3()),String.valueOf(it.getBidPrice2()),String.valueOf(it.getBidVolume2()),String.valueOf(it.getAskPrice2()),String.valueOf(it.getAskVolume2()),String.valueOf(it.getBidPrice5()),String.valueOf(it.getBidVolume5()),String.valueOf(it.getAskPrice5()),String.valueOf(it.getAskVolume5()),String.valueOf(it.getBidPrice4()),String.valueOf(it.getBidVolume4()),String.valueOf(it.getAskPrice4()),String.valueOf(it.getAskVolume4()));
  }
}

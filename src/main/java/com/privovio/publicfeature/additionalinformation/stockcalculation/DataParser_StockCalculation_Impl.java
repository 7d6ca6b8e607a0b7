/*
 * Turns a 26-string positional row into a StockCalculation and back. parse walks slots 0 to 25 in
 * order, converting each one to a long, byte, int or double through PrimitiveParser. When the
 * parser returns null it substitutes that type's MIN_VALUE, except for the two estimate fields,
 * which stay nullable. The comm key at slot 12 is the only raw string. toOrigin emits the same 26
 * values in the same slot order, so any change to the layout must be made in both methods and in
 * the constructor call.
 */
package com.privovio.publicfeature.additionalinformation.stockcalculation;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_StockCalculation_Impl implements DataParser {
    @Override
    public AdditionalInformation parse(List<String> informationRaw) {
        AdditionalInformation information;
        // Slot 0 is the deal time in milliseconds. The list must have at least 26 entries, or a
        // get call throws IndexOutOfBoundsException before anything is built.
        String rawDealTimeInMillis = informationRaw.get(0);
        Long parsedDealTimeInMillis = PrimitiveParser.INSTANCE.parseLongOrNull(rawDealTimeInMillis);
        // Long.MIN_VALUE marks an unparsed integer field; for example, a null parse of slot 0
        // gives dealTimeInMillis = -9223372036854775808.
        long dealTimeInMillis = parsedDealTimeInMillis == null ? Long.MIN_VALUE : parsedDealTimeInMillis.longValue();
        String rawMajorTotalVolume = informationRaw.get(1);
        Long parsedMajorTotalVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawMajorTotalVolume);
        // The major and retail totals in slots 1 and 2 are separate fields from majorVolume and
        // retailVolume, which are read later from slots 18 and 21.
        long majorTotalVolume = parsedMajorTotalVolume == null ? Long.MIN_VALUE : parsedMajorTotalVolume.longValue();
        String rawRetailTotalVolume = informationRaw.get(2);
        Long parsedRetailTotalVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawRetailTotalVolume);
        long retailTotalVolume = parsedRetailTotalVolume == null ? Long.MIN_VALUE : parsedRetailTotalVolume.longValue();
        String rawSerialNumber = informationRaw.get(3);
        Long parsedSerialNumber = PrimitiveParser.INSTANCE.parseLongOrNull(rawSerialNumber);
        long serialNumber = parsedSerialNumber == null ? Long.MIN_VALUE : parsedSerialNumber.longValue();
        String rawTransactionType = informationRaw.get(4);
        // The transaction type is read as a byte, so its fallback is Byte.MIN_VALUE, which is
        // -128.
        Byte parsedTransactionType = PrimitiveParser.INSTANCE.parseByteOrNull(rawTransactionType);
        byte transactionType = parsedTransactionType == null ? Byte.MIN_VALUE : parsedTransactionType.byteValue();
        String rawClosePrice = informationRaw.get(5);
        Double parsedClosePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawClosePrice);
        // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), so an unparsed price
        // is stored as a tiny positive number rather than a negative one.
        double closePrice = parsedClosePrice == null ? Double.MIN_VALUE : parsedClosePrice.doubleValue();
        String rawDealAmount = informationRaw.get(6);
        Long parsedDealAmount = PrimitiveParser.INSTANCE.parseLongOrNull(rawDealAmount);
        long dealAmount = parsedDealAmount == null ? Long.MIN_VALUE : parsedDealAmount.longValue();
        String rawAveragePrice = informationRaw.get(7);
        Double parsedAveragePrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawAveragePrice);
        double averagePrice = parsedAveragePrice == null ? Double.MIN_VALUE : parsedAveragePrice.doubleValue();
        String rawBidPrice = informationRaw.get(8);
        Double parsedBidPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawBidPrice);
        double bidPrice = parsedBidPrice == null ? Double.MIN_VALUE : parsedBidPrice.doubleValue();
        String rawAskPrice = informationRaw.get(9);
        Double parsedAskPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawAskPrice);
        double askPrice = parsedAskPrice == null ? Double.MIN_VALUE : parsedAskPrice.doubleValue();
        String rawLowestPrice = informationRaw.get(10);
        Double parsedLowestPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawLowestPrice);
        double lowestPrice = parsedLowestPrice == null ? Double.MIN_VALUE : parsedLowestPrice.doubleValue();
        String rawHighestPrice = informationRaw.get(11);
        Double parsedHighestPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawHighestPrice);
        double highestPrice = parsedHighestPrice == null ? Double.MIN_VALUE : parsedHighestPrice.doubleValue();
        // Slot 12, the comm key, is passed through as-is with no parsing or fallback.
        String commKey = informationRaw.get(12);
        String rawPriceChanged = informationRaw.get(13);
        Double parsedPriceChanged = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawPriceChanged);
        double priceChanged = parsedPriceChanged == null ? Double.MIN_VALUE : parsedPriceChanged.doubleValue();
        String rawPriceChangedPercentage = informationRaw.get(14);
        Double parsedPriceChangedPercentage = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawPriceChangedPercentage);
        double priceChangedPercentage = parsedPriceChangedPercentage == null ? Double.MIN_VALUE : parsedPriceChangedPercentage.doubleValue();
        String rawCalculationIndex = informationRaw.get(15);
        // The calculation index is an int, so a null parse falls back to Integer.MIN_VALUE,
        // -2147483648.
        Integer parsedCalculationIndex = PrimitiveParser.INSTANCE.parseIntOrNull(rawCalculationIndex);
        int calculationIndex = parsedCalculationIndex == null ? Integer.MIN_VALUE : parsedCalculationIndex.intValue();
        String rawTotalVolume = informationRaw.get(16);
        Long parsedTotalVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawTotalVolume);
        // Slot 16 is the overall total volume, distinct from the major and retail totals read from
        // slots 1 and 2.
        long totalVolume = parsedTotalVolume == null ? Long.MIN_VALUE : parsedTotalVolume.longValue();
        String rawMajorBuyVolume = informationRaw.get(17);
        Long parsedMajorBuyVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawMajorBuyVolume);
        // Slots 17 to 19 hold major buy, major and major sell volumes, and slots 20 to 22 repeat
        // that pattern for retail; each falls back to Long.MIN_VALUE.
        long majorBuyVolume = parsedMajorBuyVolume == null ? Long.MIN_VALUE : parsedMajorBuyVolume.longValue();
        String rawMajorVolume = informationRaw.get(18);
        Long parsedMajorVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawMajorVolume);
        long majorVolume = parsedMajorVolume == null ? Long.MIN_VALUE : parsedMajorVolume.longValue();
        String rawMajorSellVolume = informationRaw.get(19);
        Long parsedMajorSellVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawMajorSellVolume);
        long majorSellVolume = parsedMajorSellVolume == null ? Long.MIN_VALUE : parsedMajorSellVolume.longValue();
        String rawRetailBuyVolume = informationRaw.get(20);
        Long parsedRetailBuyVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawRetailBuyVolume);
        long retailBuyVolume = parsedRetailBuyVolume == null ? Long.MIN_VALUE : parsedRetailBuyVolume.longValue();
        String rawRetailVolume = informationRaw.get(21);
        Long parsedRetailVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawRetailVolume);
        long retailVolume = parsedRetailVolume == null ? Long.MIN_VALUE : parsedRetailVolume.longValue();
        String rawRetailSellVolume = informationRaw.get(22);
        Long parsedRetailSellVolume = PrimitiveParser.INSTANCE.parseLongOrNull(rawRetailSellVolume);
        long retailSellVolume = parsedRetailSellVolume == null ? Long.MIN_VALUE : parsedRetailSellVolume.longValue();
        String rawOpenPrice = informationRaw.get(23);
        Double parsedOpenPrice = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawOpenPrice);
        // The open price sits at slot 23, after all the volume slots, even though the constructor
        // takes it among the prices.
        double openPrice = parsedOpenPrice == null ? Double.MIN_VALUE : parsedOpenPrice.doubleValue();
        // The estimated ratio (slot 24) and estimated value (slot 25) keep their boxed Double, so
        // a null parse stays null instead of taking a sentinel.
        String rawEstimatedRatio = informationRaw.get(24);
        Double estimatedRatioOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawEstimatedRatio);
        String rawEstimatedValue = informationRaw.get(25);
        Double estimatedValueOrNull = PrimitiveParser.INSTANCE.parseDoubleOrNull(rawEstimatedValue);
        // Arguments follow the constructor's order, not the list's. For example, closePrice from
        // slot 5 comes second, the estimated value (slot 25) is passed before the estimated ratio
        // (slot 24), and the calculation index from slot 15 goes last.
        information = new StockCalculation(commKey, closePrice, dealAmount, totalVolume, priceChangedPercentage, priceChanged, dealTimeInMillis, transactionType, bidPrice, askPrice, serialNumber, highestPrice, lowestPrice, openPrice, averagePrice, majorVolume, majorTotalVolume, majorBuyVolume, majorSellVolume, retailTotalVolume, retailBuyVolume, retailSellVolume, retailVolume, estimatedValueOrNull, estimatedRatioOrNull, calculationIndex);
        return information;
    }

    @Override
    public List<String> toOrigin(AdditionalInformation information) {
        // Slot order here mirrors parse. Slot 15 is written from getIndex, which carries the
        // calculation index passed last to the constructor, and slots 24 and 25 are written as the
        // estimated ratio and then the value. Each cast throws ClassCastException for any other
        // AdditionalInformation type, and the returned list is fixed-size.
        return Arrays.asList(String.valueOf(((StockCalculation) information).getDealTimeInMillis()), String.valueOf(((StockCalculation) information).getMajorTotalVolume()), String.valueOf(((StockCalculation) information).getRetailTotalVolume()), String.valueOf(((StockCalculation) information).getSerialNumber()), String.valueOf(((StockCalculation) information).getTransactionType()), String.valueOf(((StockCalculation) information).getClosePrice()), String.valueOf(((StockCalculation) information).getDealAmount()), String.valueOf(((StockCalculation) information).getAveragePrice()), String.valueOf(((StockCalculation) information).getBidPrice()), String.valueOf(((StockCalculation) information).getAskPrice()), String.valueOf(((StockCalculation) information).getLowestPrice()), String.valueOf(((StockCalculation) information).getHighestPrice()), ((StockCalculation) information).getCommKey(), String.valueOf(((StockCalculation) information).getPriceChanged()), String.valueOf(((StockCalculation) information).getPriceChangedPercentage()), String.valueOf(((StockCalculation) information).getIndex()), String.valueOf(((StockCalculation) information).getTotalVolume()), String.valueOf(((StockCalculation) information).getMajorBuyVolume()), String.valueOf(((StockCalculation) information).getMajorVolume()), String.valueOf(((StockCalculation) information).getMajorSellVolume()), String.valueOf(((StockCalculation) information).getRetailBuyVolume()), String.valueOf(((StockCalculation) information).getRetailVolume()), String.valueOf(((StockCalculation) information).getRetailSellVolume()), String.valueOf(((StockCalculation) information).getOpenPrice()), String.valueOf(((StockCalculation) information).getEstimatedRatio()), String.valueOf(((StockCalculation) information).getEstimatedValue()));
    }
}

/*
 * Returns the comm key of a UsaStockCalculation, slot 9 of its parsed row, as the target; other
 * AdditionalInformation types throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.usastockcalculation;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_UsaStockCalculation_Impl implements TargetFinder {
    @Override
    public String getTarget(AdditionalInformation information) {
        return ((UsaStockCalculation) information).getCommKey();
    }
}

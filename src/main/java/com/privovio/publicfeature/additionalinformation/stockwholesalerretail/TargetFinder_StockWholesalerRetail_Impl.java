/*
 * Gives the commKey of a StockWholesalerRetail record as its target;
 * DataParser_StockWholesalerRetail_Impl keeps that same field unparsed at row position 4.
 */
package com.privovio.publicfeature.additionalinformation.stockwholesalerretail;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a StockWholesalerRetail is its commKey.
 */
public final class TargetFinder_StockWholesalerRetail_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    StockWholesalerRetail it = (StockWholesalerRetail)information;
    return it.getCommKey();
  }
}

package com.privovio.publicfeature.additionalinformation.chipkcontributionpoint

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "RalneBexContributionPoint". Its row holds the attributes in code-point order of their names; see
 * [DataParser_RalneBexContributionPoint_Impl].
 */
data class RalneBexContributionPoint(
    /** 市值比重 */
    val marketValueProportion: Double,
    /** 是否成立 */
    val isComply: Boolean,
    /** 股票代號 */
    val stockId: String,
) : AdditionalInformation()

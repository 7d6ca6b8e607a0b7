package com.privovio.publicfeature.additionalinformation.chipkfineindustrychipflow

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 細產業籌碼流向data class
 *
 * @property commKey 類股代碼
 * @property foreignInvestorOverBuyOverSell 外資超買賣
 * @property investmentTrustOverBuyOverSell 投信超買賣
 * @property dealerOverBuyOverSell 自營超買賣
 * @property instructorNetOverBuyOverSell 法人淨超買賣
 * @property fiancingReminder 融資餘額
 * @property fiancingChanges 融資增減
 * @property lendingReminder 借券餘額
 * @property lendingChanges 借券增減
 * @property longShort 多空比
 */
data class RalneBexFineIndustryChipFlow(
    val commKey: String,
    val foreignInvestorOverBuyOverSell: Long,
    val investmentTrustOverBuyOverSell: Long,
    val dealerOverBuyOverSell: Long,
    val instructorNetOverBuyOverSell: Long,
    val fiancingReminder: Long,
    val fiancingChanges: Long,
    val lendingReminder: Long,
    val lendingChanges: Long,
    val longShort: Double
) : AdditionalInformation()

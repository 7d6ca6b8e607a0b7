package com.privovio.superdaytraderk.repositoryusecase.fundid.id142

/**
 * @param brokerIds the brokers to query, one fund-id 142 table each
 * @param yyyyMMdd the last date of the period
 * @param period how many trade dates up to [yyyyMMdd]
 */
data class FundId142Request(
    val brokerIds: List<String>,
    val yyyyMMdd: String,
    val period: Int,
)

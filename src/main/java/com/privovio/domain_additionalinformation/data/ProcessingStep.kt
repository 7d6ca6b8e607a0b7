package com.privovio.domain_additionalinformation.data

/**
 * One server-side step applied to a query's result, e.g. a filter or a take, given by its [type]
 * name and its arguments as [json].
 */
data class ProcessingStep(
    val type: String,
    val json: String,
)

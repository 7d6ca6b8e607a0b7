/*
 * Turns a response state string into a named outcome; getByCode falls back to UNKNOWN for null,
 * non-numeric or unlisted text, e.g. "2" gives NO_DATA, "7" gives UNKNOWN.
 */
package com.privovio.superdaytraderk.service.fundidzip

enum class FundIdZipResponseState(private val code: Int) {
    UNKNOWN(-1),
    FAIL(0),
    SUCCESS(1),
    NO_DATA(2),
    TIMEOUT(3);

    fun isUnknown(): Boolean = this == UNKNOWN
    fun isFail(): Boolean = this == FAIL
    fun isNoData(): Boolean = this == NO_DATA
    fun isTimeout(): Boolean = this == TIMEOUT

    companion object {
        fun getByCode(code: String?): FundIdZipResponseState {
            return values().toList().find {
                code?.toIntOrNull() == it.code
            } ?: UNKNOWN
        }
    }
}

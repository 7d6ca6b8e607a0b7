package com.privovio.hodor

/**
 * The kinds of lock a user can enable, in the order [Hodor.getEnableLocks] lists them.
 */
enum class Lock {
    Pattern,
    Biometric
}

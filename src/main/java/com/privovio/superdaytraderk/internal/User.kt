/*
 * Describes a user by identifier, application number and auth token.
 */
package com.privovio.superdaytraderk.internal

interface User {
    val guid: String
    val appId: Int
    val authToken: String
}

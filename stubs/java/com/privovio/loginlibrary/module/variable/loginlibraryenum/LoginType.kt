/*
 * Stand-in for the maker's login library's LoginType: how the member signed in.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class LoginType {
    ACCOUNT,
    AUTO_LOGIN,
    GUEST,
    AUTO_GUEST
}

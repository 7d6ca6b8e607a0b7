/*
 * Stand-in for the maker's login library's AuthorizationType: the kind of paid right in LoginResultInfo.authMap.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class AuthorizationType {
    MOBILE_PAID,
    PC_PAID
}

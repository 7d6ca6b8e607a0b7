/*
 * Stand-in for the maker's login library's LoginAction: which screen the sign-in activity opens with.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class LoginAction {
    /** sign in with the saved account, else show the sign-in form */
    AUTO_LOGIN,
    /** the sign-in form */
    TO_LOGIN,
    /** the registration screen (the stand-in signs in accounts its server knows) */
    TO_REGISTER_CELLPHONE,
    /** sign in as a new guest */
    GUEST_LOGIN
}

/*
 * Stand-in for the maker's login library's VisitBindUseParam: what VisitBindActivity needs to bind
 * a guest to an account.
 */
package com.privovio.loginlibrary.module.variable

import java.io.Serializable

data class VisitBindUseParam(val appId: Int) : Serializable

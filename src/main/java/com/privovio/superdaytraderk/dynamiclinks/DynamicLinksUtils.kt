/*
 * Declares top-level string constants: a landing URL ending in a query separator, a link domain
 * prefix and two iOS identifiers.
 */
package com.privovio.superdaytraderk.dynamiclinks

const val LINK = "https://www.landing-site.example/landing/app?"

const val DOMAIN_URI_PREFIX = "https://links.example"

const val IOS_BUNDLE_ID = "YOUR_IOS_BUNDLE_ID"

const val IOS_APP_STORE_ID = "YOUR_IOS_APP_STORE_ID"

package com.privovio.superdaytraderk.ui.theme

/*
 * The same palette under the capitalised names some screens import. Kept in its own file: a
 * lower- and an upper-case name would otherwise share one JVM getter.
 */

val ColorPrimary = colorPrimary
val ColorTitle = colorTitle
val ColorTitleDark = colorTitleDark
val ColorUnselect = colorUnselect
val ColorTwa00 = colorTwa00
val ColorCdp = colorCdp
val ColorAhNh = colorAhNh
val ColorAlNl = colorAlNl

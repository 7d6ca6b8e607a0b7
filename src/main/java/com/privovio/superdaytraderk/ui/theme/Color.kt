package com.privovio.superdaytraderk.ui.theme

import androidx.compose.ui.graphics.Color

/*
 * App 的深色主題色票 (Compose)。
 * Bull/bear follow the Taiwan market: red for up, green for down. The values match the ARGB ints
 * the charts use beside them (getSignColorInt, MaType, IndicatorType).
 */

/** 主色 */
val colorPrimary = Color(0xFFFF9023)

/** 背景 */
val colorBg = Color(0xFF1E1E20)

/** 次要背景 (卡片、列表) */
val colorBgSecondary = Color(0xFF323335)

/** 主要文字 */
val colorTitle = Color(0xFFF9F9F9)

/** 次要文字 */
val colorTitleDark = Color(0xFFB3B3B3)

/** 未選取 */
val colorUnselect = Color(0xFF757575)

/** 其他說明文字 */
val colorOther = Color(0xFF9E9E9E)

/** 分頁指示 */
val colorTabIndicator = Color(0xFF504F52)

/** 上漲 */
val colorBull = Color(0xFFF4383D)

/** 下跌 */
val colorBear = Color(0xFF5EB457)

/** 均線 */
val colorMa1 = Color(0xFF3494D7)
val colorMa2 = Color(0xFFFDE9C2)
val colorMa3 = Color(0xFFFFA8A3)
val colorMa4 = Color(0xFF23FFCA)

/** K 線指標 */
val colorTopTrader = Color(0xFFFF5C00)
val colorForeign = Color(0xFF1C18F6)
val colorInvestment = Color(0xFFFF9C54)
val colorMargin = Color(0xFFC9F864)
val colorBollinger = Color(0xFF4EE5FA)

/** 大盤加權指數線 */
val colorTwa00 = Color(0xFFFFE1AF)

/** CDP 逆勢操作系統 */
val colorCdp = Color(0xFFFFFFFF)
val colorAhNh = Color(0xFFF4383D)
val colorAlNl = Color(0xFF5EB457)

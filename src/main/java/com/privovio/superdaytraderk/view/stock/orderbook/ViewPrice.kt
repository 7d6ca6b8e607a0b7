package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.annotation.ColorRes
import com.privovio.superdaytraderk.R

/**
 * 在股票報價表上顯示用的物件
 * @param text 顯示的股價
 * @param colorType 需要設定的顏色
 */
data class ViewPrice(
    val text: String,
    val colorType: ColorType
) {
    /**
     * 商品上需要設定的顏色type
     * @param textColor 文字顏色
     * @param textBackground 文字的背景顏色
     */
    enum class ColorType(@ColorRes val textColor: Int, @ColorRes val textBackground: Int) {
        //漲停顏色
        LimitUp(R.color.title, R.color.bull),
        //多方顏色
        Bull(R.color.bull, android.R.color.transparent),
        //平盤顏色
        Normal(R.color.title, android.R.color.transparent),
        //空方顏色
        Bear(R.color.bear, android.R.color.transparent),
        //跌停顏色
        LimitDown(R.color.title, R.color.bear)
    }
}

/*
 * Turns the sign of a number into display styling and writes formatted stock figures into
 * TextViews. Positive values map to bull colours or drawables, negative ones to bear, and zero,
 * null or NaN to a neutral default. The TextView helpers format through
 * StockCategoryPriceFormatter or toAccountingSpan, colour by sign through getSignColorRes, and can
 * add a price drawable.
 */
package com.privovio.superdaytraderk.utils

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.setPriceDrawable
import com.privovio.superdaytraderk.ext.spannableStringBuilder
import com.privovio.superdaytraderk.ext.toAccountingSpan
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.ui.theme.colorBear
import com.privovio.superdaytraderk.ui.theme.colorBull
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.math.absoluteValue
import kotlin.math.sign

val defaultStockCategory = StockCategory.STOCK

fun String?.orDefault(text: String = DASH): String {
    return this ?: text
}

fun StockCategory?.orDefault(default: StockCategory = defaultStockCategory): StockCategory {
    return this ?: default
}

@ColorRes
fun getSignColorRes(value: Number?, @ColorRes default: Int = R.color.title): Int {
    // Double.sign yields 1.0, -1.0, ±0.0 or NaN, and only the first two pick a colour, so zero,
    // NaN and null all return default.
    return when (value?.toDouble()?.sign) {
        1.0 -> R.color.bull
        -1.0 -> R.color.bear
        else -> default
    }
}

/**
 * @param value Number?
 * @return Int hex 轉換成 int，供開發者 ddms 直接看的。圖表底下的十字線，官方預期給開發者看的
 */
@SuppressLint("ResourceType")
fun getSignColorInt(value: Number?): Int {
    val colorHex = when (value?.toDouble()?.sign) {
        1.0 -> 0xFFF4383D
        -1.0 -> 0xFF5EB457
        else -> 0xFFF9F9F9
    }
    // The literals are Long because their top alpha byte exceeds Int's range; toInt keeps the low
    // 32 bits, giving a packed ARGB Int that is negative.
    return colorHex.toInt()
}

fun getSignColor(value: Number?, default: Color = colorTitle): Color {
    val valueToDouble = value?.toDouble()
    return if (valueToDouble != null) {
        when {
            // Same rule as getSignColorRes: zero and NaN compare false on both sides and fall to
            // default.
            valueToDouble.sign > 0 -> colorBull
            valueToDouble.sign < 0 -> colorBear
            else -> default
        }
    } else {
        default
    }
}

@DrawableRes
fun getSignDrawableRes(value: Number?): Int {
    val valueToDouble = value?.toDouble()
    return if (valueToDouble != null) {
        when {
            valueToDouble.sign > 0 -> R.drawable.ic_price_bull
            valueToDouble.sign < 0 -> R.drawable.ic_price_bear
            else -> R.drawable.ic_price_neutral
        }
    } else {
        R.drawable.ic_price_neutral
    }
}

fun TextView.applyPrice(
    category: StockCategory,
    price: Double,
    quoteChange: Double,
) {
    val threshold = 0.09
    // Moves beyond ±0.09 (e.g. 0.1 or -0.12) get white text on a rounded fill of the sign colour;
    // smaller ones, including exactly 0.09, get sign-coloured text on a transparent fill.
    val (signColorRes, backgroundColorRes) = when {
        quoteChange > threshold -> android.R.color.white to getSignColorRes(quoteChange)
        quoteChange < -threshold -> android.R.color.white to getSignColorRes(quoteChange)
        else -> getSignColorRes(quoteChange) to android.R.color.transparent
    }
    val priceText = StockCategoryPriceFormatter(category).format(price)
    text = priceText.spannableStringBuilder(signColorRes, context)
    val shapeAppearanceModel = ShapeAppearanceModel().toBuilder()
        .setAllCornerSizes(8f)
        .build()
    val backgroundColor = context.getColorCompat(backgroundColorRes)
    // A new drawable is built on each call, so the fill follows the latest quoteChange.
    background = MaterialShapeDrawable(shapeAppearanceModel).apply {
        setTint(backgroundColor)
        setPaintStyle(Paint.Style.FILL)
    }
}

/**
 * 顯示漲跌，僅用於可能會更新的 [TextView]
 * 例: StockQuoteRowViewData.resetPrice
 *
 * @param stockCategory StockCategory 用於顯示幾位小數點
 * @param price Double 供 format 判斷是否小於一進行判斷是否需要多留一小數點
 * @param priceChange Double 供 UI 判斷符號正負值
 */
fun TextView.applyPriceChanged(
    stockCategory: StockCategory,
    price: Double,
    priceChange: Double,
    isNeedDrawable: Boolean = true
) {
    // With the drawable the amount is shown unsigned, so -1.5 becomes 1.5 beside the drawable;
    // without it the sign stays in the number.
    val changeAmountText = (if (isNeedDrawable) priceChange.absoluteValue else priceChange)
        .let {
            if (it.isValid()) {
                // The formatter is picked from price, not from the change, so the number of
                // decimals follows the price level.
                val formatter = StockCategoryPriceFormatter(stockCategory).getFormatter(price)
                formatter.format(it)
            } else {
                DASH
            }
        }
    // The colour uses the signed priceChange, because the displayed amount may be absolute.
    val signColorRes = getSignColorRes(priceChange)
    text = changeAmountText.spannableStringBuilder(signColorRes, context)
    if (isNeedDrawable) {
        this.setPriceDrawable(priceChange)
    }
}

fun TextView.applyQuoteChange(
    quoteChange: Double,
    isNeedDrawable: Boolean = false,
    positivePrefix: String = "+",
    negativePrefix: String = "-"
) {
    // quoteChange is scaled by 100, so 0.0123 shows as 1.23 with two decimals and a % unit.
    text = (quoteChange * 100).toAccountingSpan(
        context = context,
        decimal = 2,
        unit = "%",
        positivePrefix = positivePrefix,
        negativePrefix = negativePrefix
    )
    if (isNeedDrawable) {
        this.setPriceDrawable(quoteChange)
    }
}

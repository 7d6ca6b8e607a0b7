/*
 * Parcelable style settings for the stock search page, where each field is a color or drawable
 * resource id with a default from the integration module's resources. SearchViewStyle nests one
 * setting for the search box, separate SearchCellStyle values for result rows and history rows,
 * and one PopularStockCellStyle for popular-stock tags. That lets the whole set travel in a Bundle
 * as one object. SearchEditTextStyle applies the search-box setting to an EditText.
 */
package com.privovio.cunstomgroup.stylesetting.search

import android.os.Parcelable
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 搜尋框：文字、提示、底色與清除鈕。
 */
@Parcelize
data class SearchEditTextStyleSetting(
    @ColorRes val textColor: Int = R.color.custom_group_kit_text,
    @ColorRes val hintColor: Int = R.color.custom_group_kit_hint,
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_input_background,
    @DrawableRes val inputClearIcon: Int = R.drawable.ic_close
) : Parcelable

/**
 * Each color id is resolved through the target view's own context, so the colors follow that
 * context's resources and theme.
 */
object SearchEditTextStyle {
    /**
     * Each id must name a color resource, because ContextCompat.getColor throws
     * Resources.NotFoundException for an id that does not exist. Calling this again with another
     * style overwrites the same three colors.
     */
    fun appendStyleToView(targetView: EditText, style: SearchEditTextStyleSetting) {
        val context = targetView.context
        targetView.setTextColor(ContextCompat.getColor(context, style.textColor))
        targetView.setHintTextColor(ContextCompat.getColor(context, style.hintColor))
        // setBackgroundColor replaces whatever background drawable the EditText had with a plain
        // color, so a default underline or shape background does not survive.
        targetView.setBackgroundColor(ContextCompat.getColor(context, style.backgroundColor))
    }
}

/** 搜尋結果與搜尋紀錄的一列。 */
@Parcelize
data class SearchCellStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val stockKeyTextColor: Int = R.color.custom_group_kit_hint,
    @ColorRes val stockNameTextColor: Int = R.color.custom_group_kit_text,
    @ColorRes val addStockIconColor: Int = R.color.custom_group_kit_accent,
    @ColorRes val divideLineColor: Int = R.color.custom_group_kit_divider
) : Parcelable

/** 熱門搜尋的一個標籤。 */
@Parcelize
data class PopularStockCellStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_input_background,
    @ColorRes val textColor: Int = R.color.custom_group_kit_text,
    @DrawableRes val topThreeIcon: Int = R.drawable.ic_star
) : Parcelable

/**
 * 搜尋頁的風格。
 */
@Parcelize
data class SearchViewStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val searchBackgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val historyBackgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val historyTitleTextColor: Int = R.color.custom_group_kit_hint,
    @ColorRes val historyTitleBackgroundColor: Int = R.color.custom_group_kit_title_background,
    @ColorRes val historyClearIconColor: Int = R.color.custom_group_kit_icon,
    @ColorRes val popularSearchBackgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val popularSearchTitleTextColor: Int = R.color.custom_group_kit_hint,
    @ColorRes val popularSearchTitleBackgroundColor: Int = R.color.custom_group_kit_title_background,
    @ColorRes val searchResultTitleTextColor: Int = R.color.custom_group_kit_hint,
    @ColorRes val searchResultTitleBackgroundColor: Int = R.color.custom_group_kit_title_background,
    val searchEditTextStyle: SearchEditTextStyleSetting = SearchEditTextStyleSetting(),
    val searchResultCellStyle: SearchCellStyle = SearchCellStyle(),
    val historyCellStyle: SearchCellStyle = SearchCellStyle(),
    val popularStockCellStyle: PopularStockCellStyle = PopularStockCellStyle()
) : Parcelable

/*
 * Parcelable style values for the group and stock edit pages. Each field is a color, drawable or
 * string resource id with a default from the kit's resources. EditCustomGroupViewStyle nests the
 * tab style and both row styles, so one object carries all of them. In both row styles,
 * backgroundColor is the color a row returns to after a drag, and divideLineColor is the color it
 * shows while dragged, because the touch-helper callbacks pass them to DragSortCallback in those
 * roles. Because they are Parcelable, these styles can go into Bundles and fragment arguments.
 */
package com.privovio.cunstomgroup.stylesetting.edit

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.cunstomgroup.stylesetting.ButtonStyle
import com.privovio.cunstomgroup.stylesetting.EditTextStyle
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 編輯群組頁的一列。
 */
@Parcelize
data class EditCustomGroupGroupCellStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val stockTextColor: Int = R.color.custom_group_kit_text,
    @ColorRes val renameImageColor: Int = R.color.custom_group_kit_icon,
    @ColorRes val sortButtonColor: Int = R.color.custom_group_kit_icon,
    @ColorRes val divideLineColor: Int = R.color.custom_group_kit_divider,
    val editTextStyle: EditTextStyle = EditTextStyle(),
    val editButtonStyleSetting: ButtonStyle = ButtonStyle(R.string.custom_group_kit_edit_page_rename_complete)
) : Parcelable

/**
 * 編輯股票頁的一列。
 */
@Parcelize
data class EditCustomGroupStockCellStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val stockTextColor: Int = R.color.custom_group_kit_text,
    @ColorRes val sortButtonColor: Int = R.color.custom_group_kit_icon,
    @ColorRes val transferIconColor: Int = R.color.custom_group_kit_icon,
    @ColorRes val divideLineColor: Int = R.color.custom_group_kit_divider
) : Parcelable

/**
 * Colors for the group tabs: unselected and selected text, the indicator and the touch ripple. By
 * default the selected text and the indicator both use the accent color.
 */
@Parcelize
data class EditStockListTabLayoutStyle(
    @ColorRes val unselectedTabTextColor: Int = R.color.custom_group_kit_hint,
    @ColorRes val selectedTabTexColor: Int = R.color.custom_group_kit_accent,
    @ColorRes val tabIndicatorColor: Int = R.color.custom_group_kit_accent,
    @ColorRes val tabRippleColor: Int = R.color.custom_group_kit_divider
) : Parcelable

/**
 * 編輯自選股群組與股票頁的風格。
 */
@Parcelize
data class EditCustomGroupViewStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val errorMessageTextColor: Int = R.color.custom_group_kit_text,
    @ColorRes val addStockSuggestTextColor: Int = R.color.custom_group_kit_hint,
    @DrawableRes val networkErrorIcon: Int = R.drawable.custom_group_kit_network_error,
    @DrawableRes val serverErrorIcon: Int = R.drawable.custom_group_kit_server_error,
    val addGroupButtonStyle: ButtonStyle = ButtonStyle(R.string.custom_group_kit_edit_page_add_group),
    val addStockButtonStyle: ButtonStyle = ButtonStyle(R.string.custom_group_kit_edit_page_add_stock),
    val editStockListErrorButtonStyleSetting: ButtonStyle = ButtonStyle(R.string.custom_group_kit_edit_page_retry),
    val editStockListTabLayoutStyle: EditStockListTabLayoutStyle = EditStockListTabLayoutStyle(),
    val editGroupCellStyle: EditCustomGroupGroupCellStyle = EditCustomGroupGroupCellStyle(),
    val editStockCellStyle: EditCustomGroupStockCellStyle = EditCustomGroupStockCellStyle()
) : Parcelable

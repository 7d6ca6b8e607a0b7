/*
 * Parcelable styles for the add-to-group dialog. AddDialogViewStyle only wraps the per-row
 * ItemAddStockStyle, whose two color ids default to kit resources.
 */
package com.privovio.cunstomgroup.view.addstock.style

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/** 加入自選股對話框的一列 (一個群組)。 */
@Parcelize
data class ItemAddStockStyle(
    @ColorRes val groupNameTextColor: Int = R.color.custom_group_kit_text,
    @ColorRes val checkedColor: Int = R.color.custom_group_kit_accent
) : Parcelable

@Parcelize
data class AddDialogViewStyle(
    val itemAddStockStyle: ItemAddStockStyle = ItemAddStockStyle()
) : Parcelable

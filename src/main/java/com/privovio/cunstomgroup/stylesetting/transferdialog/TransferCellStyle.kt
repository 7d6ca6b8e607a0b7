package com.privovio.cunstomgroup.stylesetting.transferdialog

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 移動股票對話框的一列 (目標群組)。
 */
@Parcelize
data class TransferCellStyle(
    @ColorRes val backgroundColor: Int = R.color.custom_group_kit_background,
    @ColorRes val groupNameTextColor: Int = R.color.custom_group_kit_text,
    @ColorRes val notAbleToSelectInfoTextColor: Int = R.color.custom_group_kit_hint,
    val fromGroupInfoText: String = "目前所在群組",
    val hasInGroupInfoText: String = "已在群組中",
    @DrawableRes val fromIcon: Int = R.drawable.custom_group_kit_check_disabled,
    @DrawableRes val hasInGroupIcon: Int = R.drawable.custom_group_kit_check_disabled,
    @DrawableRes val choosingIcon: Int = R.drawable.custom_group_kit_check_on,
    @DrawableRes val unChooseIcon: Int = R.drawable.custom_group_kit_check_off
) : Parcelable

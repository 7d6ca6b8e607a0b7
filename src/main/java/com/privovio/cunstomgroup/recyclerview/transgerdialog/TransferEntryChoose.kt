package com.privovio.cunstomgroup.recyclerview.transgerdialog

/**
 * 移動股票對話框的一列 (目標群組)：股票所在的群組 ([isFrom]) 與已有它的群組不能選。
 */
data class TransferEntryChoose(
    val docNo: String,
    val groupName: String,
    val canSelect: Boolean,
    val isSelected: Boolean,
    val isFrom: Boolean
)

package com.privovio.superdaytraderk.view.addtocustomgroup

/**
 * 加入自選
 *
 * @property isAdded 是否被加入此群組
 */
data class AddCustomGroupItem(
    val isAdded: Boolean,
    val groupId: String,
    val groupName: String
)

package com.privovio.superdaytraderk.view.main.customgroup.edit.group

import com.privovio.superdaytraderk.databinding.ItemCustomGroupEditGroupDefaultBinding
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem

/**
 * The default group's row: its name only, it can be neither renamed, deleted nor moved.
 */
class CustomGroupEditGroupDefaultViewHolder(private val binding: ItemCustomGroupEditGroupDefaultBinding) :
    CustomGroupEditGroupViewHolder(binding.root) {

    override fun bind(item: CustomGroupTabItem) {
        binding.textView.text = item.groupName
    }
}

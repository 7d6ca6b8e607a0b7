/*
 * Binds a non-default group row showing its name, with delete, rename and swap controls. The
 * listeners are set once in init and route through dispatchEvent to the listener given at bind.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.group

import android.view.MotionEvent
import com.privovio.superdaytraderk.databinding.ItemCustomGroupEditGroupBinding
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem

class CustomGroupEditGroupNormalViewHolder(private val binding: ItemCustomGroupEditGroupBinding) :
    CustomGroupEditGroupViewHolder(binding.root) {

    init {
        binding.deleteImageView.setOnClickListener {
            dispatchEvent(CustomGroupEditGroupEvent.Delete)
        }

        binding.renameImageView.setOnClickListener {
            dispatchEvent(CustomGroupEditGroupEvent.Rename)
        }

        // Swap fires on touch-down; returning true claims the gesture, while later events return
        // false.
        binding.swapImageView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dispatchEvent(CustomGroupEditGroupEvent.Swap)
                true
            } else {
                false
            }
        }
    }

    override fun bind(item: CustomGroupTabItem) {
        binding.nameTextView.setText(item.groupName)
    }
}

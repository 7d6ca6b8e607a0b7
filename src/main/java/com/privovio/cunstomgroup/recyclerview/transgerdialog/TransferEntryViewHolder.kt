/*
 * Binds one group row in the transfer dialog as either a selectable switch or a disabled row with
 * an explanation. onBind first detaches both listeners, then sets the background, the group name
 * and the switch drawable, and then branches on canSelect. Selectable rows restore isSelected and
 * re-attach the given listener. Other rows are forced unchecked and show fromGroupInfoText or
 * hasInGroupInfoText, depending on isFrom.
 */
package com.privovio.cunstomgroup.recyclerview.transgerdialog

import android.graphics.drawable.StateListDrawable
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.privovio.cunstomgroup.stylesetting.transferdialog.TransferCellStyle
import com.privovio.integration.databinding.LayoutTransferStockChooseHolderBinding

class TransferEntryViewHolder(private val binding: LayoutTransferStockChooseHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun onBind(
        position: Int,
        data: TransferEntryChoose,
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener,
        cellStyle: TransferCellStyle
    ) {
        with(itemView) {
            // Listeners are cleared before isChecked changes below; otherwise a recycled holder
            // would report the new entry's state through the previous entry's listener.
            setOnClickListener(null)
            binding.chooseCheckSwitch.setOnCheckedChangeListener(null)
            setBackgroundColor(ContextCompat.getColor(context, cellStyle.backgroundColor))
            binding.customgroupNameTextView.text = data.groupName
            setSwitchBackground(data, cellStyle)

            if (data.canSelect) {
                binding.chooseCheckSwitch.isEnabled = true
                binding.chooseCheckSwitch.isChecked = data.isSelected
                // The listener is attached only after isChecked is restored, so it fires for user
                // changes and not for the bind itself.
                binding.chooseCheckSwitch.setOnCheckedChangeListener(onCheckedChangeListener)

                // Tapping anywhere on the row flips the switch, and because the listener is
                // already attached, this reaches onCheckedChangeListener just like a tap on the
                // switch.
                setOnClickListener {
                    val nextState = !binding.chooseCheckSwitch.isChecked
                    binding.chooseCheckSwitch.isChecked = nextState
                }
                binding.customgroupNameTextView.setTextColor(ContextCompat.getColor(context, cellStyle.groupNameTextColor))
                binding.infoTextView.isGone = true
            } else {
                // Disabled rows keep both listeners null from the top of onBind, so neither the
                // row nor the switch responds to taps.
                binding.chooseCheckSwitch.isEnabled = false
                binding.chooseCheckSwitch.isChecked = false
                val disableColor = ContextCompat.getColor(context, cellStyle.notAbleToSelectInfoTextColor)
                binding.customgroupNameTextView.setTextColor(disableColor)
                binding.infoTextView.text = if (data.isFrom) {
                    cellStyle.fromGroupInfoText
                } else {
                    cellStyle.hasInGroupInfoText
                }
                binding.infoTextView.setTextColor(disableColor)
                binding.infoTextView.isVisible = true
            }
        }
    }

    private fun setSwitchBackground(data: TransferEntryChoose, cellStyle: TransferCellStyle) {
        val fromHasIcon =
            if (data.isFrom)
                ContextCompat.getDrawable(itemView.context, cellStyle.fromIcon)
            else
                ContextCompat.getDrawable(itemView.context, cellStyle.hasInGroupIcon)

        val choosing = ContextCompat.getDrawable(itemView.context, cellStyle.choosingIcon)
        val unChoose = ContextCompat.getDrawable(itemView.context, cellStyle.unChooseIcon)
        // StateListDrawable uses the first state that matches, so order matters: a checked switch
        // shows choosing, an unchecked disabled one shows the from or has-in icon, and an
        // unchecked enabled one shows unChoose.
        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_checked), choosing)
        drawable.addState(intArrayOf(-android.R.attr.state_enabled), fromHasIcon)
        drawable.addState(intArrayOf(android.R.attr.state_enabled), unChoose)
        binding.chooseCheckSwitch.background = drawable
    }
}

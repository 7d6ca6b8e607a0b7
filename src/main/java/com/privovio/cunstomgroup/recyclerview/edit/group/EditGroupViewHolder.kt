/*
 * Binds one row of a group-editing list and changes its look and behavior according to the row's
 * status. The row can be a plain entry with delete, rename and drag handles, a label with a rename
 * tap target, an inline text editor for renaming or adding a group, or a read-only label. onBind
 * first applies colors for the status through setStyleColor, then shows or hides views and
 * attaches listeners. User actions are sent to two callbacks: group changes, drag and editor focus
 * go to editCallback, and row mode changes, keyed by adapter position, go to adapterCallback.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privovio.cunstomgroup.page.edit.IUpdateGroup
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.EditTextStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle
import com.privovio.integration.R

/**
 * The holder keeps no row state of its own. Each bind reads everything from the EditGroupEntry and
 * style passed to onBind.
 */
class EditGroupViewHolder(
    view: View,
    private val editCallback: IUpdateGroup,
    private val adapterCallback: IEditGroup
) :
    RecyclerView.ViewHolder(
        view
    ) {

    /**
     * Listeners capture the position and data from this call. Each set call replaces the view's
     * previous listener, so a recycled holder never keeps handlers from an earlier row.
     */
    fun onBind(
        position: Int,
        data: EditGroupEntry,
        cellStyle: EditCustomGroupGroupCellStyle
    ) {

        // Styling runs before the status branch. The branch only changes visibility and listeners,
        // so the colors for the new status are already in place when views appear.
        setStyleColor(data.status,cellStyle)
        when (data.status) {
            is EditGroupStatus.Normal -> {
                // 設定群組名
                itemView.findViewById<TextView>(R.id.group_name_textView).text = data.name
                // Deletion passes both docNo and name, so the callback receives the name as well
                // as the identifier.
                itemView.findViewById<View>(R.id.delete_touch_view).setOnClickListener {
                    editCallback.deleteGroup(data.docNo, data.name)
                }

                itemView.findViewById<View>(R.id.rename_touch_view).setOnClickListener {
                    // Tapping rename does not open an editor here. It asks the adapter to change
                    // the mode of this position, and the adapter is then expected to rebind the
                    // row.
                    adapterCallback.startEdit(position)
                }

                // Returning true consumes the long press, so no click is delivered afterwards. The
                // holder itself is handed over so the drag can be started on this row.
                itemView.findViewById<View>(R.id.move_touch_view).setOnLongClickListener {
                    editCallback.startDrag(this)
                    true
                }
            }
            is EditGroupStatus.Edit -> {
                // Shows the label and rename handle and hides the editor. This resets a recycled
                // holder that was last bound in an editing state.
                setEditingGroupVisible(false)
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).text = data.name
                itemView.findViewById<View>(R.id.edit_rename_touch_view).setOnClickListener {
                    adapterCallback.changeEdit(position)
                }
            }
            is EditGroupStatus.Editing -> {
                // Shows the EditText and complete button and hides the label, rename icon and
                // rename touch view.
                setEditingGroupVisible(true)
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).apply {
                    setText(data.name)
                    // Puts the cursor after the last character. For example, a name "Tech" of
                    // length 4 places the cursor after the h.
                    setSelection(data.name.length)
                    // The hint shows the current name when the user clears the field.
                    hint = data.name
                    // post defers the callback until after the current bind returns, so startEdit
                    // receives the EditText after its text and selection are set.
                    post {
                        editCallback.startEdit(this)
                    }
                }

                itemView.findViewById<Button>(R.id.edit_group_name_complete_button)
                    .setOnClickListener {
                        // Both endEdit calls run for any input, including blank text, and the
                        // adapter receives the raw string. Only non-blank text triggers a rename,
                        // so clearing the field ends editing without renaming.
                        itemView.findViewById<EditText>(R.id.edit_group_name_editText)?.text?.toString()?.let {
                            editCallback.endEdit()
                            adapterCallback.endEdit(position,it)
                            if (it.isNotBlank()) {
                                // edit group
                                editCallback.renameGroup(data.docNo, it)
                            }
                        }


                    }
            }
            is EditGroupStatus.AddingGroup -> {
                // Sets up the editor the same way as Editing, but completing it adds a new group
                // instead of renaming one.
                setEditingGroupVisible(true)
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).apply {
                    setText(data.name)
                    setSelection(data.name.length)
                    hint = data.name

                    post {
                        editCallback.startEdit(this)
                    }
                }
                itemView.findViewById<Button>(R.id.edit_group_name_complete_button)
                    .setOnClickListener {
                        itemView.findViewById<EditText>(R.id.edit_group_name_editText)?.text?.toString()
                            ?.let {
                                // Blank input falls back to the prefilled name. For example, a
                                // prefill of "Group 3" cleared to "" still calls addGroup("Group
                                // 3"). Here the add runs before endEdit, while Editing ends the
                                // edit before renaming.
                                if (it.isNotBlank()) {
                                    //  add group
                                    editCallback.addGroup(it)
                                } else {
                                    //  add group
                                    editCallback.addGroup(data.name)
                                }
                                editCallback.endEdit()
                                adapterCallback.endEdit(position,it)
                            }

                    }
            }
            is EditGroupStatus.AddGroupOther -> {
                // The rename controls are hidden after setEditingGroupVisible(false) has just made
                // them visible. Reversing these two steps would leave them shown.
                setEditingGroupVisible(false)
                setViewIsVisible(
                    intArrayOf(
                        R.id.edit_rename_imageView,
                        R.id.edit_rename_touch_view
                    ), false
                )
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).text = data.name
            }
        }
    }

    /**
     * The two id sets are always toggled opposite to each other, so the row shows either the
     * editor or the label with its rename controls, never both.
     */
    private fun setEditingGroupVisible(isVisible: Boolean) {
        if (isVisible) {
            setViewIsVisible(
                intArrayOf(
                    R.id.edit_group_name_editText,
                    R.id.edit_group_name_complete_button
                ),
                true
            )
            setViewIsVisible(
                intArrayOf(
                    R.id.edit_rename_imageView,
                    R.id.edit_rename_touch_view,
                    R.id.edit_group_name_textView
                ),
                false
            )

        } else {
            setViewIsVisible(
                intArrayOf(
                    R.id.edit_group_name_editText,
                    R.id.edit_group_name_complete_button
                ),
                false
            )
            setViewIsVisible(
                intArrayOf(
                    R.id.edit_rename_imageView,
                    R.id.edit_rename_touch_view,
                    R.id.edit_group_name_textView
                ),
                true
            )

        }
    }

    /**
     * GONE removes hidden views from layout rather than keeping their space. The safe call skips
     * any id that this row's layout lacks.
     */
    private fun setViewIsVisible(ids: IntArray, isVisible: Boolean) {
        ids.forEach {
            if (isVisible) {
                itemView.findViewById<View>(it)?.visibility = View.VISIBLE
            } else {
                itemView.findViewById<View>(it)?.visibility = View.GONE
            }
        }
    }

    private fun setStyleColor(status:EditGroupStatus,cellStyle: EditCustomGroupGroupCellStyle) {
        // Every status resets the background. The style fields are color resource ids, resolved
        // against the row's context.
        itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    cellStyle.backgroundColor
                )
            )
        // Each branch styles only the views its status displays. Views hidden by onBind keep
        // whatever tint they last had.
        when(status){
            EditGroupStatus.Normal -> {
                itemView.findViewById<TextView>(R.id.group_name_textView).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            cellStyle.stockTextColor
                        )
                    )
                }

                itemView.findViewById<ImageView>(R.id.rename_imageView).apply {
                    imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                itemView.context,
                                cellStyle.renameImageColor
                            )
                        )
                }

                itemView.findViewById<ImageView>(R.id.move_imageView).apply {
                    imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                itemView.context,
                                cellStyle.sortButtonColor
                            )
                        )
                }

            }
            EditGroupStatus.Edit-> {
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            cellStyle.stockTextColor
                        )
                    )
                }
                itemView.findViewById<ImageView>(R.id.edit_rename_imageView).apply {
                    imageTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                itemView.context,
                                cellStyle.renameImageColor
                            )
                        )
                }
            }
            // Editing and AddingGroup style the editor identically. Three drawables are passed to
            // cover the active, normal and unable button backgrounds.
            EditGroupStatus.Editing ->{
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).apply {
                    EditTextStyle.appendStyleToView(this,cellStyle.editTextStyle)
                }

                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).apply {
                    ButtonStyleSetting.setBackground(this,
                        cellStyle.editButtonStyleSetting,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_active_background,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_normal_background,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_unable_background)
                    ButtonStyleSetting.setText(this,cellStyle.editButtonStyleSetting)
                }
            }
            // This read-only row needs only its label colored, because its rename controls are
            // hidden in onBind.
            EditGroupStatus.AddGroupOther ->{
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).apply {
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            cellStyle.stockTextColor
                        )
                    )
                }
            }
            EditGroupStatus.AddingGroup ->{
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).apply {
                    EditTextStyle.appendStyleToView(this,cellStyle.editTextStyle)
                }

                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).apply {
                    ButtonStyleSetting.setBackground(this,
                        cellStyle.editButtonStyleSetting,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_active_background,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_normal_background,
                        R.drawable.shape_edit_customgroup_edit_group_name_button_unable_background)
                    ButtonStyleSetting.setText(this,cellStyle.editButtonStyleSetting)
                }
            }
        }
    }

}

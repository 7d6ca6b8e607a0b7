/*
 * Shows a bottom sheet holding a vertical column of buttons, each with a label and an action that
 * receives a fragment transaction. Callers gather ButtonSetting entries through Builder, often
 * from the companion's post factories. build() then hands the list and colour resources to a new
 * instance through setButton. onCreateDialog turns each entry into a Button in list order. A click
 * opens a transaction on the parent fragment manager that already removes this sheet, and passes
 * it to that entry's action.
 */
package com.privovio.community.page.main.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddableBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * One button: its label and the action run on click with a transaction that already holds this
     * sheet's removal.
     */
    data class ButtonSetting(
        val buttonText: String,
        val clickAction: (FragmentTransaction) -> Unit
    )

    /**
     * Read only in onCreateDialog, so it must be filled by setButton before the dialog is created,
     * and later changes do not reach a dialog already shown.
     */
    private val buttonList = arrayListOf<ButtonSetting>()
    private var buttonTextColor = R.color.community_forum_post_header_post_write_hint_textColor
    private var buttonBackgroundColor = R.color.community_forum_post_divider_color

    /**
     * Collects buttons and colours; its defaults match the fragment's own, so an untouched Builder
     * yields the same colours.
     */
    class Builder {
        private val buttonList = arrayListOf<ButtonSetting>()
        private var textColor =
            R.color.community_forum_post_header_post_write_hint_textColor
        private var backgroundColor = R.color.community_forum_post_divider_color

        /**
         * Buttons appear in the order added, and adding the same entry twice shows it twice.
         */
        fun addButton(button: ButtonSetting): Builder {
            buttonList += button
            return this
        }

        /**
         * Calling this with no argument resets the text colour to its default.
         */
        fun setTextColor(@ColorRes textColor: Int = R.color.community_forum_post_header_post_write_hint_textColor): Builder {
            this.textColor = textColor
            return this
        }

        fun setBackgroundColor(@ColorRes backgroundColor: Int = R.color.community_forum_post_divider_color): Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        /**
         * Each call makes a new fragment from the current list, so one Builder can build several
         * sheets.
         */
        fun build(): AddableBottomSheetDialogFragment {
            return newInstance(buttonList, textColor, backgroundColor)
        }
    }

    companion object {
        const val TAG = "AddableBottomSheetDialogFragment"

        private fun newInstance(
            buttonList: List<ButtonSetting>,
            @ColorRes textColor: Int,
            @ColorRes backgroundColor: Int
        ): AddableBottomSheetDialogFragment {
            val fragment = AddableBottomSheetDialogFragment()
            fragment.setButton(buttonList, textColor, backgroundColor)
            return fragment
        }

        /**
         * 取得刪除文章按鈕
         */
        fun getDeleteButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            // Each factory pairs a fixed label with the action made from the post and
            // isFromActivity; the action is built now, when the button is made, not at click time.
            return ButtonSetting(
                buttonText = "刪除貼文",
                clickAction = deletePostAction(post, isFromActivity)
            )
        }

        /**
         * 取得檢舉文章按鈕
         */
        fun getImpeachButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "檢舉貼文",
                clickAction = impeachPostAction(post, isFromActivity)
            )
        }

        /**
         * 取得移除公告按鈕
         */
        fun getCancelAnnouncementButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "取消公告",
                clickAction = cancelAnnouncementAction(post, isFromActivity)
            )
        }

        /**
         * 取得編輯按鈕
         */
        fun getEditButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "編輯貼文",
                clickAction = editPostAction(post, isFromActivity)
            )
        }

        /**
         * 取得設定為公告按鈕
         */
        fun getUpdateAnnouncementButton(
            post: ForumPost,
            isFromActivity: Boolean
        ): ButtonSetting {
            return ButtonSetting(
                buttonText = "設為公告",
                clickAction = updateAnnouncementAction(post, isFromActivity)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, a recreated process), the sheet has lost its buttons:
        // their click actions belong to the screen that built it and cannot be saved, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext()).apply {
            setContentView(
                LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    // This black shows only where buttons do not cover the column, such as an
                    // empty sheet with no buttons.
                    setBackgroundColor(Color.BLACK)

                    // Dividers are drawn only between children, so three buttons give two dividers
                    // and a single button gives none.
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    dividerDrawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.community_shape_forum_post_divider
                    )

                    // An empty list gives a sheet with no buttons.
                    buttonList.forEach { buttonSetting ->
                        Button(context).apply {
                            width = 0
                            text = buttonSetting.buttonText
                            setBackgroundColor(
                                ContextCompat.getColor(context, buttonBackgroundColor)
                            )
                            setTextColor(
                                ContextCompat.getColor(context, buttonTextColor)
                            )
                            // it is the transaction from dismissBefore, not the clicked view.
                            setOnClickListener {
                                dismissBefore {
                                    buttonSetting.clickAction(it)
                                }
                            }
                            addView(this)
                        }
                    }
                }
            )
        }
    }

    /**
     * The transaction is passed on uncommitted: the sheet leaves only when the block commits it,
     * so any fragment changes the block adds land in the same commit as the removal.
     */
    private fun dismissBefore(block: (FragmentTransaction) -> Unit) {
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        fragmentTransaction.remove(this)
        block(fragmentTransaction)
    }

    /**
     * Clears before copying, so a repeated call replaces the buttons rather than adding to them.
     * The entries are copied into this fragment's own list, so later changes to the caller's list
     * do not affect it.
     */
    fun setButton(
        list: List<ButtonSetting>,
        @ColorRes textColor: Int,
        @ColorRes backgroundColor: Int
    ) {
        this.buttonList.clear()
        this.buttonList.addAll(list)
        buttonTextColor = textColor
        buttonBackgroundColor = backgroundColor
    }
}

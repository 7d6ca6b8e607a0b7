/*
 * Shows a bottom sheet of actions for a forum post. Its layout and wired buttons depend on the
 * viewing user's ranking and on whether that user wrote the post. newInstance packs the post, the
 * viewing user and two flags into the fragment arguments, and onCreate reads them back into
 * fields. onCreateDialog then picks a layout, wires the click listeners and sets share visibility.
 * A click removes this sheet in a fragment transaction, then either shows a follow-up dialog in
 * that transaction or logs a share event, opens a system share chooser and commits.
 */
package com.privovio.community.page.main.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.integration.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class MoreActionBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "MoreActionBottomSheetDialogFragment"

        private const val ARG_POST = "argument_forum_post"
        private const val ARG_USER_AUTHOR = "argument_user_author"
        private const val ARG_IS_FROM_ACTIVITY = "argument_is_from_activity"
        private const val ARG_SHOW_SHARE_OPTION = "argument_show_share_option"

        fun newInstance(
            post: ForumPost,
            userAuthor: Author,
            isFromActivity: Boolean = false,
            showShareOption: Boolean
        ): DialogFragment {
            val fragment = MoreActionBottomSheetDialogFragment()
            // Values go through the arguments bundle rather than constructor fields, so the
            // framework can restore them when it recreates the fragment.
            fragment.arguments = bundleOf(
                ARG_POST to post,
                ARG_USER_AUTHOR to userAuthor,
                ARG_IS_FROM_ACTIVITY to isFromActivity,
                ARG_SHOW_SHARE_OPTION to showShareOption
            )
            return fragment
        }
    }

    /**
     * Koin injects this lazily with a qualifier. It is only read when sharing, to pick the access
     * type from the pro-user flag.
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME)

    private var forumPost: ForumPost? = null
    private var userAuthor: Author? = null
    private var isFromActivity = false
    private var showShareOption = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the fields keep their defaults: null objects and false flags.
        arguments?.also { argument ->
            forumPost = argument.getParcelable(ARG_POST)
            userAuthor = argument.getParcelable(ARG_USER_AUTHOR)
            isFromActivity = argument.getBoolean(ARG_IS_FROM_ACTIVITY)
            showShareOption = argument.getBoolean(ARG_SHOW_SHARE_OPTION)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        // With no viewing user the sheet is returned with no content view and no listeners.
        userAuthor?.let { author ->
            when (author.ranking) {
                Author.UserRanking.Normal -> {
                    // Compares the post header's author id with the viewing user's id. A missing
                    // post, header or author makes the left side null.
                    val isOwnPost = forumPost?.header?.author?.id == author.id
                    if (isOwnPost) {
                        bottomSheetDialog.setContentView(R.layout.community_layout_forum_post_bottom_sheet_dialog_normal_yours)
                    } else {
                        bottomSheetDialog.setContentView(R.layout.community_layout_forum_post_bottom_sheet_dialog_normal)
                    }
                }
                Author.UserRanking.Supervisor -> {
                    bottomSheetDialog.setContentView(R.layout.community_layout_forum_post_bottom_sheet_dialog_supervisor)
                }
                Author.UserRanking.Owner -> {
                    bottomSheetDialog.setContentView(R.layout.community_layout_forum_post_bottom_sheet_dialog_owner)
                }
            }
            // The content view must be set before these calls, since both look up buttons in it. A
            // button missing from the chosen layout is found as null and skipped.
            setButtonAction(bottomSheetDialog, author)
            setButtonVisibility(bottomSheetDialog)
        }
        return bottomSheetDialog
    }

    /**
     * The branches repeat the layout choice in onCreateDialog. A Normal user gets delete on their
     * own post and impeach on others' posts. Supervisors and Owners get both, and every ranking
     * gets share.
     */
    private fun setButtonAction(dialog: BottomSheetDialog, author: Author) {
        when (author.ranking) {
            Author.UserRanking.Normal -> {
                val isOwnPost = forumPost?.header?.author?.id == author.id
                if (isOwnPost) {
                    setDeleteAction(dialog)
                } else {
                    setImpeachAction(dialog)
                }
                setShareAction(dialog)
            }
            Author.UserRanking.Supervisor -> {
                setImpeachAction(dialog)
                setDeleteAction(dialog)
                setShareAction(dialog)
            }
            Author.UserRanking.Owner -> {
                setImpeachAction(dialog)
                setDeleteAction(dialog)
                setShareAction(dialog)
            }
        }
    }

    private fun setDeleteAction(dialog: BottomSheetDialog) {
        dialog.findViewById<View>(R.id.delete_button)?.setOnClickListener {
            // The post is read at click time, so a null post makes the button do nothing.
            forumPost?.let { post -> showDeleteCheckDialog(post) }
        }
    }

    private fun setImpeachAction(dialog: BottomSheetDialog) {
        dialog.findViewById<View>(R.id.impeach_button)?.setOnClickListener {
            forumPost?.let { post -> showImpeachDialog(post) }
        }
    }

    private fun setShareAction(dialog: BottomSheetDialog) {
        dialog.findViewById<View>(R.id.share_button)?.setOnClickListener {
            forumPost?.let { post -> sharePost(post) }
        }
    }

    private fun setButtonVisibility(dialog: BottomSheetDialog) {
        dialog.findViewById<View>(R.id.share_button)?.apply {
            // GONE rather than INVISIBLE, so the hidden share row takes no space in the sheet.
            visibility = if (showShareOption) View.VISIBLE else View.GONE
        }
    }


    /**
     * Removes this dialog in a new transaction and hands that transaction to the block,
     * which is expected to commit it.
     */
    private fun dismissBefore(block: (transaction: FragmentTransaction) -> Unit) {
        // The removal is queued before the block runs, so dismissing this sheet and whatever the
        // block does are committed as one transaction.
        parentFragmentManager.beginTransaction().run {
            remove(this@MoreActionBottomSheetDialogFragment)
            block(this)
        }
    }

    private fun showDeleteCheckDialog(post: ForumPost) {
        // DialogFragment.show(transaction, tag) adds the new dialog to the transaction and commits
        // it, so the removal and the new dialog take effect together.
        dismissBefore { transaction ->
            DeleteCheckDialogFragment.newInstance(post, isFromActivity)
                .show(transaction, DeleteCheckDialogFragment.TAG)
        }
    }

    private fun showImpeachDialog(post: ForumPost) {
        dismissBefore { transaction ->
            ImpeachDialogFragment.newInstance(post, isFromActivity)
                .show(transaction, ImpeachDialogFragment.TAG)
        }
    }

    private fun sharePost(post: ForumPost) {
        // The share event is logged at click time, before the chooser opens, so it is recorded
        // even if the user then cancels the chooser.
        dismissBefore { transaction ->
            CommunityLogger.logEvent(
                CommunityEvent.Forum.SharePost(
                    AccessType.getType(sharedPreferences.isProUser),
                    post.id,
                    PageFrom.FORUM
                )
            )
            // The post id is put into the share URL template from resources.
            val shareText = getString(R.string.community_share_url_template, post.id)
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareText)
                type = "text/plain"
            }
            // A chooser is used so the user picks the receiving app every time.
            val shareIntent = Intent.createChooser(sendIntent, getString(R.string.community_share_post_title))
            startActivity(shareIntent)
            // Unlike the other actions, no dialog commits this transaction, so it is committed
            // here. If startActivity throws, this line is not reached and the sheet is not
            // removed.
            transaction.commit()
        }
    }
}

/*
 * Shows a yes/no dialog for withdrawing a forum post's announcement status. newInstance packs the
 * post and a flag into the arguments, onCreate reads the post back, and the flag decides where the
 * shared forum view model is looked up. On confirm, the dialog replaces itself with a progress
 * dialog and then asks the view model to cancel the announcement.
 */
package com.privovio.community.page.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.integration.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class CancelAnnouncementFragment : DialogFragment() {

    companion object {
        const val TAG = "CancelAnnouncementFragment"

        private const val postKey = "argument_post_key"
        private const val fromKey = "argument_from_key"

        /**
         * Pass a false flag only when the dialog is shown by a child fragment, because
         * requireParentFragment throws when there is no parent fragment.
         */
        fun newInstance(post: ForumPost, isFromActivity: Boolean): CancelAnnouncementFragment {
            return CancelAnnouncementFragment().apply {
                arguments = bundleOf(
                    postKey to post,
                    fromKey to isFromActivity
                )
            }
        }
    }

    private var announcementPost: ForumPost? = null

    /**
     * Read on first use, and missing arguments give false, which selects the parent-fragment
     * lookup.
     */
    private val isFromActivity: Boolean by lazy {
        arguments?.getBoolean(fromKey) ?: false
    }

    // Shared with the hosting activity, resolved from this fragment or from its parent fragment
    private val parentViewModel: ForumViewModel by lazy {
        if (isFromActivity) {
            getSharedViewModel<ForumViewModel>(qualifier = COMMUNITY_FORUM_VIEWMODEL)
        } else {
            requireParentFragment().getSharedViewModel<ForumViewModel>(qualifier = COMMUNITY_FORUM_VIEWMODEL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The post stays null if none was passed, and confirming then only shows the progress
            // dialog.
            announcementPost = it.getParcelable(postKey)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("確定要取消公告嗎？")
            .setNegativeButton("取消") { _, _ ->

            }
            .setPositiveButton(R.string.community_confirm_text) { _, _ ->
                showUpdateAnnouncementDialog()
                announcementPost?.let { forumPost ->
                    parentViewModel.cancelAnnouncement(forumPost, true)
                }
            }
            .create()
    }

    /**
     * This dialog's removal and the progress dialog's addition go into one transaction, which
     * show() commits, so both changes apply together.
     */
    private fun showUpdateAnnouncementDialog() {
        parentFragmentManager.beginTransaction().also { transaction ->
            transaction.remove(this)
            ProgressingDialogFragment.newInstance().show(transaction, "Progressing")
        }
    }

}

/*
 * Asks the user to confirm deleting one forum post, which `newInstance` packs into the arguments
 * together with a flag for where the view model lives. `onCreate` reads the post back. On confirm,
 * this dialog is swapped for a progress dialog and the post is handed to the `ForumViewModel`'s
 * `deletePost`.
 */
package com.privovio.community.page.main.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.integration.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DeleteCheckDialogFragment : DialogFragment() {
    private var deletePost: ForumPost? = null
    /**
     * Absent arguments default to false, which selects the parent-fragment scope.
     */
    private val isFromActivity by lazy {
        arguments?.getBoolean(fromKey) ?: false
    }
    /**
     * Lazy, so the view model is resolved only when the user first confirms, by which time the
     * fragment is attached.
     */
    private val parentViewModel by lazy {
        if (isFromActivity) {
            requireActivity().getViewModel<ForumViewModel>(
                qualifier = COMMUNITY_FORUM_VIEWMODEL
            )
        } else {
            // `requireParentFragment` throws if this dialog was not shown from a child fragment
            // manager, so callers outside an activity must pass false only in that case.
            requireParentFragment().getSharedViewModel<ForumViewModel>(
                qualifier = COMMUNITY_FORUM_VIEWMODEL
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deletePost = it.getParcelable(postKey)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.community_delete_check_title)
            .setNegativeButton(R.string.community_dialog_cancel) { _, _ ->

            }
            .setPositiveButton(R.string.community_confirm_text) { _, _ ->
                //dialog dismiss
                //show delete dialog
                //api
                showDeleteProgressDialog()
                // Without a post in the arguments, the progress dialog still appears but nothing
                // is deleted.
                deletePost?.let {
                    parentViewModel.deletePost(it)
                }
            }
            .create()
    }

    private fun showDeleteProgressDialog() {
        val ft = parentFragmentManager.beginTransaction()

        // Removal and the new dialog share one transaction, which `show` commits, so both change
        // together.
        ft.remove(this)
        ProgressingDialogFragment.newInstance()
            .show(ft, "Progressing")
    }

    companion object {
        const val TAG = "Delete_check"
        private const val postKey = "argument_post_key"
        private const val fromKey = "argument_from_key"
        fun newInstance(post: ForumPost, isFromActivity: Boolean): DeleteCheckDialogFragment = DeleteCheckDialogFragment().apply {
            arguments = bundleOf(
                postKey to post,
                fromKey to isFromActivity
            )
        }
    }
}

/*
 * Asks the user to confirm setting a forum post as an announcement. On confirm, one fragment
 * transaction swaps this dialog for a progress dialog, and the shared ForumViewModel is asked to
 * create or update the announcement. newInstance supplies the post and a flag in the arguments,
 * and the flag decides whether the view model is taken from the activity scope or from the parent
 * fragment.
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

/**
 * 設定公告文章
 */
class CreateOrUpdateAnnouncementFragment : DialogFragment() {

    companion object {
        private const val postKey = "argument_post_key"
        private const val fromKey = "argument_from_key"
        const val TAG = "CreateOrUpdateAnnouncementFragment"
        /**
         * Storing both values in the arguments bundle lets them survive the fragment being
         * recreated.
         */
        fun newInstance(post: ForumPost, fromActivity: Boolean): CreateOrUpdateAnnouncementFragment {
            val bundle = bundleOf(
                postKey to post,
                fromKey to fromActivity
            )
            return CreateOrUpdateAnnouncementFragment().apply {
                arguments = bundle
            }
        }

    }

    private var announcementPost: ForumPost? = null

    /**
     * If the arguments are missing, this is false, so the view model is resolved from the parent
     * fragment.
     */
    private val isFromActivity: Boolean by lazy {
        arguments?.getBoolean(fromKey) ?: false
    }

    /**
     * Lazy resolution defers the lookup until the first confirm click, when the fragment is
     * attached. With the flag false, requireParentFragment throws if the dialog was not shown from
     * a child fragment manager.
     */
    private val parentViewModel: ForumViewModel by lazy {
        //activity
        if (isFromActivity) {
            getSharedViewModel<ForumViewModel>(qualifier = COMMUNITY_FORUM_VIEWMODEL)
        }
        //fragment
        else {
            requireParentFragment().getSharedViewModel<ForumViewModel>(qualifier = COMMUNITY_FORUM_VIEWMODEL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stays null when the arguments lack a post, and confirm then only shows the progress
        // dialog.
        announcementPost = arguments?.getParcelable(postKey)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(requireContext())
                .setTitle("確定要設為公告嗎？")
                .setNegativeButton("取消") { _, _ ->

                }
                .setPositiveButton(R.string.community_confirm_text) { _, _ ->
                    showUpdateAnnouncementDialog()
                    announcementPost?.run {
                        parentViewModel.createOrUpdateAnnouncement(this, true)
                    }
                }
                .create()

    }

    private fun showUpdateAnnouncementDialog() {
        requireFragmentManager()
            .beginTransaction()
            .apply {
                remove(this@CreateOrUpdateAnnouncementFragment)
                // show(transaction, tag) adds the progress dialog and commits this transaction, so
                // the removal and the add are applied together.
                ProgressingDialogFragment.newInstance().show(this, "Progressing")
            }
    }


}

/*
 * Asks the user to pick a report reason for a forum post and, on confirmation, sends the post and
 * that reason to a ForumViewModel's impeach. newInstance stores the post and a host flag in the
 * arguments. onCreate reads the post back, and the flag decides whether the view model comes from
 * the activity or from the parent fragment.
 */
package com.privovio.community.page.main.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.variable.forum.ImpeachReason
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.integration.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class ImpeachDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_POST = "argument_post_key"
        private const val ARG_IS_FROM_ACTIVITY = "argument_is_from_activity"

        const val TAG = "Impeach"

        /**
         * With the default of false, the dialog must be shown by a parent fragment, since
         * requireParentFragment is used then.
         */
        fun newInstance(
            post: ForumPost,
            isFromActivity: Boolean = false,
        ): ImpeachDialogFragment {
            return ImpeachDialogFragment().apply {
                arguments = bundleOf(
                    ARG_POST to post,
                    ARG_IS_FROM_ACTIVITY to isFromActivity,
                )
            }
        }
    }

    private val isFromActivity by lazy {
        arguments?.getBoolean(ARG_IS_FROM_ACTIVITY) ?: false
    }

    /**
     * Resolved lazily, on first use inside the positive-button click.
     */
    private val parentViewModel by lazy {
        if (isFromActivity) {
            requireActivity().getViewModel<ForumViewModel>(qualifier = COMMUNITY_FORUM_VIEWMODEL)
        } else {
            requireParentFragment().getSharedViewModel<ForumViewModel>(qualifier = COMMUNITY_FORUM_VIEWMODEL)
        }
    }

    private var post: ForumPost? = null

    /**
     * Starts at 0 to match the preselected first item, so confirming without a click reports the
     * first reason.
     */
    private var selectPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            post = bundle.getParcelable(ARG_POST)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Items follow ImpeachReason declaration order, so a clicked position indexes straight
        // back into values() on confirm.
        val reasons: Array<String> =
            ImpeachReason.values().map { it.message }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(reasons, 0) { _, position ->
                selectPosition = position
            }
            .setPositiveButton(R.string.community_impeach_action) { _, _ ->
                post?.also {
                    parentViewModel.impeach(it, ImpeachReason.values()[selectPosition])
                }
            }
            .setNegativeButton(R.string.community_dialog_cancel) { _, _ ->
            }
            .create()
    }
}

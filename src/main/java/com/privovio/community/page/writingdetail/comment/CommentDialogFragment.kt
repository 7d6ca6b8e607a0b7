/*
 * Shows the comments of one writing in a full-screen dialog, loads more pages as the list scrolls,
 * and lets the user post, delete or report a comment. newInstance packs the writing id, a draft
 * comment and the comment count into a parcelable in the arguments. onViewCreated hands that
 * bundle to CommentViewModel, wires the views and LiveData observers, and only then requests the
 * first page. From then on, the view model's count, list, page state and create/delete events
 * drive what is shown. The adapter's click listener and the scroll pagination listener both
 * receive this fragment as their parent, and the back button returns the current draft and count
 * through onCloseClick.
 */
package com.privovio.community.page.writingdetail.comment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.recyclerview.pagination.PageState
import com.privovio.community.page.writingdetail.comment.data.CommentBundle
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.comment.data.DeleteCommentEvent
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityDialogFragmentCommentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommentDialogFragment : DialogFragment() {

    companion object {
        val TAG = CommentDialogFragment::class.java.simpleName

        private const val COMMENT_BUNDLE = "comment_bundle"

        /**
         * Counts above this show as "99+" in the reply counter: 100 becomes "99+", while 99 stays
         * "99".
         */
        private const val COMMENT_COUNT_MAX = 99

        fun newInstance(
            writingId: Long,
            comment: String,
            commentCount: Int
        ): CommentDialogFragment {
            // The data travels in the arguments because the framework restores arguments when it
            // recreates the fragment; initData throws if the bundle is absent.
            return CommentDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        COMMENT_BUNDLE,
                        CommentBundle(
                            writingId = writingId,
                            comment = comment,
                            commentCount = commentCount
                        )
                    )
                }
            }
        }
    }

    private var _binding: CommunityDialogFragmentCommentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws a NullPointerException outside
     * that window. Callbacks that can fire later use _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    /**
     * Set by the host. If it is null, the back button just dismisses without reporting the draft.
     */
    var onCloseClick: ((comment: String, commentCount: Int) -> Unit)? = null

    /**
     * Lazy, so it is built on first use in initView, with this fragment given to the click
     * listener as its parent.
     */
    private val adapter by lazy {
        CommentAdapter()
            .also { target ->
                target.setOnCommentClickListener(
                    commentClickListener = commentClickListener(parent = this)
                )
            }
    }

    internal val viewModel by viewModel<CommentViewModel>()

    /**
     * Lazy because it reads the RecyclerView's layout manager, which exists only after the view is
     * inflated. The cast throws if the layout manager is not a LinearLayoutManager.
     */
    private val pagination by lazy {
        val layoutManager =
            binding.commentRecyclerView.layoutManager as LinearLayoutManager
        paginationListener(layoutManager = layoutManager, parent = this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, to take effect.
        setStyle(
            STYLE_NO_TITLE,
            R.style.CommunityTheme_WritingDetail_Dialog_Custom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CommunityDialogFragmentCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The bundle is set on the view model before loadFirstPage runs, so the first page request
        // follows it.
        initData()
        initView()
        initObserver()
        viewModel.loadFirstPage()
    }

    override fun onStart() {
        super.onStart()
        // The window is available by onStart. Stretching it to match the parent makes the dialog
        // fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        // Runs before the binding is cleared and the view is torn down.
        requireActivity().hideKeyBoard()
        _binding = null
        super.onDestroyView()
    }

    /**
     * 初始化傳進來的資料
     */
    private fun initData() {
        // If the arguments or the parcelable are missing, the chain yields null and
        // IllegalArgumentException is thrown. The second let returns Unit, so it never triggers
        // the elvis.
        arguments
            ?.let {
                it.getParcelable<CommentBundle>(COMMENT_BUNDLE)
            }
            ?.let { commentBundle ->
                viewModel.setCommentBundle(commentBundle)
                // Restores the unsent comment the caller passed in.
                binding.replyEditText.setText(commentBundle.comment)
            }
            ?: throw IllegalArgumentException("請傳入回文參數")
    }

    private fun initView() {
        binding.replyEditText.setOnClickListener {
            CommunityLogger.logEvent(CommunityEvent.WritingDetail.MessageType)
        }

        binding.backImageView.setOnClickListener {
            val comment = binding.replyEditText.text.toString()
            // If the count has not been emitted yet, it is reported as 0.
            val commentCount = viewModel.commentCount.value ?: 0
            onCloseClick?.invoke(comment, commentCount)
            // Dismissing with state loss allowed avoids an exception when the click lands after
            // the host's state has been saved.
            dismissAllowingStateLoss()
        }

        binding.commentRecyclerView.apply {
            adapter = this@CommentDialogFragment.adapter
            addOnScrollListener(pagination)
        }

        binding.replySendImageView.setOnClickListener {
            val content = binding.replyEditText.text.toString()
            // Empty input is ignored, but whitespace-only text counts as non-empty and is sent.
            if (content.isNotEmpty()) {
                CommunityLogger.logEvent(CommunityEvent.WritingDetail.SendMessage)
                viewModel.createComment(content)
            }
        }
    }

    private fun initObserver() {
        viewModel.commentCount.observe(viewLifecycleOwner) { commentCount ->
            binding.replyCommentCountTextView.text =
                commentUpperLimit(commentCount)

            // With a count of 150, the counter reads "99+" and the title shows 150. With 0, the
            // title and list are hidden and the no-comment text is shown.
            if (commentCount > 0) {
                binding.communityCommentCountTitleTextView.apply {
                    isVisible = true
                    text = getString(R.string.community_comment_total_count_name, commentCount)
                }
                binding.replyNoCommentTextView.isGone = true
                binding.commentRecyclerView.isVisible = true
            } else {
                binding.communityCommentCountTitleTextView.isGone = true
                binding.replyNoCommentTextView.isVisible = true
                binding.commentRecyclerView.isGone = true
            }
        }

        viewModel.commentListEvent.observe(viewLifecycleOwner) { event ->
            adapter.submitList(event.commentList) {
                if (event.isNeedScrollToTop) {
                    _binding?.commentRecyclerView?.scrollToPosition(0)
                }
            }
        }

        viewModel.pageState.observe(viewLifecycleOwner) { currentState ->
            when(currentState) {
                // Only the Error state is reported, as a toast. Every other state changes nothing
                // here.
                PageState.Error -> {
                    toast(R.string.community_comment_get_failure_info)
                }
                else -> { /** Ignore else case. */ }
            }
        }

        viewModel.createCommentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is CreateCommentEvent.Success -> {
                    // After a successful post, the reply button is tinted with the accent color.
                    binding.replyCommentImageButton.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.community_color_ffb13c
                        )
                    )
                    // Clears the input, then hides the keyboard and drops focus, so the field is
                    // ready for the next comment.
                    binding.replyEditText.setText("")

                    requireActivity().hideKeyBoard(binding.replyEditText)
                    binding.replyEditText.clearFocus()

                    toast(R.string.community_comment_add_success_info)
                }
                is CreateCommentEvent.Failure -> {
                    toast(R.string.community_comment_add_failure_info)
                }
            }
        }

        viewModel.deleteCommentEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is DeleteCommentEvent.Success -> {
                    toast(R.string.community_comment_delete_success_info)
                }
                is DeleteCommentEvent.Failure -> {
                    toast(R.string.community_comment_delete_failure_info)
                }
                else -> { /** Ignore. */
                }
            }
        }
    }

    private fun commentUpperLimit(commentCount: Int): String {
        // Returns the plain number up to COMMENT_COUNT_MAX; for example, 42 becomes "42" and 120
        // becomes "99+".
        return if (commentCount > COMMENT_COUNT_MAX) "99+" else "$commentCount"
    }

    /**
     * The confirm button asks the view model to delete the comment with this id. Because the
     * dialog is not cancelable, only its two buttons close it.
     */
    internal fun createDeleteDialog(commentId: Long): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.community_comment_delete_title))
            .setMessage(getString(R.string.community_comment_delete))
            .setPositiveButton(getString(R.string.community_comment_delete_confirm)) { di, _ ->
                viewModel.deleteComment(commentId)
                di.dismiss()
            }
            .setNegativeButton(getString(R.string.community_comment_cancel)) { di, _ ->
                di.dismiss()
            }
            .setCancelable(false)
            .create()
    }

    /**
     * Lists the report reasons from the string array. Choosing any one of them shows the success
     * toast and closes the dialog, and the commentId is not used by either handler.
     */
    internal fun createReportDialog(commentId: Long): AlertDialog {
        val reportTypeArray =
            resources.getStringArray(R.array.community_report_condition)
        return AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.community_comment_report_title))
            .setItems(reportTypeArray) { di, _ ->
                toast(R.string.community_comment_report_success_info)
                di.dismiss()
            }
            .setNegativeButton(getString(R.string.community_comment_cancel)) { di, _ ->
                di.dismiss()
            }
            .setCancelable(false)
            .create()
    }
}

/*
 * Defines the actions a comment row can raise and builds the dialog's implementation: hiding the
 * keyboard through the activity, delete and report as dialogs made by the fragment, and like
 * ignored. The scroll listener asks the fragment's view model for the next page.
 */
package com.privovio.community.page.writingdetail.comment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.model.usecase.getcomment.Comment

/**
 * 留言上的動作
 */
interface OnCommentClickListener {
    fun onHideKeyBoardClick()

    fun onDeleteClick(comment: Comment)

    fun onReportClick(comment: Comment)

    fun onLikeClick(comment: Comment, position: Int)
}

/**
 * 留言清單的動作：刪除與檢舉先確認
 */
internal fun commentClickListener(parent: CommentDialogFragment): OnCommentClickListener = object : OnCommentClickListener {
    override fun onHideKeyBoardClick() {
        parent.activity?.hideKeyBoard()
    }

    override fun onDeleteClick(comment: Comment) {
        parent.createDeleteDialog(comment.commentId).show()
    }

    override fun onReportClick(comment: Comment) {
        parent.createReportDialog(comment.commentId).show()
    }

    override fun onLikeClick(comment: Comment, position: Int) = Unit
}

/**
 * 捲到接近底部時讀取下一頁留言
 */
internal fun paginationListener(layoutManager: LinearLayoutManager, parent: CommentDialogFragment) =
    object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls that reach the last item count, and loadNextPage ignores calls
            // unless the state is Idle, so repeated scroll events do not stack requests.
            if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
                parent.viewModel.loadNextPage()
            }
        }
    }

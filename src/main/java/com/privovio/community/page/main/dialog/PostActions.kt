/*
 * Each builder returns a function that takes an already open FragmentTransaction.
 * DialogFragment.show(transaction, tag) adds the dialog and commits, so the caller's pending
 * changes are committed together with it. Each dialog is shown under its own TAG so it can be
 * found later. editPostAction commits without adding anything.
 */
package com.privovio.community.page.main.dialog

import androidx.fragment.app.FragmentTransaction
import com.privovio.community.variable.forum.post.ForumPost

/*
 * 貼文更多選單的按鈕動作：在關閉選單的同一個 transaction 裡開啟對應的確認對話框
 * （[isFromActivity] 讓對話框找到開啟它的畫面的 ForumViewModel）
 */

internal fun deletePostAction(post: ForumPost, isFromActivity: Boolean): (FragmentTransaction) -> Unit = { transaction ->
    DeleteCheckDialogFragment.newInstance(post, isFromActivity).show(transaction, DeleteCheckDialogFragment.TAG)
}

/**
 * Same pattern as deletion, with the impeach dialog and its tag.
 */
internal fun impeachPostAction(post: ForumPost, isFromActivity: Boolean): (FragmentTransaction) -> Unit = { transaction ->
    ImpeachDialogFragment.newInstance(post, isFromActivity).show(transaction, ImpeachDialogFragment.TAG)
}

internal fun updateAnnouncementAction(post: ForumPost, isFromActivity: Boolean): (FragmentTransaction) -> Unit = { transaction ->
    CreateOrUpdateAnnouncementFragment.newInstance(post, isFromActivity)
        .show(transaction, CreateOrUpdateAnnouncementFragment.TAG)
}

internal fun cancelAnnouncementAction(post: ForumPost, isFromActivity: Boolean): (FragmentTransaction) -> Unit = { transaction ->
    CancelAnnouncementFragment.newInstance(post, isFromActivity).show(transaction, CancelAnnouncementFragment.TAG)
}

/**
 * 社群沒有編輯貼文的畫面：只關閉選單
 */
@Suppress("UNUSED_PARAMETER")
internal fun editPostAction(post: ForumPost, isFromActivity: Boolean): (FragmentTransaction) -> Unit = { transaction ->
    transaction.commit()
}

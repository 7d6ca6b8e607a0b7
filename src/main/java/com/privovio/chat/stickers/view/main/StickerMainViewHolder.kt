/*
 * Binds one sticker-folder row in a RecyclerView: the folder name, the folder icon, and controls
 * for download, retry, delete and drag reordering. The full onBind wires the click listeners to
 * the folder and sticker ids, sets the progress maximum, then hands off to the state-only onBind.
 * That overload chooses between the edit-mode layout (delete icon and drag handle) and the layout
 * for the current download state. The icon loads in a coroutine on the holder's own MainScope, and
 * each bind cancels the previous load before starting a new one.
 */
package com.privovio.chat.stickers.view.main

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovio.chat.stickers.view.FolderBitmapProvider
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatStickerLayoutStickerMainBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class StickerMainViewHolder(
    private val binding: ChatStickerLayoutStickerMainBinding,
    private val touchHelper: ItemTouchHelper,
    private val folderBitmapProvider: FolderBitmapProvider,
    private val iDownloadStickers: IDownloadStickers,
    private val stickerMainClickListener: StickerMainClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the icon load started by the latest bind. It is cancelled before each new launch so
     * that an earlier, slower load cannot overwrite the icon of the folder now bound.
     */
    private var getFolderBitmapJob: Job? = null

    /**
     * A var so that resetScope can swap in a fresh scope, because a cancelled scope cannot start
     * new coroutines.
     */
    private var mainScope: CoroutineScope = MainScope()

    /**
     * Full bind for a row. Listeners are set again on every call, so each one captures the data of
     * the folder currently bound rather than an earlier one.
     */
    fun onBind(
        data: StickerMain,
        editMode: Boolean
    ) {
        itemView.setOnClickListener {
            stickerMainClickListener.onClick(it, data)
        }
        binding.chatStickerFolderNameTextView.text = data.folderName
        binding.chatStickerFolderDeleteImageView.setOnClickListener {
            // Passes the folder id together with all of its sticker ids, the same arguments the
            // download calls use.
            iDownloadStickers.delete(
                folderId = data.folderId,
                stickerIds = data.stickerIds
            )
        }
        binding.chatStickerDownloadButton.setOnClickListener {
            iDownloadStickers.download(
                folderId = data.folderId,
                stickerIds = data.stickerIds
            )
        }
        // Retry makes exactly the same download call as the download button.
        binding.chatStickerDownloadFailedRetryImageView.setOnClickListener {
            iDownloadStickers.download(
                folderId = data.folderId,
                stickerIds = data.stickerIds
            )
        }
        // The maximum is the sticker count, so Progress.successCount fills the bar proportionally.
        // For example, 3 of 12 stickers downloaded shows a quarter.
        binding.chatStickerDownloadProgressingProgressBar.max = data.stickerIds.size
        // Runs after the maximum is set, so any progress value applied for a Progress state is
        // measured against this folder's count.
        onBind(state = data.downloadState, editMode = editMode)
        getFolderBitmapJob?.cancel()
        getFolderBitmapJob = mainScope.launch {
            val folderBitMap = folderBitmapProvider.getFolderIcon(
                folderId = data.folderId,
                malUser = true
            )
            // A null icon falls back to the placeholder, so a recycled row never keeps the
            // previous folder's image.
            if (folderBitMap == null) {
                binding.chatStickerFolderImageImageView.setImageResource(R.drawable.chat_sticker_icon_image_placeholder)
            } else {
                binding.chatStickerFolderImageImageView.setImageBitmap(folderBitMap)
            }
        }
    }

    /**
     * Lays out the row for a download state. In edit mode the state only decides the delete icon,
     * and every download control is hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onBind(state: StickerMain.DownloadState, editMode: Boolean) {
        if (editMode) {
            // Delete appears only for a Complete folder with hasAddToShowList. INVISIBLE rather
            // than GONE keeps its space, so the row layout does not shift.
            binding.chatStickerFolderDeleteImageView.visibility =
                if (state is StickerMain.DownloadState.Complete &&
                    state.hasAddToShowList
                ) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            binding.chatStickerDetailFolderMoveImageView.setOnTouchListener(object : View.OnTouchListener {
                private val clickRangeThreshold = 10

                private val previousPosition = Pair(0f, 0f)

                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    if (event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
                        // Dragging starts on finger down through ItemTouchHelper, without waiting
                        // for a long press.
                        touchHelper.startDrag(this@StickerMainViewHolder)
                    }
                    if (event != null && event.actionMasked == MotionEvent.ACTION_UP) {
                        // A touch counts as a click when both the x and y offsets from
                        // previousPosition are under 10 px. For example, lifting at (4, 7) gives
                        // true, while (12, 3) gives false.
                        val isClickEvent =
                            Pair(
                                first = previousPosition.first - event.x,
                                second = previousPosition.second - event.y
                            ).let {
                                Pair(first = abs(it.first), second = abs(it.second))
                            }.let {
                                it.first < clickRangeThreshold &&
                                        it.second < clickRangeThreshold
                            }
                        if (isClickEvent && !editMode) {
                            view?.performClick()
                        }
                    }
                    // Returning true consumes every event on the handle, including moves and
                    // cancels.
                    return true
                }
            })
            binding.chatStickerDetailFolderMoveImageView.visibility = View.VISIBLE
            binding.chatStickerDownloadCompletedButton.visibility = View.GONE
            binding.chatStickerDownloadButton.visibility = View.GONE
            binding.chatStickerDownloadProgressingProgressBar.visibility = View.GONE
            binding.chatStickerDownloadProgressingInfoTextView.visibility = View.GONE
            binding.chatStickerDownloadFailedRetryImageView.visibility = View.GONE
        } else {
            binding.chatStickerFolderDeleteImageView.visibility = View.GONE
            binding.chatStickerDetailFolderMoveImageView.visibility = View.GONE
            // Clearing the listener means a recycled row outside edit mode cannot start a drag
            // from the handle.
            binding.chatStickerDetailFolderMoveImageView.setOnTouchListener(null)
            updateDownloadState(state)
        }
    }

    /**
     * Every branch sets all five download controls, so no visibility left over from an earlier
     * bind or from edit mode carries over.
     */
    private fun updateDownloadState(state: StickerMain.DownloadState) {
        when (state) {
            is StickerMain.DownloadState.Complete -> {
                binding.chatStickerDownloadButton.visibility = if (state.hasAddToShowList) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.chatStickerDownloadCompletedButton.visibility = if (state.hasAddToShowList) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.chatStickerDownloadProgressingProgressBar.visibility = View.GONE
                binding.chatStickerDownloadProgressingInfoTextView.visibility = View.GONE
                binding.chatStickerDownloadFailedRetryImageView.visibility = View.GONE
            }
            StickerMain.DownloadState.None -> {
                binding.chatStickerDownloadButton.visibility = View.VISIBLE
                binding.chatStickerDownloadCompletedButton.visibility = View.GONE
                binding.chatStickerDownloadProgressingProgressBar.visibility = View.GONE
                binding.chatStickerDownloadProgressingInfoTextView.visibility = View.GONE
                binding.chatStickerDownloadFailedRetryImageView.visibility = View.GONE
            }
            StickerMain.DownloadState.Fail -> {
                binding.chatStickerDownloadButton.visibility = View.GONE
                binding.chatStickerDownloadCompletedButton.visibility = View.GONE
                binding.chatStickerDownloadProgressingInfoTextView.visibility = View.GONE
                // On failure the progress bar stays visible at its last value next to the retry
                // icon, while the info text is hidden.
                binding.chatStickerDownloadProgressingProgressBar.visibility = View.VISIBLE
                binding.chatStickerDownloadFailedRetryImageView.visibility = View.VISIBLE
            }
            is StickerMain.DownloadState.Progress -> {
                binding.chatStickerDownloadButton.visibility = View.GONE
                binding.chatStickerDownloadCompletedButton.visibility = View.GONE
                binding.chatStickerDownloadFailedRetryImageView.visibility = View.GONE
                binding.chatStickerDownloadProgressingProgressBar.visibility = View.VISIBLE
                binding.chatStickerDownloadProgressingInfoTextView.visibility = View.VISIBLE
                binding.chatStickerDownloadProgressingProgressBar.progress = state.successCount
            }
        }

    }

    /**
     * Cancels every pending icon load, including the current getFolderBitmapJob, then replaces the
     * scope so that later binds can launch again.
     */
    fun resetScope() {
        mainScope.cancel()
        mainScope = MainScope()
    }
}

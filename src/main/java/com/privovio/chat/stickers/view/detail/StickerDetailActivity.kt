/*
 * Shows one sticker folder's details and lets the user download its stickers. The folder id comes
 * from the launching intent, is passed to a view model built by Koin, and is kept in the saved
 * state. The view model's stickerDetail live data then drives every screen update. Each emission
 * fills in the folder name, description and icon, switches between the download button, progress
 * bar and retry icon, and, outside a running download, resubmits the sticker grid. Leaving with
 * back reports whether the view model marked anything as changed.
 */
package com.privovio.chat.stickers.view.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatStickerActivityStickerDetailBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StickerDetailActivity : AppCompatActivity() {

    private lateinit var binding: ChatStickerActivityStickerDetailBinding

    /**
     * Stays 0 until initFolderId runs. 0 is also the fallback when neither the intent nor the
     * saved state holds the key.
     */
    private var folderId = 0

    /**
     * Koin resolves this delegate lazily on first access, so the parameter lambda reads folderId
     * at that moment. initFolderId must run before any code touches the view model, or it would be
     * built with 0.
     */
    private val stickerDetailViewModel: StickerDetailViewModel by viewModel {
        parametersOf(folderId)
    }

    private val stickerDetailAdapter: StickerDetailAdapter by lazy {
        StickerDetailAdapter(StickerDetailBitmapProvider(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatStickerActivityStickerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come before the observe call below, which is the first access that creates the view
        // model with folderId.
        initFolderId(savedInstanceState)
        binding.chatStickerDetailToolbar.apply {
            setNavigationIcon(R.drawable.chat_sticker_icon_arrow_back)
            setNavigationOnClickListener { onBackPressed() }
        }

        binding.chatStickerDetailDownloadSingleButton.apply {
            setOnClickListener {
                stickerDetailViewModel.downloadStickers()
            }
        }

        // The retry icon triggers the same download call as the download button.
        binding.chatStickerDetailDownloadFailedRetryImageView.apply {
            setOnClickListener {
                stickerDetailViewModel.downloadStickers()
            }
        }

        binding.chatStickerDetailStickersRecyclerView.apply {
            adapter = stickerDetailAdapter
            addItemDecoration(StickerDetailDecoration())
        }

        stickerDetailViewModel.stickerDetail.observe(this) {
            // Null emissions are ignored, leaving the screen as it was.
            it ?: return@observe
            setFolderInfo(it)
            setDownloadButtonState(it)
            controlDownloadProgress(it)

            // While a download is running, only the header, button and bar are refreshed. The
            // sticker list is not resubmitted on each progress step.
            if (it.downloadState is StickerDetail.DownloadState.Progress) return@observe

            // Each sticker id becomes a SingleSticker paired with the folder id from the same
            // detail.
            stickerDetailAdapter.submitList(it.stickerIds.map { id -> SingleSticker(it.folderId, id) })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STICKER_FOLDER_ID_KEY, folderId)
    }

    override fun onBackPressed() {
        dealBackPressed()
        super.onBackPressed()
    }

    // The launching intent takes precedence; the saved state is only read when there is no intent.
    private fun initFolderId(savedInstanceState: Bundle?) {
        intent?.run {
            folderId = getIntExtra(STICKER_FOLDER_ID_KEY, 0)
        } ?: kotlin.run {
            savedInstanceState?.run {
                folderId = getInt(STICKER_FOLDER_ID_KEY, 0)
            }
        }
    }

    private fun setFolderInfo(stickerDetail: StickerDetail) {
        binding.chatStickerDetailFolderNameTextView.text = stickerDetail.folderName
        binding.chatStickerDetailFolderDescriptionTextView.text = stickerDetail.folderDescription

        // Each emission starts a new coroutine tied to the activity lifecycle. A null icon falls
        // back to the placeholder drawable.
        lifecycleScope.launch {
            stickerDetailViewModel.getFolderIcon(stickerDetail.folderId, true)?.run {
                binding.chatStickerDetailFolderIconImageView.setImageBitmap(this)
            } ?: run {
                binding.chatStickerDetailFolderIconImageView.setImageResource(R.drawable.chat_sticker_icon_image_placeholder)
            }
        }
    }

    private fun setDownloadButtonState(stickerDetail: StickerDetail) {
        // The button is disabled only when the download is complete and hasAddToShowList is true.
        // A Complete state with hasAddToShowList false, or any other state, keeps it enabled with
        // the download label.
        val isEnable = when(stickerDetail.downloadState) {
            is StickerDetail.DownloadState.Complete -> {
                !stickerDetail.downloadState.hasAddToShowList
            }
            else -> true
        }

        binding.chatStickerDetailDownloadSingleButton.isEnabled = isEnable
        binding.chatStickerDetailDownloadSingleButton.text =
            if (isEnable) {
                resources.getString(R.string.chat_sticker_download_single_detail)
            } else {
                resources.getString(R.string.chat_sticker_download_single_detail_finish)
            }
    }

    private fun controlDownloadProgress(stickerDetail: StickerDetail) {
        binding.chatStickerDetailDownloadProgressingProgressBar.max = stickerDetail.stickerIds.size
        when(stickerDetail.downloadState) {
            is StickerDetail.DownloadState.Fail -> {
                binding.chatStickerDetailDownloadSingleButton.visibility = View.GONE
                binding.chatStickerDetailDownloadProgressingInfoTextView.visibility = View.GONE
                binding.chatStickerDetailDownloadFailedRetryImageView.visibility = View.VISIBLE
                // On failure the bar stays visible with its last progress, next to the retry icon.
                binding.chatStickerDetailDownloadProgressingProgressBar.visibility = View.VISIBLE
            }
            is StickerDetail.DownloadState.Progress -> {
                binding.chatStickerDetailDownloadSingleButton.visibility = View.GONE
                binding.chatStickerDetailDownloadFailedRetryImageView.visibility = View.GONE
                binding.chatStickerDetailDownloadProgressingInfoTextView.visibility = View.VISIBLE
                binding.chatStickerDetailDownloadProgressingProgressBar.visibility = View.VISIBLE
                // Progress counts stickers that downloaded successfully, against a maximum of the
                // sticker count.
                binding.chatStickerDetailDownloadProgressingProgressBar.progress = stickerDetail.downloadState.successCount
            }
            else -> {
                // The maximum follows the sticker count in every state.
                // With 12 sticker ids and a successCount of 3, the bar is a quarter full.
                binding.chatStickerDetailDownloadProgressingProgressBar.max = stickerDetail.stickerIds.size
                binding.chatStickerDetailDownloadSingleButton.visibility = View.VISIBLE
                binding.chatStickerDetailDownloadProgressingInfoTextView.visibility = View.GONE
                binding.chatStickerDetailDownloadFailedRetryImageView.visibility = View.GONE
                binding.chatStickerDetailDownloadProgressingProgressBar.visibility = View.GONE
            }
        }
    }

    private fun dealBackPressed() {
        // This is called before super.onBackPressed, so the result is set before the activity
        // finishes and is delivered to the caller.
        if (stickerDetailViewModel.hasChanged) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
    }

    companion object {
        /**
         * Shared by the intent extra and the saved-state bundle, so either source yields the same
         * folder id.
         */
        private const val STICKER_FOLDER_ID_KEY = "sticker_folder_id_key"

        /**
         * Builds the intent whose extra initFolderId reads back as folderId.
         */
        fun createIntent(context: Context, folderId: Int): Intent {
            return Intent(context, StickerDetailActivity::class.java)
                .putExtra(STICKER_FOLDER_ID_KEY, folderId)
        }
    }
}

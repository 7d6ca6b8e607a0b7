/*
 * Shows the sticker folders in a list where the user can download, delete, open and reorder them,
 * and switches the screen between a normal mode and an edit mode. The view model's isEditMode,
 * hasChanged and stickers LiveData drive the UI. Observers set up in onActivityCreated push that
 * state into the adapter and the "download all" button, and they call invalidateOptionsMenu so the
 * menu is rebuilt. Taps in the adapter, the menu, the back button and the detail screen's result
 * go back to the view model as calls. The lazy adapter reads the binding, so it must first be used
 * after onCreateView.
 */
package com.privovio.chat.stickers.view.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovio.chat.stickers.extension.setTitleColor
import com.privovio.chat.stickers.view.FolderBitmapProvider
import com.privovio.chat.stickers.view.detail.StickerDetailActivity
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatStickerFragmentStickerMainBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class StickerMainFragment : Fragment() {

    companion object {
        const val TAG = "StickerMain"

        @JvmStatic
        fun newInstance() = StickerMainFragment()

        /**
         * Passed as the request code to startActivityForResult when a folder is opened, and
         * matched in onActivityResult to know the detail screen has returned.
         */
        private const val DETAIL_RESULT_CODE = 606
    }

    private var _binding: ChatStickerFragmentStickerMainBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    private val binding get() = _binding!!

    private val stickerMainViewModel by viewModel<StickerMainViewModel>()

    /**
     * Built on first access, which happens in onActivityCreated once the binding exists, because
     * the touch helper attaches to the binding's RecyclerView here.
     */
    private val stickerMainAdapter: StickerMainAdapter by lazy {

        // Allows dragging up or down only; the swipe flags are 0, so onSwiped is never reached in
        // practice and is left empty.
        val itemTouchHelper = ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
            ) {
                override fun onSwiped(
                    viewHolder: RecyclerView.ViewHolder,
                    direction: Int
                ) {

                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // Swaps the dragged entry and the target entry in a copy of the current list
                    // and submits it. For example, dragging position 2 onto 3 makes the old item 3
                    // appear at 2 and item 2 at 3.
                    stickerMainAdapter.submitList(
                        stickerMainAdapter.currentList.toMutableList().apply {

                            val tempStickerMain = this[viewHolder.bindingAdapterPosition]
                            this[viewHolder.bindingAdapterPosition] =
                                this[target.bindingAdapterPosition]
                            this[target.bindingAdapterPosition] = tempStickerMain

                        }
                    )
                    // Reports the same pair of positions to the view model so it can record the
                    // new order; this is separate from the adapter's list, which only changes what
                    // is shown.
                    stickerMainViewModel.preferNewSorting(
                        viewHolder.bindingAdapterPosition,
                        target.bindingAdapterPosition
                    )
                    // Returning true tells ItemTouchHelper that the move was accepted.
                    return true
                }
            }
        ).apply {
            attachToRecyclerView(binding.chatStickerStickersRecyclerView)
        }

        val folderBitmapProvider = createFolderBitmapProvider()

        // Lets the adapter's rows act on a folder. Download goes to the view model at once.
        val downloadStickers = object : IDownloadStickers {
            override fun download(folderId: Int, stickerIds: List<Int>) {
                stickerMainViewModel.downloadStickers(
                    folderId = folderId,
                    stickerIds = stickerIds
                )
            }

            override fun delete(folderId: Int, stickerIds: List<Int>) {
                // Delete asks for confirmation first; only the positive button reaches
                // deleteStickers, and Cancel just closes the dialog.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.chat_confirm_to_delete_classroom_sticker_)
                    .setPositiveButton(R.string.chat_delete) { _, _ ->
                        stickerMainViewModel.deleteStickers(
                            folderId = folderId,
                            stickerIds = stickerIds
                        )
                    }
                    .setNegativeButton(R.string.chat_cancel, null)
                    .show()
            }
        }
        val stickerMainClickListener = createStickerMainClickListener()
        StickerMainAdapter(
            dragListener = itemTouchHelper,
            folderBitmapProvider = folderBitmapProvider,
            downloadStickers = downloadStickers,
            stickerMainClickListener = stickerMainClickListener
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback only runs while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In edit mode, Back only leaves edit mode. Otherwise the activity finishes
                    // with RESULT_OK.
                    if (stickerMainViewModel.isEditMode.value == true) {
                        stickerMainViewModel.toggleEditMode()
                    } else {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finishAfterTransition()
                    }
                }
            }
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            ChatStickerFragmentStickerMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.chat_sticker_main, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The same item serves as Edit and Save: its title shows Save while isEditMode is true. It
        // is white when not editing or when something has changed, and gray while editing with no
        // changes, to show that saving would do nothing.
        menu.findItem(R.id.chat_sticker_main_edit_option).apply {
            setTitle(
                if (stickerMainViewModel.isEditMode.value == true) {
                    R.string.chat_save
                } else {
                    R.string.chat_sticker_main_edit_action_title
                }
            )
            setTitleColor(
                if (stickerMainViewModel.isEditMode.value == false || stickerMainViewModel.hasChanged.value == true) {
                    Color.WHITE
                } else {
                    Color.GRAY
                }
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.chat_sticker_main_edit_option -> {

                // In edit mode with changes, this saves, shows a toast and leaves edit mode. In
                // edit mode without changes, the tap does nothing. When isEditMode is false, it
                // enters edit mode. While isEditMode is still null, neither branch runs.
                if (stickerMainViewModel.isEditMode.value == true && stickerMainViewModel.hasChanged.value == true) {
                    stickerMainViewModel.save()
                    Toast.makeText(
                        requireContext(),
                        R.string.chat_save_success,
                        Toast.LENGTH_LONG
                    ).show()
                    stickerMainViewModel.toggleEditMode()
                } else if (stickerMainViewModel.isEditMode.value == false) {
                    stickerMainViewModel.toggleEditMode()
                }

            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked.
        setHasOptionsMenu(true)
        binding.chatStickerStickersRecyclerView.adapter = stickerMainAdapter
        binding.chatStickerStickersRecyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                // If the drawable cannot be loaded, the divider keeps its default drawable.
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.chat_sticker_shape_stikcers_main_divide_itemdecoration_vertical,
                    null
                )?.let {
                    setDrawable(it)
                }
            }
        )
        binding.chatStickerDownloadAllButton.setOnClickListener {
            stickerMainViewModel.downloadAll()
        }

        // Each change also rebuilds the menu through invalidateOptionsMenu so that
        // onPrepareOptionsMenu updates the title and color. The "download all" button is hidden
        // for the whole of edit mode.
        stickerMainViewModel.isEditMode.observe(viewLifecycleOwner) { isEditMode ->
            stickerMainAdapter.toggleEditMode(isEditMode)
            requireActivity().invalidateOptionsMenu()
            if (isEditMode) {
                binding.chatStickerDownloadAllButton.visibility = View.GONE
            } else {
                binding.chatStickerDownloadAllButton.visibility = View.VISIBLE
            }
        }

        // Only the menu depends on hasChanged, so the menu's color is refreshed when it changes.
        stickerMainViewModel.hasChanged.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
        }

        stickerMainViewModel.stickers.observe(viewLifecycleOwner) { stickerMains ->
            if (stickerMains == null) return@observe
            // "Download all" stays available while some sticker isn't downloaded and shown yet
            val isAllDownload =
                stickerMains.isEmpty() || stickerMains.any { stickerMain ->
                    (stickerMain.downloadState as? StickerMain.DownloadState.Complete)?.hasAddToShowList != true
                }
            binding.chatStickerDownloadAllButton.isEnabled = isAllDownload
            binding.chatStickerDownloadAllButton.text = when (isAllDownload) {
                true -> resources.getString(R.string.chat_sticker_download_all)
                false -> resources.getString(R.string.chat_sticker_download_all_finish)
            }
            // Replaces any order shown during a drag with the view model's list.
            stickerMainAdapter.submitList(stickerMains)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            DETAIL_RESULT_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Reloads from the cache only when the detail screen returns RESULT_OK; any
                    // other result keeps the current list.
                    stickerMainViewModel.refreshFromCache()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; any later read of
        // binding throws.
        _binding = null
    }

    private fun createFolderBitmapProvider() = object : FolderBitmapProvider {
        // Passes straight through to the view model; the adapter calls it from a coroutine because
        // it is suspend.
        override suspend fun getFolderIcon(folderId: Int, malUser: Boolean): Bitmap? =
            stickerMainViewModel.getFolderIcon(folderId, malUser)
    }

    /**
     * 點一組貼圖看它的介紹
     */
    private fun createStickerMainClickListener() = object : StickerMainClickListener {
        override fun onClick(view: View, data: StickerMain) {
            // The folder's id is the only data handed to the detail screen.
            startActivityForResult(StickerDetailActivity.createIntent(requireContext(), data.folderId), DETAIL_RESULT_CODE)
        }
    }
}

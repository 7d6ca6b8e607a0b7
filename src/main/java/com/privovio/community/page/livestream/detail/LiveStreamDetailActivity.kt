/*
 * Shows a live stream player with a chat room below it, keyed by one stream id taken from the
 * intent. onCreate wires the view listeners, adds the player fragment, registers the photo-pick
 * callback, sets up the chat list and starts observing the view model. Chat polling runs only
 * between onResume and onPause. A picked photo goes from the photo button to StorageManager, then
 * through onActivityResult, and reaches DealPickImage, which hands it to the view model. The
 * sticker panel opens from its toggle button and closes on taps, on focusing the text field, or on
 * back.
 */
package com.privovio.community.page.livestream.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.page.livestream.detail.chat.LiveStreamChatAdapter
import com.privovio.community.page.livestream.detail.sticker.StickerListFragment
import com.privovio.community.page.livestream.privobex.PrivobexPlayFragment
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.utils.storage.IStorageOnResult
import com.privovio.community.utils.storage.StorageManager
import com.privovio.community.variable.livestream.ShowMessage
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityActivityLiveStreamDetailBinding
import com.orhanobut.logger.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LiveStreamDetailActivity : AppCompatActivity() {

    companion object {

        /**
         * The room (and stream) when the intent names none; the tapped stream's id comes under
         * [STREAM_ID_KEY] and is both its chat room and its player's stream.
         */
        private const val ROOM_ID = 4150
        /**
         * Intent extra key, read as a Long.
         */
        const val STREAM_ID_KEY = "live_stream_id"
    }

    /**
     * Read on first use, which is view model creation or player setup. When the extra is absent
     * the value falls back to ROOM_ID, giving 4150L.
     */
    private val streamId: Long by lazy { intent.getLongExtra(STREAM_ID_KEY, ROOM_ID.toLong()) }

    /**
     * Chat adapter.
     */
    private lateinit var chatAdapter: LiveStreamChatAdapter

    /**
     * View binding object.
     */
    lateinit var binding: CommunityActivityLiveStreamDetailBinding

    /**
     * Live stream detail view model.
     */
    private val viewModel: LiveStreamDetailViewModel by viewModel {
        // The view model gets the id as an Int, while the player fragment gets it as a String.
        parametersOf(streamId.toInt())
    }

    /**
     * Layout manager.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Deal pick image.
     */
    private val dealPickImage by lazy {
        // Kept as one instance so the callback registered in onCreate is the same object for the
        // activity's whole life.
        DealPickImage()
    }

    /**
     * One listener is shared by several views and dispatches on view id.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.back_imageView -> {
                finish()
            }
            R.id.sticker_toggleButton -> {
                // A click on the toggle only hides the keyboard here; the panel itself follows the
                // checked state in stickerCheckedListener.
                hideKeyBoard()
            }
            R.id.message_editText -> {
                hideStickers()
            }
            R.id.photo_imageView -> {
                // The picked photo comes back through onActivityResult, which StorageManager
                // passes on to DealPickImage.
                StorageManager.getInstance().startGetStoragePhoto(this)
            }
            R.id.reply_send_imageView -> {
                val message = binding.messageEditText.text.toString()
                // Empty or whitespace-only text is dropped. The field is cleared only later, when
                // sendTextSuccess emits a non-null value.
                if(message.isBlank()){
                    return@OnClickListener
                }
                viewModel.sendText(text = message)
            }
        }
    }

    /**
     * The fragment is found by tag so it is added only once. Unchecking just hides the frame and
     * keeps the fragment for the next opening.
     */
    private val stickerCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        val fragment = supportFragmentManager.findFragmentByTag("StickerListFragment")
        if (isChecked) {
            binding.stickerListFrameLayout.visibility = View.VISIBLE
            if (fragment == null) {
                supportFragmentManager.beginTransaction().apply {
                    add(R.id.sticker_list_frameLayout, StickerListFragment::class.java.newInstance().apply {
                        arguments = null
                    }, "StickerListFragment")
                    commit()
                }
            }
        } else {
            binding.stickerListFrameLayout.visibility = View.GONE
        }
    }

    /**
     * Focus gained closes the sticker panel; focus lost hides the keyboard.
     */
    private val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v.id) {
            R.id.message_editText -> {
                if (hasFocus) {
                    hideStickers()
                } else {
                    hideKeyBoard()
                }
            }
        }
    }

    private val gestureDetector by lazy {
        // Any single tap on the chat list closes stickers and the keyboard. If the tap lands on an
        // image message, that image opens in PhotoDetailActivity.
        GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                hideStickers()
                hideKeyBoard()

                if(e != null){
                    // A tap between rows or outside any item ends here without opening anything.
                    val touchView = binding.contentRecyclerView.findChildViewUnder(e.x, e.y) ?: return super.onSingleTapUp(e)
                    val holder = binding.contentRecyclerView.findContainingViewHolder(touchView) ?: return super.onSingleTapUp(e)

                    // getOrNull turns a NO_POSITION (-1) or stale position into null, which falls
                    // through to the else branch.
                    val message = chatAdapter.currentList.getOrNull(holder.bindingAdapterPosition)
                    when(message?.messageType){
                        ShowMessage.Type.IMAGE_ME, ShowMessage.Type.IMAGE_OTHER -> {
                            message?.imageUrl?.let { imageUrl ->
                                val intent = PhotoDetailActivity.createIntent(this@LiveStreamDetailActivity, imageUrl)
                                startActivity(intent)
                            }
                        }
                        else -> Unit
                    }
                }
                // The tap is never consumed, so the list and its rows still receive it.
                return super.onSingleTapUp(e)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommunityActivityLiveStreamDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener(onClickListener)
        binding.stickerToggleButton.setOnCheckedChangeListener(stickerCheckedListener)
        // The toggle gets both a checked-change listener and a click listener, and both run on a
        // tap.
        binding.stickerToggleButton.setOnClickListener(onClickListener)
        binding.photoImageView.setOnClickListener(onClickListener)
        binding.messageEditText.onFocusChangeListener = onFocusChangeListener
        binding.messageEditText.setOnClickListener(onClickListener)
        binding.replySendImageView.setOnClickListener(onClickListener)
        binding.photoImageView.setOnClickListener(onClickListener)

        //Setup privobex player.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.live_stream_player_frameLayout, PrivobexPlayFragment.newInstance(streamId.toString()))
            commit()
        }

        //Register callback, when finish select photo that need to do something.
        StorageManager.getInstance().registerCallback(dealPickImage)

        initChatRecyclerView()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so StorageManager can match its own request code and call DealPickImage.
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A first back press closes an open sticker panel; only the next press leaves the screen.
        if(binding.stickerListFrameLayout.visibility == View.VISIBLE){
            hideStickers()
        }else{
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling for new messages runs only while the screen is in the foreground.
        viewModel.fetchNewMessages()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopFetchNewMessages()
    }

    /**
     * Init chat recycler view.
     */
    private fun initChatRecyclerView() {
        layoutManager = LinearLayoutManager(this)
        chatAdapter = LiveStreamChatAdapter(
            requestManager = Glide.with(this)
        )

        binding.contentRecyclerView.let {
            it.layoutManager = layoutManager
            it.adapter = chatAdapter
        }

        binding.contentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires each time scrolling settles at the very top. It asks for messages older
                // than the first item's id; if the first item's id is 120, it calls
                // fetchOldMessages(120).
                if(newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)){
                    chatAdapter.currentList.getOrNull(0)?.let {
                        viewModel.fetchOldMessages(it.id)
                    }
                }
            }
        })

        binding.contentRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener{
            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // Events are only observed here, and false is returned, so the RecyclerView keeps
                // scrolling and its children keep getting touches.
                gestureDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

        })
    }

    /**
     * Observe viewModel all livedata.
     */
    private fun observeViewModel() {
        viewModel.fetchLatestError.observe(this) {
            Logger.d("fetchLatestError $it")
        }

        viewModel.fetchOldError.observe(this) {
            Logger.d("fetchOldError $it")
        }

        viewModel.initError.observe(this) {
            Logger.d("initError $it")
        }

        viewModel.sendTextError.observe(this){
            Logger.d("sendTextError $it")
        }

        viewModel.sendStickerError.observe(this){
            Logger.d("SendStickerError $it")
        }

        viewModel.sendImageError.observe(this){
            Logger.d("sendImageError $it")
        }

        viewModel.onlineMemberCount.observe(this) {
            binding.onlineCountTextView.text =
                getString(R.string.community_live_steam_online_count, "$it")
        }

        viewModel.sendTextSuccess.observe(this) {
            if(it == null){
                return@observe
            }

            binding.messageEditText.text.clear()
        }

        viewModel.showMessages.observe(this){
            // Measured before the new list is applied. With 20 items and the last visible position
            // at 19, 19 + 1 == 20 is true. An empty list gives -1 + 1 == 0, which is also true.
            val isEnd = layoutManager.findLastVisibleItemPosition() + 1 == chatAdapter.itemCount
            // The callback runs after the diff has been applied, so itemCount already reflects the
            // new list.
            chatAdapter.submitList(it.second){
                // Because of the short-circuit, poll() runs only when not already at the end. A
                // queued scroll request is therefore consumed only when it is the reason to
                // scroll.
                if(isEnd || it.first.poll() != null){
                    // Guards against scrolling to position -1 on an empty list.
                    if(chatAdapter.itemCount > 0) {
                        binding.contentRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
                    }
                }
            }
        }

        // Called only after every observer above is attached.
        viewModel.initChatroom()
    }

    private fun hideStickers() {
        // Clearing the check fires stickerCheckedListener, which hides the panel frame.
        if (binding.stickerToggleButton.isChecked) {
            binding.stickerToggleButton.isChecked = false
        }
    }

    /**
     * Declared inner so it can reach the activity's viewModel.
     */
    private inner class DealPickImage : IStorageOnResult {
        override fun onSuccess(photoPath: Uri) {
            viewModel.sendImage(photoPath)
        }

        override fun onCancel() {
            Logger.d("Cancel")
        }

        override fun onError(resultCode: Int, t: Throwable?) {
            Logger.d("resultCode: $resultCode, error: $t")
        }
    }
}

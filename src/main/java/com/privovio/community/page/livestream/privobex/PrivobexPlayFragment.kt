/*
 * Plays one live stream, whose id is passed in the fragment arguments, through a media core shared
 * with the activity-scoped PrivobexPlayViewModel. onViewCreated sets up the player view, starts
 * observing the ViewModel's mediaCore LiveData and asks the ViewModel to create the core. When a
 * core arrives, the observer attaches the player view and the controller callback if the browser
 * is connected, then streamLoad requests the item "live:<id>" and itemCallback starts playback and
 * may subscribe to it. latestLiveVideoId and lastSubscriptionId carry state between these
 * callbacks, and onPause detaches the callback and stops playback.
 */
package com.privovio.community.page.livestream.privobex

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.integration.databinding.CommunityFragmentPrivobexPlayBinding
import com.orhanobut.logger.Logger
import io.privobex.android.sdk.media.PrivobexMediaCore
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class PrivobexPlayFragment : Fragment() {

    companion object {
        private const val STREAM_ID_KEY = "community_stream_id_key"

        /**
         * The id is stored in the arguments bundle rather than a field, so it survives fragment
         * recreation and is read back in onCreate.
         */
        fun newInstance(streamId: String): PrivobexPlayFragment {
            return PrivobexPlayFragment().apply {
                arguments = bundleOf(STREAM_ID_KEY to streamId)
            }
        }
    }

    /**
     * ViewBinding.
     */
    private var _binding: CommunityFragmentPrivobexPlayBinding? = null

    /**
     * Privobex core，要播放的對象基礎。
     */
    private var privobexMediaCore: PrivobexMediaCore? = null

    /**
     * 透過Arguments 拿到直播ID。
     */
    private var streamId: String? = null

    /**
     * ViewModel。
     */
    private val privobexPlayViewModel by sharedViewModel<PrivobexPlayViewModel>()

    /**
     * Throws NullPointerException outside the window from onCreateView to onDestroyView, because
     * _binding is null there.
     */
    private val binding: CommunityFragmentPrivobexPlayBinding
        get() = _binding!!

    /**
     * 最後載入的直播ID。
     */
    private var latestLiveVideoId = ""

    /**
     * 儲存最後次訂閱的parentId。
     */
    private var lastSubscriptionId = ""

    /**
     * Created once on first use; the controller is read through the fragment getter on every
     * access, so it always sees the activity's current controller.
     */
    private val mediaControllerCallback by lazy {
        CustomMediaControllerCallback(true, object : CustomMediaControllerCallback.ActionCallback {

            override val mediaControllerCompat: MediaControllerCompat?
                get() = this@PrivobexPlayFragment.mediaControllerCompat

            override val audioSwitch: Switch? = null

            override fun setIsRestart(isRestart: Boolean) {}
        })
    }

    private val itemCallback: MediaBrowserCompat.ItemCallback by lazy {
        object : MediaBrowserCompat.ItemCallback() {
            override fun onItemLoaded(item: MediaBrowserCompat.MediaItem?) {
                if (item == null) {
                    return
                }
                val itemId: String? = item.description.mediaId
                val title: CharSequence? = item.description.title
                val description = item.description.description
                val thumbnail = item.description.iconUri
                // Bundle.getLong returns 0 for a missing key, and the whole value is null when
                // extras is null; these values are only logged.
                val rawViews = item.description.extras?.getLong("play_count_sum")
                val rawDuration = item.description.extras?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                Logger.d("ID: $itemId, Title: $title, Description: $description, Thumbnail: $thumbnail, Views: $rawViews, Duration: $rawDuration")
                // Uses the id recorded by streamLoad, not the loaded item's id. For "abc" it plays
                // "live:abc" and, if the item is browsable, subscribes with subId "abc" and
                // parentId "live:abc".
                val streamId = latestLiveVideoId
                if (streamId.isBlank()) {
                    return
                }
                val mediaId = "live:$streamId"
                mediaControllerCompat?.transportControls?.playFromMediaId(mediaId, null)
                // Playback has already been requested at this point, so a non-browsable item still
                // plays but gets no subscription.
                if (item.isBrowsable.not()) {
                    return
                }
                subscribe(streamId, mediaId)
            }
        }
    }

    /**
     * Resolved again on each access; it is null when the fragment is detached or the activity has
     * no controller, and every caller uses ?. so those calls do nothing.
     */
    private val mediaControllerCompat: MediaControllerCompat?
        get() = activity?.let { MediaControllerCompat.getMediaController(it) }

    /**
     * Null until the observer stores the core delivered by the ViewModel.
     */
    private val mediaBrowserCompat: MediaBrowserCompat?
        get() = privobexMediaCore?.mediaBrowser

    /**
     * 取出直播ID。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, streamId stays null and the observer never loads a stream.
        arguments?.let { bundle ->
            streamId = bundle.getString(STREAM_ID_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = CommunityFragmentPrivobexPlayBinding.inflate(
            inflater,
            container,
            false
        )
        _binding = view
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //設定ratio。
        binding.privobexPlayerAspectRatioFrameLayout.setAspectRatio(1.778f)
        //設定播放的view。
        binding.privobexPlayerView.initialize(requireActivity())

        //observe privobex core已準備好。
        observeViewModel()
        //初始化 PrivobexPlay core物件。
        privobexPlayViewModel.initCore()
    }

    override fun onPause() {
        super.onPause()
        // No onResume restarts playback; it starts again only when the observer fires for a new
        // view.
        mediaControllerCompat?.unregisterCallback(mediaControllerCallback)
        mediaControllerCompat?.transportControls?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is bound to viewLifecycleOwner, so it is removed here and cannot touch the
        // cleared binding.
        _binding = null
    }

    /**
     * observe privobex core已準備好。
     */
    private fun observeViewModel() {
        // Null emissions are ignored.
        privobexPlayViewModel.mediaCore.observe(viewLifecycleOwner) { mediaCore ->
            mediaCore ?: return@observe
            privobexMediaCore = mediaCore
            Logger.d("PrivobexMediaCore Loading is finish.")
            mediaCore.run {
                // The ViewModel publishes the core from onConnected, so the browser is normally
                // connected when this runs.
                if (mediaBrowser.isConnected) {
                    setUiContainer(binding.privobexPlayerView)
                    mediaControllerCompat?.registerCallback(mediaControllerCallback)
                }
            }
            // Runs on every emission, so each one requests the live item again.
            streamId?.let { streamId ->
                streamLoad(streamId)
            }
        }
    }

    /**
     * 訂閱。
     */
    private fun subscribe(
        subId: String,
        parentId: String,
        actionCallback: CustomSubscriptionCallback.ActionCallback? = null
    ) {
        // A blank parent is ignored and leaves lastSubscriptionId unchanged.
        if (parentId.isBlank()) {
            return
        }
        // Only the latest parent is recorded, so unsubscribe removes just that one and earlier
        // subscriptions stay active.
        lastSubscriptionId = parentId
        mediaBrowserCompat?.subscribe(
            parentId,
            CustomSubscriptionCallback(subId, actionCallback)
        )
    }

    /**
     * 影片ID取出播放資料路徑。
     */
    private fun streamLoad(streamId: String) {
        latestLiveVideoId = streamId
        // The id is recorded even without a controller, but the item is requested only when a
        // controller exists.
        mediaControllerCompat ?: return
        mediaBrowserCompat?.getItem("live:$latestLiveVideoId", itemCallback)
    }

    private fun vodLoad(mediaId: String) {
        // Subscribes to "vods" with the wanted media id as subId; dealLoad searches the children
        // returned.
        subscribe(mediaId, "vods", object : CustomSubscriptionCallback.ActionCallback {
            override fun onChildrenLoaded(
                subId: String,
                parentId: String,
                children: List<MediaBrowserCompat.MediaItem>
            ) {
                dealLoad(subId, parentId, children)
            }
        })
    }

    /**
     * 處理loading。
     */
    private fun dealLoad(subId: String, parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
        if (children.isEmpty()) {
            return
        }
        // Takes the first child whose id equals subId; non-playable matches end the search.
        val item = children.firstOrNull { it.mediaId == subId }
        when {
            item != null -> {
                if (!item.isPlayable) {
                    return
                }
                mediaControllerCompat?.transportControls?.playFromMediaId(item.mediaId, null)
            }
            else -> {
                // A null or blank token ends the search. Otherwise the current parent is
                // unsubscribed and the token becomes the next parent. For example, "v9" missing
                // from "vods" with token "t2" leads to a subscription to "t2" with the same
                // handling.
                val extraPageToken = Utils.extractPageToken(children) ?: return
                if (extraPageToken.isNotBlank()) {
                    unsubscribe()
                    subscribe(subId, extraPageToken, object : CustomSubscriptionCallback.ActionCallback {
                        override fun onChildrenLoaded(
                            subId: String,
                            parentId: String,
                            children: List<MediaBrowserCompat.MediaItem>
                        ) {
                            dealLoad(subId, parentId, children)
                        }
                    })
                }
            }
        }
    }

    private fun stopPlayer() {
        mediaControllerCompat?.transportControls?.stop()
    }

    private fun unsubscribe() {
        // Does nothing before a core arrives or before any subscription; lastSubscriptionId is not
        // cleared afterwards.
        privobexMediaCore ?: return
        if (lastSubscriptionId.isBlank()) {
            return
        }
        mediaBrowserCompat?.unsubscribe(lastSubscriptionId)
    }
}

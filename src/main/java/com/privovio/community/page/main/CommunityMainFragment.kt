/*
 * Builds the community main screen as a fragment whose tabs each host a child page. newInstance
 * packs a CommunityUseParam into the arguments bundle. onCreate unpacks it: identity and user
 * values go into the injected CommunitySharedPreferences, while style, tab and page-limit settings
 * stay in fields. onViewCreated then builds the tab pages, back button and styling, and starts
 * observing the view model. Back handling goes two ways: the on-screen button calls the host's
 * listener, and onBackPressed passes the press to the selected child page.
 */
package com.privovio.community.page.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.privovio.community.di.COMMUNITY_MAIN_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoTags
import com.privovio.community.style.main.CommunityMainStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.CommunityTabSelect
import com.privovio.community.variable.CommunityUseParam
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.writing.UtmParameters
import com.privovio.integration.databinding.CommunityFragmentCommunityMainBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.logger.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 社群主頁面
 */
internal class CommunityMainFragment : Fragment(), BackPressesHandler {
    /**
     * 有關於 [CommunityMainFragment] 事件監聽函式
     */
    interface OnCommunityMainBackPressListener {
        /**
         * 使用者點擊上一頁
         */
        fun onCommunityMainBackPress()
    }

    /**
     * Assigned in onAttach only when the host context implements the interface, and cleared in
     * onDetach. When null, initBackButton hides the back button.
     */
    private var onBackPressListener: OnCommunityMainBackPressListener? = null
    private var _binding: CommunityFragmentCommunityMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    /**
     * The delegate is lazy and its parameter factory reads communityMainStyle, so the view model
     * must first be touched after onCreate has assigned the style. Its first use is
     * observeViewModel, called from onViewCreated.
     */
    private val mainViewModel: CommunityMainViewModel by viewModel(COMMUNITY_MAIN_VIEWMODEL) {
        parametersOf(communityMainStyle.mainImage)
    }
    /**
     * Assigned in initViewPager. onBackPressed reads it to look up the child fragment at the
     * selected tab position.
     */
    private lateinit var viewPager2: CommunityFragmentPagerAdapter
    /**
     * Assigned in onCreate, either from the arguments or as a default-constructed style when there
     * are no arguments.
     */
    private lateinit var communityMainStyle: CommunityMainStyle
    private lateinit var tabSelect: CommunityTabSelect
    /**
     * Stays null when there are no arguments. checkTabSelect treats every flag read through a null
     * value as false.
     */
    private var pageShowLimit: ForumPageSelect? = null

    /**
     * Koin injects this by the named qualifier. onCreate writes the identity, author, course, tag
     * and UTM values from the arguments into it.
     */
    private val sharedPreferencesImpl: CommunitySharedPreferences by inject(
        COMMUNITY_SHARED_PREFERENCES_NAME
    )

    /**
     * Paid remains the value whenever the arguments hold no VideoSource.
     */
    private var videoSource: VideoSource = VideoSource.Paid

    /**
     * 取得俱樂部標籤清單
     */
    private val tagList: VideoTags by lazy {
        // Read once, on first access, which happens only when checkTabSelect adds the video tab. A
        // missing argument becomes an empty tag list.
        val params =
            arguments?.getParcelable<VideoTags>(videoTagsKey) ?: VideoTags(listOf())
        params
    }

    /**
     * 取得 youtube channel ID
     */
    private val youtubeChannelId: String? by lazy {
        // Null when the arguments are missing or hold no channel ID. It is passed to the video
        // page as is.
        val params = arguments?.getString(youtubeChannelIdKey)
        params
    }

    companion object {
        const val TAG = "community_main_fragment"

        /**
         * The first three keys are built from TAG, and the rest are fixed strings.
         */
        private const val appIdKey = "${TAG}_appId"
        private const val guidKey = "${TAG}_guid"
        private const val authorKey = "${TAG}_authorKey"
        private const val communityIdKey = "community_community_id_key" // Long:-1
        private const val authorityKey = "community_community_provider_authority_key" //String:""
        private const val tabSelectKey = "community_tabSelect_key" //CommunityTabSelect
        private const val courseKey = "community_course_key" //String:""
        private const val forumPageSelectKey = "community_forumPage_select_key" //ForumPageSelect

        // 樣式設定key
        private const val communityMainStyleKey = "community_main_style_key" // CommunityMainStyle
        /**
         * The notes tags and co-author IDs are stored as comma-joined strings and split back into
         * lists in onCreate.
         */
        private const val notesTagsKey = "community_notes_tags_key"
        private const val isProUserKey = "community_is_pro_user_key"
        private const val videoSourceKey = "community_video_source_key"
        private const val utmParametersKey = "community_utm_parameters_key"
        private const val videoTagsKey = "community_video_tags_key"
        private const val youtubeChannelIdKey = "community_youtube_channel_id_key"
        private const val coAuthorIdsKey = "community_co_author_ids_key"

        /**
         * Maps each field of the parameter to its key in a single bundle. For example, notesTags
         * ["a","b"] is stored as "a,b".
         */
        fun newInstance(param: CommunityUseParam): Fragment {
            val fragment = CommunityMainFragment()
            val bundle = bundleOf(
                appIdKey to param.appId,
                guidKey to param.guid,
                authorKey to param.author,
                communityIdKey to param.communityId,
                authorityKey to param.providerAuthority,
                courseKey to param.course,
                tabSelectKey to param.tabSelect,
                forumPageSelectKey to param.forumPageSelect,
                notesTagsKey to param.notesTags.joinToString(","),
                isProUserKey to param.isProUser,
                communityMainStyleKey to param.mainStyle,
                videoSourceKey to param.videoSource,
                utmParametersKey to param.utmParameters,
                videoTagsKey to param.videoTags,
                youtubeChannelIdKey to param.youtubeChannelId,
                coAuthorIdsKey to param.coAuthorIds.joinToString(","),
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back listener is taken from the host only when the host implements the interface.
        // Any other host leaves it null.
        if (context is OnCommunityMainBackPressListener) {
            onBackPressListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before the view exists, so initViewPager and setStyle
        // can rely on the fields set here.
        arguments?.let { bundle ->
            sharedPreferencesImpl.setAppId(bundle.getInt(appIdKey))
            sharedPreferencesImpl.setGuid(bundle.getString(guidKey, ""))
            // A missing community ID is stored as -1.
            sharedPreferencesImpl.setCommunityChannelId(bundle.getLong(communityIdKey, -1L))
            sharedPreferencesImpl.setProviderAuthority(bundle.getString(authorityKey, ""))
            // The author's ID, profile URL and display name are written only when an Author was
            // supplied. Otherwise none of these setters is called.
            val authorParam = bundle.getParcelable<Author>(authorKey)
            authorParam?.let {
                sharedPreferencesImpl.setAuthorId(it.id)
                sharedPreferencesImpl.setProfileUrl(it.profileUrl)
                sharedPreferencesImpl.setDisplayName(it.displayName)
            }
            sharedPreferencesImpl.setCourse(bundle.getString(courseKey, ""))
            // A missing key gives an empty list. An empty list was joined to "", and "" splits
            // back into a one-element list holding an empty string.
            val notesTags =
                bundle.getString(notesTagsKey)?.split(',') ?: emptyList()
            sharedPreferencesImpl.setNotesTags(notesTags)
            val coAuthorIds = bundle.getString(coAuthorIdsKey)?.split(',') ?: emptyList()
            sharedPreferencesImpl.setCoAuthorIds(coAuthorIds)
            // getBoolean returns false when the key is missing.
            sharedPreferencesImpl.setProUser(bundle.getBoolean(isProUserKey))
            val utmParameters = bundle.getParcelable<UtmParameters>(utmParametersKey)
            // Only the UTM term is kept. A missing UtmParameters stores an empty string.
            sharedPreferencesImpl.setUtmTerm(utmParameters?.utmTerm ?: "")
            communityMainStyle =
                bundle.getParcelable<CommunityMainStyle>(communityMainStyleKey)
                    ?: CommunityMainStyle()
            tabSelect =
                bundle.getParcelable<CommunityTabSelect>(tabSelectKey) ?: CommunityTabSelect()

            // A missing value becomes a ForumPageSelect built with two false arguments.
            pageShowLimit =
                bundle.getParcelable<ForumPageSelect>(forumPageSelectKey)
                    ?: ForumPageSelect(false, false)

            // Any value that is not a VideoSource, null included, falls back to Paid.
            videoSource = when (val source = bundle.getSerializable(videoSourceKey)) {
                is VideoSource -> source
                else -> VideoSource.Paid
            }
        } ?: run {
            // With no arguments at all, nothing is written to preferences, and only the style
            // receives a default.
            communityMainStyle = CommunityMainStyle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = CommunityFragmentCommunityMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setStyle runs after initBackButton, so a hidden title also hides the back button,
        // overriding the visibility chosen from the listener.
        initViewPager()
        initBackButton()
        setStyle()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means no view is referenced after the view is destroyed. A later
        // access through binding will throw.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        onBackPressListener = null
    }

    private fun initViewPager() {
        // The pages are built once per view creation from tabSelect, pageShowLimit and the style.
        val pageList = checkTabSelect()
        viewPager2 = CommunityFragmentPagerAdapter(
            fragment = this@CommunityMainFragment,
            pageList = pageList
        )

        binding.communityChildFragmentViewPager2.adapter = viewPager2
        // The modulo wraps the requested index into the page range, for example selectedIdx 7 with
        // 3 pages gives page 1. Passing false jumps to the page without smooth scrolling.
        binding.communityChildFragmentViewPager2.setCurrentItem(
            tabSelect.selectedIdx % viewPager2.itemCount,
            false
        )

        // Tab positions match pageList indices because the adapter was built from the same list.
        // Each tab shows the page name and keeps the Page object as its tag.
        TabLayoutMediator(
            binding.communityMainTabLayout,
            binding.communityChildFragmentViewPager2
        ) { tab, position ->
            tab.text = pageList[position].name
            tab.tag = pageList[position]
        }.attach()

        binding.communityMainTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun initBackButton() {
        // The back button is visible only when a host listener exists.
        binding.mainBackImageView.visibility =
            when (onBackPressListener) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        binding.mainBackImageView.setOnClickListener {
            onBackPressListener?.onCommunityMainBackPress()
        }
    }

    private fun setStyle() {
        // When the title is hidden, the back button is hidden too, even if a listener is present.
        if (!communityMainStyle.isShowTitle) {
            binding.pageNameTextView.visibility = View.GONE
            binding.mainBackImageView.visibility = View.GONE
        }
        // The style holds color resource IDs, which are resolved against the current context here.
        binding.mainBaseConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                communityMainStyle.backgroundColor
            )
        )

        binding.mainBackImageView.setImageResource(communityMainStyle.mainBackImage)
        binding.pageNameTextView.text = communityMainStyle.titleText
        binding.pageNameTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                communityMainStyle.titleTextColor
            )
        )

        binding.communityHeaderImageView.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                communityMainStyle.mainImageBackgroundColor
            )
        )

        // Loads the style's image right away. The community observer later replaces it when the
        // response carries a header image URL.
        Glide.with(this@CommunityMainFragment)
            .load(communityMainStyle.mainImage)
            .centerInside()
            .into(binding.communityHeaderImageView)
    }

    /**
     * Adds one page per enabled flag in a fixed order: Forum, Photo, Writing, Video, LiveStream,
     * Course. For example, with only forum and video enabled the result is [Forum, Video], and
     * video sits at index 1.
     */
    private fun checkTabSelect(): List<Page> {
        val pageList = mutableListOf<Page>()
        if (tabSelect.isShowForum) {
            // Every forum display flag defaults to false when pageShowLimit is null.
            val isShowAnnouncement = pageShowLimit?.isShowAnnouncement ?: false
            val isShowPromotions = pageShowLimit?.isShowPromotions ?: false
            val isShowPostAnnouncement = pageShowLimit?.isShowPostAnnouncement ?: false
            val forumStyle = communityMainStyle.forumStyle
            val newContentsStyle = communityMainStyle.newPostStyle
            pageList.add(
                Page.Forum(
                    isShowAnnouncement = isShowAnnouncement,
                    isShowPromoters = isShowPromotions,
                    isShowAnnouncementInPost = isShowPostAnnouncement,
                    forumStyle = forumStyle,
                    newContentsStyle = newContentsStyle,
                )
            )
        }
        if (tabSelect.isShowPhoto) {
            pageList.add(Page.Photo)
        }
        if (tabSelect.isShowWriting) {
            val writingStyle = communityMainStyle.writingStyle
            pageList.add(Page.Writing(writingStyle = writingStyle))
        }
        if (tabSelect.isShowVideo) {
            val videoStyle = communityMainStyle.videoStyle
            // The promoted-video setting comes from tabSelect, not from the style.
            val videoPromoteStyle = tabSelect.promoteVideo
            pageList.add(
                Page.Video(
                    videoSource = videoSource,
                    videoStyle = videoStyle,
                    promoteVideo = videoPromoteStyle,
                    videoTags = tagList,
                    youtubeChannelId = youtubeChannelId
                )
            )
        }
        if (tabSelect.isShowLiveStream) {
            pageList.add(Page.LiveStream)
        }
        if (tabSelect.isShowCourse) {
            pageList.add(Page.Course)
        }
        return pageList
    }

    private fun observeViewModel() {
        mainViewModel.apply {
            // Fetch errors are only logged at debug level. Nothing changes on screen.
            fetchManagerListError.observe(viewLifecycleOwner) { error ->
                Logger.d("fetchManagerListError $error")
            }
            community.observe(viewLifecycleOwner) { response ->
                response ?: return@observe
                response.headerImageUrl?.let { url ->
                    Glide.with(this@CommunityMainFragment)
                        .load(url)
                        .centerInside()
                        .into(binding.communityHeaderImageView)
                }
            }

            // The fetch is started only after both observers are attached to the view lifecycle.
            getManagerList()
        }
    }

    /**
     * Returns true when the fragment is detached or being removed, when no tab is selected, or
     * when the selected child is not a BackPressFragment. Otherwise it returns the child's own
     * onBackPressed result.
     */
    override fun onBackPressed(): Boolean {
        return if (isDetached || isRemoving) {
            true
        } else {
            val currentIdx = binding.communityMainTabLayout.selectedTabPosition
            if (currentIdx == TabLayout.Tab.INVALID_POSITION) {
                true
            } else {
                // The adapter is indexed by the same position as the tab layout, so the selected
                // tab position picks the matching child fragment.
                val currentFragment = viewPager2.getItem(currentIdx)
                if (currentFragment is BackPressFragment) {
                    currentFragment.onBackPressed()
                } else {
                    true
                }
            }
        }
    }
}

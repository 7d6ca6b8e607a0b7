/*
 * Shows a paged, pull-to-refresh list of writing posts, styled by a CommunityWritingStyle from the
 * fragment arguments, and opens a detail screen for a tapped post once access is granted. onCreate
 * reads the style. onViewCreated then builds, in order, the swipe refresh, the list, the skeleton
 * and the background, and subscribes to WritingViewModel, which is asked for the first page with
 * id 0. When the list stops at its bottom, it requests the next page keyed by the id of the last
 * shown post. A tap logs an analytics event, then either sends a no-auth out event or shows a
 * progress dialog tagged "Progressing", which the authorizedWriting or getTargetError observers
 * dismiss.
 */
package com.privovio.community.page.writing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.di.COMMUNITY_WRITING_VIEW_MODEL
import com.privovio.community.model.SkeletonHandler
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.page.writing.data.AuthorizedWriting
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.community.style.writing.CommunityWritingStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.writing.WritingPost
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityFragmentWritingBinding
import com.ethanhua.skeleton.Skeleton
import com.orhanobut.logger.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WritingFragment : LoggerFragment() {

    companion object {
        /**
         * Fragment Argument key for 撰寫風格設計
         */
        private const val ARG_WRITING_STYLE_KEY = "arg_writing_style_key"

        /**
         * new instance
         */
        fun newInstance(style: CommunityWritingStyle) =
            WritingFragment().apply {
                // The style goes into the Bundle as a Parcelable, and onCreate reads it back with
                // getParcelable under the same key.
                arguments = bundleOf(ARG_WRITING_STYLE_KEY to style)
            }
    }

    /**
     * viewBinding
     */
    private var _binding: CommunityFragmentWritingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every use must stay within the
     * view lifecycle.
     */
    private val binding: CommunityFragmentWritingBinding
        get() = _binding!!

    /**
     * Resolved through Koin with the COMMUNITY_WRITING_VIEW_MODEL qualifier.
     */
    private val writingViewModel: WritingViewModel by viewModel(COMMUNITY_WRITING_VIEW_MODEL)
    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)

    private lateinit var postAdapter: WritingPostAdapter

    private lateinit var skeletonHandler: SkeletonHandler

    private lateinit var writingStyle: CommunityWritingStyle

    /**
     * Re-evaluated on every read, so the page event carries the current isProUser value.
     */
    override val communityTimeEvent: CommunityTimeEvent
        get() = CommunityTimeEvent.Page.Article(sharedPreferences.isProUser)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a default CommunityWritingStyle when no arguments or no style were
        // supplied.
        writingStyle =
            arguments?.getParcelable(ARG_WRITING_STYLE_KEY) ?: CommunityWritingStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CommunityFragmentWritingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initRecyclerView creates postAdapter, and initSkeleton and
        // observeViewModel use it, so touching the lateinit field earlier would throw.
        initSwipeRefresh()
        initRecyclerView()
        initSkeleton()
        setStyle()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    private fun initSwipeRefresh() {
        binding.writingPostSwipeRefreshLayout.setOnRefreshListener {
            // Id 0 requests the list from the start, the same call used for the initial load.
            writingViewModel.fetchWritingPost(0)
        }
    }

    // 根據當前滑動位置決定 scrollToPosition 還是 smoothScrollToPosition
    override fun onBackPressed(): Boolean {
        // Returns true when nothing is laid out or the first item is visible. Otherwise it scrolls
        // back to the top and returns false.
        val layoutManager = binding.writingPostRecyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        return if (firstVisiblePosition == RecyclerView.NO_POSITION ||
            firstVisiblePosition == 0) {
            true
        } else {
            // For example, a first visible position of 25 jumps straight to the top, while 5
            // animates there.
            if (firstVisiblePosition > 10) {
                binding.writingPostRecyclerView.scrollToPosition(0)
            } else {
                binding.writingPostRecyclerView.smoothScrollToPosition(0)
            }
            false
        }
    }

    private fun initRecyclerView() {
        postAdapter = WritingPostAdapter(writingStyle.cardStyle).apply {
            setOnItemClick { _, data ->
                clickForDetail(data)
            }
        }
        val drawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.community_shape_writing_post_divider,
            null
        )
        // If the divider drawable cannot be loaded, no divider decoration is added.
        drawable?.let { dr ->
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                val dividerDrawable = dr
                setDrawable(dividerDrawable)
                binding.writingPostRecyclerView.addItemDecoration(this)
            }
        }

        binding.writingPostRecyclerView.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    //判斷當前狀態為停止滑動
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // canScrollVertically(1) is false once the list cannot move further down,
                        // meaning the bottom has been reached.
                        if (!canScrollVertically(1)) {
                            // Guards the index below, which would be -1 on an empty list.
                            if (postAdapter.currentList.isEmpty()) {
                                return
                            }
                            // Passes the last post's id as the paging key. Every idle stop at the
                            // bottom sends another request with that same id.
                            writingViewModel.fetchWritingPost(postAdapter.currentList[postAdapter.itemCount - 1].id)
                        }
                    }

                }
            })
        }
    }

    private fun initSkeleton() {
        // The skeleton takes the place of postAdapter on the RecyclerView until
        // skeletonHandler.hide() is called.
        val skeletonScreen = Skeleton.bind(binding.writingPostRecyclerView)
            .adapter(postAdapter)
            .shimmer(true)
            .color(writingStyle.skeletonStyle.shimmerColor)
            .angle(writingStyle.skeletonStyle.shimmerAngle)
            .frozen(false)
            .duration(writingStyle.skeletonStyle.shimmerDuration)
            .count(writingStyle.skeletonStyle.skeletonCount)
            .load(R.layout.community_layout_skeleton_writing_base)
            .show()
        skeletonHandler = SkeletonHandler(skeletonScreen)
    }

    private fun setStyle() {
        binding.apply {
            writingContainerConstraintLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    writingStyle.backgroundColor
                )
            )
        }
    }

    private fun observeViewModel() {
        writingViewModel.apply {
            // submitList hands the new list to the adapter. Its currentList is what the paging and
            // tap code read.
            showPosts.observe(viewLifecycleOwner) {
                postAdapter.submitList(it)
            }
            isLoading.observe(viewLifecycleOwner) { isLoading ->
                isLoading ?: return@observe
                binding.writingPostSwipeRefreshLayout.isRefreshing = isLoading
                // The first finished load hides the skeleton, and later loads call hide again.
                if (isLoading == false) {
                    skeletonHandler.hide()
                }
            }
            fetchPostError.observe(viewLifecycleOwner) { error ->
                error ?: return@observe
                Logger.d("error: $error")
            }
            getTargetError.observe(viewLifecycleOwner) { error ->
                error ?: return@observe
                // Closes the progress dialog opened in clickForDetail, since no navigation will
                // follow.
                hideProgressDialog()
                Logger.d("error: $error")
            }
            authorizedWriting.observe(viewLifecycleOwner) {
                // Dismisses the dialog before starting the detail activity for the authorized
                // result.
                hideProgressDialog()
                goToDetailWriting(it)
            }

            // The first page is requested only after all observers are registered.
            fetchWritingPost(0)
        }
    }

    private fun clickForDetail(data: WritingPost) {
        // Read once, so the logged access type and the access check below use the same value.
        val isPro = sharedPreferences.isProUser
        val accessType = AccessType.getType(isPro)
        // Free and paid posts log different events, both carrying the access type and the article
        // id.
        val event = if (data.isFree) {
            CommunityEvent.Writing.LookArticleFree(
                accessType = accessType,
                articleId = data.id
            )
        } else {
            CommunityEvent.Writing.LookArticlePaid(
                accessType = accessType,
                articleId = data.id
            )
        }
        CommunityLogger.logEvent(event)
        // Only a non-pro user opening a paid post is sent the no-auth event. Every other case asks
        // the view model for the target URL.
        if (!isPro && !data.isFree) {
            CommunityOutEventManager.sendWritingNoAuthEvent(requireContext())
        } else {
            // The "Progressing" tag must match the one hideProgressDialog looks up.
            ProgressingDialogFragment.newInstance().show(parentFragmentManager, "Progressing")
            writingViewModel.getAccessTargetUrl(
                id = data.id,
                targetPageUrl = data.targetPageUrl
            )
        }
    }

    private fun hideProgressDialog() {
        val progressFragment =
            parentFragmentManager.findFragmentByTag("Progressing") as? DialogFragment
        progressFragment?.dismiss()
    }

    private fun goToDetailWriting(writing: AuthorizedWriting) {
        // Uses the id and URL returned by the view model rather than the values of the tapped
        // post.
        val detailIntent = WritingDetailActivity.createIntent(
            context = requireContext(),
            id = writing.id,
            url = writing.url
        )
        startActivity(detailIntent)
    }


}

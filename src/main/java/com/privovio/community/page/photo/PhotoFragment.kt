/*
 * Shows the user's photos in a three-column grid inside a nested scroll view, with the profile
 * picture and pull-to-refresh. onViewCreated sets up refresh, then the grid and adapter, then
 * observers that push ViewModel lists into PhotosAdapter, mirror the loading flag and request the
 * first fetch from 0. Reaching the bottom fetches more from the current item count. A tapped photo
 * opens PhotoDetailActivity through IPhotoView, and back presses scroll toward the top first.
 */
package com.privovio.community.page.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.di.COMMUNITY_PHOTO_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.photo.IPhotoView
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.User
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityFragmentPhotoBinding
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoFragment : LoggerFragment(), IPhotoView {
    companion object {
        private const val SPAN_COUNT = 3

        fun newInstance(): PhotoFragment = PhotoFragment()
    }

    private var _binding: CommunityFragmentPhotoBinding? = null
    private val binding: CommunityFragmentPhotoBinding
        get() = _binding!!

    private val sharedPreferences: CommunitySharedPreferences by inject(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME)

    /**
     * 提供時間計算需要[CommunityTimeEvent]
     * 每個子類別必須實作
     */
    override val communityTimeEvent: CommunityTimeEvent
        get() = CommunityTimeEvent.Page.Photo(isProUser = sharedPreferences.isProUser)

    private val photoViewModel: PhotoViewModel by viewModel(qualifier = COMMUNITY_PHOTO_VIEWMODEL)

    private lateinit var photoAdapter: PhotosAdapter
    private lateinit var photoGridLayoutManager: GridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CommunityFragmentPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefresh()
        initRecyclerView()
        // The order matters: observeViewModel uses photoAdapter, a lateinit set in
        // initRecyclerView, so observing first would throw.
        observeViewModel()
    }

    /**
     * Returns false when it scrolled toward the top. Returns true when nothing scrolled: no
     * visible item, the scroll view already at the top, or an empty list.
     */
    override fun onBackPressed(): Boolean {
        when (photoGridLayoutManager.findFirstVisibleItemPosition()) {
            RecyclerView.NO_POSITION -> {
                return true
            }
            0 -> {
                if (binding.photosNestedScrollView.canScrollVertically(-1)) {
                    if (photoAdapter.itemCount > 0) {
                        // With more than 15 rows of 3, that is 48 or more items (48 / 3 = 16 >
                        // 15), the view jumps to the top instead of animating the long way.
                        if (photoAdapter.itemCount / SPAN_COUNT > (SPAN_COUNT * 5)) {
                            binding.photosNestedScrollView.scrollTo(0, 0)
                        } else {
                            binding.photosNestedScrollView.smoothScrollTo(0, 0)
                        }
                    } else {
                        return true
                    }
                } else {
                    return true
                }
            }
            else -> {
                // When any later item is first, this only resets the grid to position 0 and
                // returns false, without moving the nested scroll view.
                binding.photosRecyclerView.scrollToPosition(0)
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep destroyed views.
        _binding = null
    }

    private fun initSwipeRefresh() {
        binding.photosSwipeRefreshLayout.setOnRefreshListener {
            photoViewModel.fetchPhotos(nextPage = 0)
        }
    }

    private fun initRecyclerView() {
        photoGridLayoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        binding.photosRecyclerView.layoutManager = photoGridLayoutManager
        binding.photosRecyclerView.addItemDecoration(
            PhotosDividerItemDecoration(
                requireContext(),
                SPAN_COUNT
            )
        )
        binding.photosRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // More items load only once scrolling settles and the nested scroll view cannot
                // move further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val canScrollVertically =
                        _binding?.photosNestedScrollView?.canScrollVertically(1) ?: true
                    if (!canScrollVertically) {
                        //loading
                        photoViewModel.fetchPhotos(nextPage = photoAdapter.itemCount)
                    }
                }
            }
        })
        photoAdapter = PhotosAdapter(
            requestManager = Glide.with(this),
            iPhotoView = WeakReference(this)
        )
        binding.photosRecyclerView.adapter = photoAdapter
    }

    private fun observeViewModel() {
        // The observers are tied to the view lifecycle, so they stop along with the cleared
        // binding.
        val owner = this.viewLifecycleOwner
        photoViewModel.run {
            fetchPhotosError.observe(owner, {
                Logger.d(it)
            })

            showPhotos.observe(owner, {
                photoAdapter.submitList(it)
            })
            isLoading.observe(owner) {
                // Null loading values are skipped and leave the spinner as it is.
                binding.photosSwipeRefreshLayout.isRefreshing = it ?: return@observe
            }

            val userInfo: User = user

            Glide.with(this@PhotoFragment)
                .load(userInfo.author.profileUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.community_ic_post_profile_sample)
                .into(binding.profileImageView)
            // The first page is requested after the observers are attached, so its result reaches
            // the adapter.
            fetchPhotos(nextPage = 0)
        }
    }

    override fun clickToDetail(data: Pair<Int, String>) {
        // Only the pair's string, the one the view holder loads as the image, goes to the detail
        // screen. The Int is unused here.
        startActivity(PhotoDetailActivity.createIntent(requireContext(), data.second))
    }
}

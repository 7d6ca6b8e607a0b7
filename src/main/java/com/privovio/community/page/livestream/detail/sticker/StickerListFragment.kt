/*
 * Hosts the sticker picker, a tab strip over a ViewPager2 whose pages come from
 * StickerListFragmentStateAdapter. The view model's stickerFolders LiveData drives it. On each
 * emission the previous TabLayoutMediator is detached, the adapter takes the new list and is
 * refreshed, and a new mediator is attached. That mediator gives tab 0 a clock icon and every
 * other tab an icon loaded from its folder string. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.privovio.community.page.livestream.detail.sticker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityFragmentStickerListBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

class StickerListFragment : Fragment() {

    companion object {
        const val TAG = "StickerListFragment"

        fun newInstance(bundle: Bundle? = null): StickerListFragment {
            return StickerListFragment().apply {
                arguments = bundle
            }
        }
    }

    private var _binding: CommunityFragmentStickerListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<StickerListViewModel>()

    /**
     * Created in onViewCreated before observeViewModel runs, so the observer can always use it.
     */
    private lateinit var pagerAdapter: StickerListFragmentStateAdapter

    private var latestMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CommunityFragmentStickerListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter = StickerListFragmentStateAdapter(this)
        binding.stickerViewPager.adapter = pagerAdapter

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        // Tying the observer to viewLifecycleOwner stops callbacks once the view is destroyed, so
        // this block never reads a null binding.
        viewModel.stickerFolders.observe(viewLifecycleOwner) { folders ->
            // 重置 mediator
            latestMediator?.detach()

            // The adapter must hold the new list before attach, because attach builds one tab per
            // adapter item. Detaching first keeps the old mediator from reacting to this refresh.
            with(pagerAdapter) {
                stickerFolders = folders
                notifyDataSetChanged()
            }

            latestMediator = TabLayoutMediator(
                binding.stickerTabLayout,
                binding.stickerViewPager
            ) { tab, position ->
                tab.setCustomView(R.layout.community_item_sticker_folder)
                val iconImageView = tab.customView?.findViewById<ImageView?>(R.id.folder_imageView)

                iconImageView?.let {
                    // Tab 0 is the history page in the adapter, so it gets the fixed clock icon
                    // and folders[0] is not shown.
                    if (position == 0) {
                        Glide.with(this@StickerListFragment)
                            .load(R.drawable.community_ic_clock_white)
                            .into(iconImageView)
                    } else {
                        // The folder string itself is the icon source. With folders ["a", "x"],
                        // tab 1 loads Uri.parse("x").
                        Glide.with(this@StickerListFragment)
                            .load(Uri.parse(folders[position]))
                            .into(iconImageView)
                    }
                }
            }.apply {
                attach()
            }
        }
    }
}

/*
 * Shows the custom-group main page as a ViewPager2 of pages from CustomGroupPage.displays, with a
 * linked TabLayout driving page changes and two icons that open the setting and edit activities.
 * While resumed, the fragment marks its visible time with paired start and end timed events sent
 * to AppEventUseCase. Callers pass a CustomGroupTag to setupShowTag, which selects the matching
 * tab. It then hands the tag to the first child wrapper fragment of the matching type once that
 * fragment shows up in the child fragment manager.
 */
package com.privovio.superdaytraderk.view.main.customgroup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentCustomGroupBinding
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.stuff.appevent.TimedEndEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedEvent
import com.privovio.superdaytraderk.stuff.appevent.TimedStartEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.customgroup.edit.CustomGroupEditActivity
import com.privovio.superdaytraderk.view.main.customgroup.forum.CustomGroupWrapperForumFragment
import com.privovio.superdaytraderk.view.main.customgroup.quotation.CustomGroupWrapperQuotationFragment
import com.privovio.superdaytraderk.view.main.customgroup.realtime.CustomGroupWrapperRealtimeFragment
import com.privovio.superdaytraderk.view.main.customgroup.setting.CustomGroupSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CustomGroupFragment : Fragment(R.layout.fragment_custom_group) {

    /**
     * Binding
     */
    private var _binding: FragmentCustomGroupBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so setupShowTag must only be called
     * while the view exists.
     */
    private val binding: FragmentCustomGroupBinding
        get() = _binding!!

    /**
     * Resolved lazily through Koin, so the use case is first looked up when onResume sends its
     * start event.
     */
    private val appEventUseCase by inject<AppEventUseCase>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentCustomGroupBinding.bind(view)

        val adapter = CommonFragmentStateAdapter(this)

        binding.viewPager2.adapter = adapter
        // Swiping is turned off, so pages change only through tab selection, including the
        // selection made in setupShowTag.
        binding.viewPager2.isUserInputEnabled = false

        // The same list feeds both the tab titles and the adapter, so tab position n shows
        // displays[n]. Each tab also keeps its display as its tag, which lets tabs be found by tag
        // later.
        val tabLayoutDisplates = CustomGroupPage.displays
        with(binding) {
            tabLayout.setupWithViewPager2(
                viewPager2,
                createTabTitle = { tab, position ->
                    val display = tabLayoutDisplates[position]
                    tab.tag = display
                    tab.text = display.title
                }
            )
        }
        adapter.submitList(tabLayoutDisplates)
        binding.settingImageView.setOnClickListener {
            startActivity(
                CustomGroupSettingActivity.createIntent(
                    requireContext()
                )
            )
        }
        binding.editImageView.setOnClickListener {
            startActivity(
                CustomGroupEditActivity.createIntent(
                    context = requireContext(),
                    groupId = ""
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the end event in onPause, so each resume opens one timed span for the
        // custom-group page and the next pause closes it.
        appEventUseCase.onEvent(TimedStartEvent(TimedEvent.MainPage.CustomGroup))
    }

    override fun onPause() {
        appEventUseCase.onEvent(TimedEndEvent(TimedEvent.MainPage.CustomGroup))
        super.onPause()
    }

    override fun onDestroyView() {
        // Clearing the binding here stops the fragment from holding on to the destroyed view. Any
        // later binding read, including one from setupShowTag, throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * Selects the tab for showTag.firstTag, then forwards showTag to the wrapper child fragment of
     * the matching type. The coroutine runs in viewLifecycleOwner's scope, so a search still in
     * progress is cancelled when the view is destroyed. Tags other than Realtime, Quotation and
     * Forum are ignored.
     */
    fun setupShowTag(showTag: CustomGroupTag) {
        when (showTag) {
            is CustomGroupTag.Realtime -> {
                binding.tabLayout.selectTabByTag(showTag.firstTag)
                viewLifecycleOwner.lifecycleScope.launch {
                    // Because of flowOn below, this block reads childFragmentManager.fragments on
                    // Dispatchers.Default, while collection and the setupShowTag call run on the
                    // main thread. A missing fragment becomes a RequestFailedException. Retry with
                    // only a predicate re-runs this block, with no cap on attempts, until a
                    // fragment is found or the scope is cancelled.
                    flow {
                        val fragmentList = childFragmentManager.fragments
                            .filterIsInstance<CustomGroupWrapperRealtimeFragment>()
                        emit(fragmentList.firstOrNull())
                    }
                        .mapLatest {
                            it ?: throw RequestFailedException()
                        }
                        .retry {
                            // 再等等看，或許即時看盤fragment是建在背景 沒抓到
                            it is RequestFailedException
                        }
                        .flowOn(Dispatchers.Default)
                        .collectLatest {
                            it.setupShowTag(showTag)
                        }
                }
            }
            is CustomGroupTag.Quotation -> {
                binding.tabLayout.selectTabByTag(showTag.firstTag)
                viewLifecycleOwner.lifecycleScope.launch {
                    // Same lookup and retry as the Realtime branch, here for
                    // CustomGroupWrapperQuotationFragment.
                    flow {
                        val fragmentList = childFragmentManager.fragments
                            .filterIsInstance<CustomGroupWrapperQuotationFragment>()
                        emit(fragmentList.firstOrNull())
                    }
                        .mapLatest {
                            it ?: throw RequestFailedException()
                        }
                        .retry {
                            // 再等等看，或許fragment是建在背景 沒抓到
                            it is RequestFailedException
                        }
                        .flowOn(Dispatchers.Default)
                        .collectLatest {
                            it.setupShowTag(showTag)
                        }
                }
            }
            is CustomGroupTag.Forum -> {
                binding.tabLayout.selectTabByTag(showTag.firstTag)
                viewLifecycleOwner.lifecycleScope.launch {
                    // Same lookup and retry as the Realtime branch, here for
                    // CustomGroupWrapperForumFragment.
                    flow {
                        val fragmentList = childFragmentManager.fragments
                            .filterIsInstance<CustomGroupWrapperForumFragment>()
                        emit(fragmentList.firstOrNull())
                    }
                        .mapLatest {
                            it ?: throw RequestFailedException()
                        }
                        .retry {
                            // 再等等看，或許fragment是建在背景 沒抓到
                            it is RequestFailedException
                        }
                        .flowOn(Dispatchers.Default)
                        .collectLatest {
                            it.setupShowTag(showTag)
                        }
                }
            }
            else -> Unit
        }
    }

    companion object {

        fun newInstance(): CustomGroupFragment {
            // Creates the fragment with no arguments; all setup happens in onViewCreated.
            return CustomGroupFragment()
        }
    }
}

/*
 * Drives the market-watching screen: it binds the layout when the view is created, sends clicks to
 * other activities and to the two view models, and starts collectors that are restarted each time
 * the fragment resumes. Foreground changes are tracked twice. onResume and onPause call the page
 * view model directly, and they also bump counters whose debounced values reach the timed start
 * and end handlers. Tab items reach a shared holder that the tab configurator reads, and selecting
 * a tab pushes its strategy id into both view models. The offset listener mirrors the app bar's
 * expand state into the view model only while its behavior is scrollable.
 */
package com.privovio.superdaytraderk.view.main.chance

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeResultType
import com.privovio.superdaytraderk.databinding.ChanceTabBinding
import com.privovio.superdaytraderk.databinding.FragmentChanceBinding
import com.privovio.superdaytraderk.ext.dpToPx
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.charts.renderer.data.RealtimeLineDataSet
import com.privovio.superdaytraderk.stuff.components.LockableAppBarLayoutBehavior
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.utils.timer
import com.privovio.superdaytraderk.view.main.chance.setting.ChanceSettingActivity
import com.privovio.superdaytraderk.view.main.chance.strategy.ChanceStrategyActivity
import com.privovio.superdaytraderk.view.other.OtherActivity
import com.privovio.superdaytraderk.view.search.SearchActivity
import com.privovio.tools_android.extension.gone
import com.privovio.tools_android.extension.show
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 看盤頁面
 *
 */
class ChanceFragment : Fragment(R.layout.fragment_chance) {

    companion object {
        /**
         * Takes no arguments, so no argument bundle is attached to the fragment.
         */
        fun newInstance(): ChanceFragment {
            return ChanceFragment()
        }
    }

    internal var _binding: FragmentChanceBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so only view-time code may use
     * it.
     */
    internal val binding get() = _binding!!

    /**
     * 共享資料用的viewModel，以此fragment為owner
     */
    internal val sharedViewModel: ChanceSharedViewModel by viewModel()

    /**
     * 此頁面的viewModel
     */
    internal val viewModel: ChanceViewModel by viewModel()

    /**
     * 用來檢測頁面由前景切換到背景，然後再切換回前景的狀況
     */
    private val resumeFlow = MutableStateFlow<Int>(0)
    /**
     * Both counters only grow, so every onResume or onPause makes a new value that StateFlow will
     * not drop as a duplicate.
     */
    private val pauseFlow = MutableStateFlow<Int>(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started once on the fragment's scope rather than the view's, so these collectors outlive the view.
        // They never touch binding. Resumes closer together than 600 ms collapse into one call
        // carrying the latest count, which then calls resume again after onResume already did.
        lifecycleScope.launch {
            resumeFlow
                .debounce(600L)
                .collectLatest { value ->
                    onResumeDebounced(value)
                }
        }

        // The starting 0 is also delivered if no pause arrives within 600 ms of creation, so the
        // pause handler can run once with 0 before any real pause.
        lifecycleScope.launch {
            pauseFlow
                .debounce(600L)
                .collectLatest { value ->
                    onPauseDebounced(value)
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentChanceBinding.bind(view)

        // 右上角頭像的監聽器
        binding.avatarImageView.setOnClickListener {
            startActivity(OtherActivity.createIntent(requireContext()))
        }

        // 頂部跑馬燈，右邊叉叉按鈕的監聽器
        binding.closeMarqueeImageView.setOnClickListener {
            // The close work runs in the background while the strip is hidden at once, without
            // waiting for it to finish.
            viewLifecycleOwner.lifecycleScope.launch {
                closeMarquee()
            }
            binding.marqueeConstraintLayout.gone()
        }

        // 只在前景時更新跑馬燈狀態
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends the collection while the view is not resumed, and
            // collectLatest drops a handler still running when a newer type arrives.
            viewModel.marqueeResultTypeFlow
                .filterNotNull()
                .collectLatest { type ->
                    onMarqueeResultType(type)
                }
        }

        // The same two Animation instances are shared by both switchers set up below.
        val textAnimIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_slide_in)
        val textAnimOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_slide_out)

        // The factory builds each child view the switcher rotates between, and every child gets
        // the same padding and 16sp text.
        binding.signalTextSwitcher.apply {
            setFactory {
                TextView(context).apply {
                    val padding = 8.dpToPx().toInt()
                    val paddingVertical = 2.dpToPx().toInt()
                    setPadding(padding, paddingVertical, padding, paddingVertical)
                    textSize = 16.0f
                }
            }
            inAnimation = textAnimIn
            outAnimation = textAnimOut
        }
        // 每間隔5秒更新一次
        viewLifecycleOwner.lifecycleScope.launch {
            timer(5000L).collectLatest {
                ChanceQuotationSwitchSuspendLambda(this@ChanceFragment)(it)
            }
        }


        binding.run {
            quotationViewSwitcher.apply {
                inAnimation = textAnimIn
                outAnimation = textAnimOut
            }

            listOf(toggleExpandView, toggleImageView).forEach {
                // Scrolling is locked first because the offset listener acts only while the
                // behavior is scrollable, so the offset change this toggle causes cannot toggle
                // the state a second time.
                it.setOnClickListener {
                    // 點擊時，設定適當的AppBarLayout動作
                    getLayoutBehavior(appBarLayout)
                        ?.setScrollable(false)

                    // 最後更新UI
                    viewModel.toggleIsQuotationExpand()
                }
            }

            settingImageView.setOnClickListener {
                startActivity(ChanceSettingActivity.createIntent(requireContext()))
            }

            searchImageView.setOnClickListener {
                startActivity(SearchActivity.createIntent(requireContext()))
            }

            realtimeChart.initChart()
            volumeChart.initChart()
        }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // This is local to the listener and starts expanded; it only flips on a full expand or
            // full collapse.
            private var isExpand = true

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                getLayoutBehavior(appBarLayout)?.let { behavior ->
                    if (behavior.getScrollable()) {
                        // Partial offsets change nothing. With totalScrollRange 300, an offset of
                        // -120 is ignored and -300 counts as collapsed.
                        if (verticalOffset == 0) {
                            // 完全展開的狀態
                            if (!isExpand) {
                                isExpand = true
                                viewModel.toggleIsQuotationExpand()
                            }
                        } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                            // 完全收合的狀態
                            if (isExpand) {
                                isExpand = false
                                viewModel.toggleIsQuotationExpand()
                            }
                        }
                    }
                }
            }
        })

        binding.editImageView.setOnClickListener {
            // The event is reported before the strategy screen opens.
            viewModel.onAppEvent(Event.ChancePage.EnterStrategySetting)
            startActivity(ChanceStrategyActivity.createIntent(requireContext()))
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag is set in configureTab, so a tab that was never configured carries no
                // item and the selection is ignored.
                val tabItem = tab.tag as? ChanceTabItem
                if (tabItem != null) {
                    sharedViewModel.setSelectedStrategyId(tabItem.strategyId)

                    viewModel.emitSelectedStrategyId(tabItem.strategyId)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        val adapter = CommonFragmentStateAdapter(this)
        binding.viewPager2.apply {
            // Swiping cannot change the page, so only tab selection moves the pager.
            isUserInputEnabled = false
            this.adapter = adapter
        }

        // This is a mutable holder passed to collectTabItemState, and the tab callback reads its
        // current element each time tabs are built rather than a list captured once.
        val currentTabItems = Ref.ObjectRef<List<ChanceTabItem>>().apply { element = emptyList() }

        binding.tabLayout.setupWithViewPager2(binding.viewPager2) { tab, position ->
            // The tab's text (the strategy's name), which configureTab's custom view shows.
            ChanceTabTextBinder(currentTabItems)(tab, position)
            // This must run after the text binder, because the custom view copies tab.text into
            // its title.
            configureTab(tab, position, tabItems = currentTabItems.element)
        }

        binding.scrollToFirstImageView.setOnClickListener {
            sharedViewModel.setStrategyIdScrollToFirst()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every collector below is cancelled when the view leaves RESUMED and started again on
            // the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 頭像, 報價, 走勢圖, 訊號, 看盤位展開, 回到頂端按鈕, 報價輪播, tabs
                launch { collectAvatarImage() }
                launch { collectTwa00() }
                launch { collectTxf1() }
                launch { collectChartState() }
                launch { collectQuotationExpand() }
                launch { collectSignal() }
                launch { collectScrollToFirstVisibility() }
                launch { collectTabItemState(adapter, currentTabItems) }
            }
        }

    }

    private suspend fun closeMarquee() {
        // coroutineScope makes this call return only after any child work launched inside it has
        // finished.
        coroutineScope { with(ChanceMarqueeCloseSuspendLambda(this@ChanceFragment)) { invoke() } }
    }

    private suspend fun onMarqueeResultType(it: MarqueeResultType) {
        ChanceMarqueeResultSuspendLambda(this)(it)
    }

    private fun configureTab(tabLayout: TabLayout.Tab, position: Int, tabItems: List<ChanceTabItem>) {
        tabLayout.customView = ChanceTabBinding.inflate(LayoutInflater.from(requireContext())).apply {
            // The tag is set before the view is built so that onTabSelected can find the strategy
            // id. A position past the end of tabItems throws.
            tabLayout.tag = tabItems[position]
            tabItems[position].let { tabItem ->
                this.titleTextView.text = tabLayout.text
                // 全市場監控 (the default tab) is the auto-monitor one
                if (tabItem.strategyId == ChanceTabItem.default.strategyId) {
                    // This uses the fragment's binding, not the tab's, so the page-level
                    // scroll-to-first button is shown whenever any tab holds the default strategy.
                    binding.scrollToFirstImageView.show()

                    if (position == 0) {
                        this.scrollImageView.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE keeps the icon's space, so the default tab's layout stays the
                        // same at any position.
                        this.scrollImageView.visibility = View.INVISIBLE
                    }
                } else {
                    this.scrollImageView.visibility = View.GONE
                }
            }
        }.root
    }

    private suspend fun onResumeDebounced(value: Int) {
        Logger.i("fromBackgroundCount:${value}, $this")
        // This runs again even though onResume already called resume, because the debounced path
        // always follows a real resume.
        viewModel.resume()
        ChanceTimedStartSuspendLambda(this).invoke(value)
    }

    private suspend fun onPauseDebounced(value: Int) {
        Logger.i("toBackgroundCount:${value}, $this")
        ChanceTimedEndSuspendLambda(this).invoke(value)
    }

    override fun onResume() {
        super.onResume()

        viewModel.resume()
        // The view model is resumed at once, and the counter only schedules the debounced work.
        resumeFlow.update { it+1 }
    }

    override fun onPause() {
        // The counter is bumped before the view model pauses and before super, so the debounce
        // timer starts while the fragment is still resumed.
        pauseFlow.update { it+1 }
        viewModel.pause()

        super.onPause()
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the reference is dropped to stop the destroyed
        // view from being held.
        _binding = null
        super.onDestroyView()
    }

    /**
     * 取得AppBarLayout的Behavior
     */
    private fun getLayoutBehavior(appBarLayout: AppBarLayout): LockableAppBarLayoutBehavior? {
        // This returns null when the app bar is not in a CoordinatorLayout or its behavior is of
        // another type, and the callers' ?. then makes the scroll lock and offset handling do
        // nothing.
        return (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? LockableAppBarLayoutBehavior
    }

    /**
     * 取得特別給即時資訊使用的LineDataSet
     */
    fun getRealtimeLineDataSet(yVals: List<Entry>): LineDataSet {
        // The line, circles and fills are hidden, so only the value labels show on the chart.
        return RealtimeLineDataSet(yVals).apply {
            setDrawFilled(false)
            setDrawCircleHole(false)
            setDrawCircles(false)
            setDrawValues(true)
            valueTextSize = 9f
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Values are shown in Float's default form, so 17250f is drawn as "17250.0".
                    return value.toString()
                }
            }
            color = Color.TRANSPARENT
            axisDependency = YAxis.AxisDependency.LEFT
            isHighlightEnabled = false
        }
    }
}

/*
 * A screen for editing one chance strategy, chosen by an optional integer id carried in the
 * launching intent. onCreate inflates the layout and wires click, scroll, tab, radio and drawer
 * listeners that pass user choices to two Koin view models, both built with that same id. A side
 * drawer, which only the edit and add buttons can open, holds a paged category picker with reset,
 * cancel and save buttons. Drawing state is left to chanceStrategyEditLaunchScope, which runs
 * while the activity is resumed and gets the views, adapters, radio pairs and the shared
 * last-index holder.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.dialog.OneOptionDialog
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.ChanceStrategyEditCategoryPage
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditSharedViewModel
import com.privovio.superdaytraderk.view.signal.Signal
import com.privovio.superdaytraderk.view.signal.SignalAdapter
import com.privovio.superdaytraderk.view.signal.SignalPage
import com.privovio.superdaytraderk.view.trial.TrialActivity
import com.privovio.superdaytraderk.view.trial.TrialType
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChanceStrategyEditActivity : BaseActivity() {

    companion object {
        private const val ARG_ID = "id"

        /**
         * A null id comes back as null from strategyId, because reading a missing or null extra
         * yields the Int.MIN_VALUE default.
         */
        fun createIntent(context: Context, strategyId: Int?): Intent =
            Intent(context, ChanceStrategyEditActivity::class.java).putExtra(ARG_ID, strategyId)
    }

    /**
     * Int.MIN_VALUE marks a missing id, so a real id equal to Int.MIN_VALUE also reads as null,
     * and so does a null intent.
     */
    internal val strategyId: Int? by lazy {
        val value = intent?.getIntExtra(ARG_ID, Int.MIN_VALUE)
        if (value == Int.MIN_VALUE) null else value
    }

    /**
     * Both view models take strategyId as their parameter, so on first access the intent must
     * already be set.
     */
    internal val sharedViewModel: ChanceStrategyEditSharedViewModel by viewModel {
        parametersOf(strategyId)
    }

    internal val viewModel: ChanceStrategyEditViewModel by viewModel {
        parametersOf(strategyId)
    }

    /**
     * Set to true only by the save button. Item taps and every scroll set it back to false.
     */
    var isScrollToFirst: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChanceStrategyEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.run {
            listOf(
                backImageView,
                titleTextView
            ).forEach {
                it.setOnClickListener {
                    finish()
                }
            }

            // Both icons open the drawer from the end side. Swiping can't open it, because the
            // drawer is locked closed further down.
            listOf(
                editImageView,
                addImageView
            ).forEach {
                it.setOnClickListener {
                    root.openDrawer(GravityCompat.END)
                }
            }
        }

        // A tap on a listed item toggles it as a pick-stock or custom-group entry, then calls
        // confirm at once. Changes made in the drawer wait for the save button instead.
        val adapter = ChanceStrategyEditAdapter(
            onItemEventListener = {
                isScrollToFirst = false
                when (it.isBelongPickStock) {
                    true -> sharedViewModel.togglePickStock(it.id)
                    else -> sharedViewModel.toggleCustomGroup(it.id)
                }
                sharedViewModel.confirm()
            }
        )

        // Last index of the listed items, used to toggle the end scroll hint
        val idItemsLastIndex = Ref.IntRef()

        binding.run {
            recyclerView.run {
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Any scroll, even one caused by code, clears the flag.
                        isScrollToFirst = false
                        (binding.recyclerView.layoutManager as LinearLayoutManager).run {

                            val firstIndex = findFirstCompletelyVisibleItemPosition()
                            // Example: if item 0 is fully visible, firstIndex is 0 and the start
                            // hint is hidden. If no item is fully visible, the value is -1 and the
                            // hint is hidden too.
                            startScrollHintView.isVisible = firstIndex > 0

                            val lastIndex = findLastCompletelyVisibleItemPosition()
                            // The IntRef starts at 0 until the launch scope sets it. With a value
                            // of 5 and item 3 as the last fully visible one, the end hint shows.
                            endScrollHintView.isVisible = lastIndex < idItemsLastIndex.element
                        }
                    }
                })

                this.adapter = adapter
                addItemDecoration(ChanceStrategyEdit.getGridDeco(resources))
            }
        }

        // The neutral list is paired with SignalPage.BANG.
        val signalRecyclerViewMap: List<Pair<RecyclerView, SignalPage>> = listOf(
            binding.bullRecyclerView to SignalPage.BULL,
            binding.bearRecyclerView to SignalPage.BEAR,
            binding.neutralRecyclerView to SignalPage.BANG
        )
        // The listener is added before the tabs, so it also sees the first selection of BULL that
        // addTab makes.
        binding.tabLayout.addOnTabSelectedListener(
            ChanceStrategyEditTabSelectedListener(signalRecyclerViewMap, binding, this)
        )
        SignalPage.displays.forEach {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().apply {
                    tag = it
                    text = it.display
                }, it == SignalPage.BULL
            )
        }
        signalRecyclerViewMap.forEach { (recyclerView, _) ->
            recyclerView.run {
                addItemDecoration(Signal.getGridDeco(resources))
                this.adapter = SignalAdapter(
                    onItemEventListener = {
                        if (it.isAvailable.not()) {
                            val intent = TrialActivity.createIntent(this@ChanceStrategyEditActivity, TrialType.SIGNAL)
                            startActivity(intent)
                        } else {
                            viewModel.toggleSignalItem(it.signal.channel)
                        }
                    }
                )
            }
        }


        binding.positionTextView.setOnClickListener {
            OneOptionDialog.show(
                context = this,
                title = "頁籤顯示說明",
                message = "選取在頁籤上欲顯示的顏色，\n替你的策略做分類吧！",
                confirmText = "我知道了"
            )
        }

        val radioGroupPair = listOf(
            binding.neutralRadioBtn to StrategyPosition.NEUTRAL,
            binding.bullRadioBtn to StrategyPosition.BULL,
            binding.bearRadioBtn to StrategyPosition.BEAR
        )
        // Each radio button is tagged with its StrategyPosition.
        radioGroupPair.forEach {
            it.first.tag = it.second
        }

        binding.radioGroup.run {
            // Each change sets every button's checked state again, based on the group's checked
            // id, and sends only the checked button's key to the view model. When no button is
            // checked, no position is sent.
            setOnCheckedChangeListener { group, checkedId ->
                radioGroupPair.forEach {
                    val radioButton = it.first
                    val strategyPosition = it.second
                    if (group.checkedRadioButtonId == radioButton.id) {
                        radioButton.isChecked = true
                        viewModel.setPosition(strategyPosition.key)
                    } else {
                        radioButton.isChecked = false
                    }
                }
            }
        }


        // Locked closed, the drawer opens only through openDrawer on the edit and add icons.
        binding.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.idLinearLayout.run {
            // Intercepts clicks inside the drawer panel
            setOnClickListener {

            }
        }

        val tabAdapter = CommonFragmentStateAdapter(this)
        binding.idViewPager2.adapter = tabAdapter
        // Swiping is off, so only the category tabs change the page.
        binding.idViewPager2.isUserInputEnabled = false

        val list: List<ChanceStrategyEditCategoryPage> = ChanceStrategyEditCategoryPage.displays
        // Each tab takes its title from the same list by position, and the list is sent to the
        // pager adapter just after.
        binding.idTabLayout.setupWithViewPager2(binding.idViewPager2) { tab, position ->
            val page: ChanceStrategyEditCategoryPage = list[position]
            tab.tag = page
            tab.text = page.title
        }

        tabAdapter.submitList(list)

        binding.resetMaterialButton.setOnClickListener {
            sharedViewModel.reset()
        }

        // Closes the drawer, then drops the pending changes through cancel.
        binding.cancelMaterialButton.setOnClickListener {
            binding.root.closeDrawers()
            sharedViewModel.cancel()
        }

        // Raises the scroll flag before confirm, so the flag is already set when the confirm
        // result arrives.
        binding.saveIdMaterialButton.setOnClickListener {
            isScrollToFirst = true
            binding.root.closeDrawers()
            sharedViewModel.confirm()
        }

        lifecycleScope.launch {
            // The block starts each time the activity is resumed and is cancelled when it leaves
            // that state, so collection happens only while the screen is in the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                chanceStrategyEditLaunchScope(
                    this@ChanceStrategyEditActivity, binding, idItemsLastIndex, adapter,
                    signalRecyclerViewMap, radioGroupPair
                )
            }
        }
    }
}

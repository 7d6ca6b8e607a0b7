/*
 * Hosts the app's main tabbed screen: a ViewPager2 of the MainPage.displays fragments with a
 * linked tab bar, plus routing for intents that target a tab. In onCreate the pager, tabs and
 * adapter are built from the same displays list, so a tab position and a page position always
 * refer to the same entry; popup observation and the activity-wide flow collection are also
 * started there, once. onNewIntent maps a known action to a page, switches to it and passes the
 * intent's tag to that page's fragment once the fragment exists. Both onCreate and onNewIntent
 * then take any nested "redirectIntent" extra and queue it on popupManager.
 */
package com.privovio.superdaytraderk.view.main

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ActivityMainBinding
import com.privovio.superdaytraderk.ext.hideKeyboard
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupFragment
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupTag
import com.privovio.superdaytraderk.view.main.news.NewsFragment
import com.privovio.superdaytraderk.view.main.news.NewsTag
import com.privovio.superdaytraderk.view.main.pickstock.PickStockFragment
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag
import com.privovio.superdaytraderk.view.popup.MainPagePopupManager
import com.privovio.superdaytraderk.view.popup.PopupItem
import com.privovio.superdaytraderk.view.popup.StartDialogUtils
import com.privovio.superdaytraderk.view.webview.WebViewActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The only shown state is the view binding, the start-dialog flag and the two Koin-provided
 * objects; everything else is read from intents.
 */
class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * These two are internal rather than private, so code elsewhere in the module can reach them.
     */
    internal val popupManager: MainPagePopupManager by inject()
    internal val viewModel: MainViewModel by viewModel()
    /**
     * Starts true for every new instance, so the start dialogs are added on the first onResume of
     * each instance only.
     */
    private var isNeedShowMainDialogs = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val displays = MainPage.displays
        val adapter = CommonFragmentStateAdapter(this)
        binding.viewPager2.apply {
            // With swiping off, the page changes only through the tab bar or selectPage.
            isUserInputEnabled = false
            this.adapter = adapter
        }
        // Titles are looked up by position in displays, the same list submitted to the adapter
        // below, so index n of the tabs and of the pages always match.
        binding.tabLayout.setupWithViewPager2(
            binding.viewPager2,
            createTabTitle = { tab, position ->
                tab.setText(displays[position].title)
            }
        )
        adapter.submitList(displays)

        // 初始化重要訊息內容
        popupManager.popup.observe(this) {
            // A null value from the LiveData is skipped.
            if (it != null) {
                it.showIfNotHandled(this@MainActivity)
            }
        }

        // Collected once for the activity, so a pause (the ad's own) and resume do not queue the
        // ad and the rating dialog again.
        lifecycleScope.observeFlows(this@MainActivity)

        // The extra is removed before handling, so a later read of this intent in this instance
        // finds nothing to queue again.
        val redirectIntent = intent.getParcelableExtra<Intent>("redirectIntent")
        if (redirectIntent != null) {
            intent.removeExtra("redirectIntent")
            handleRedirectIntent(redirectIntent)
        }
    }

    override fun onResume() {
        super.onResume()

        if (isNeedShowMainDialogs) {
            // Cleared before the call, so a pause and resume caused by the dialogs themselves does
            // not add them a second time.
            isNeedShowMainDialogs = false
            StartDialogUtils.addStartDialog(this@MainActivity)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent, so later getIntent calls, including the redirect check
        // below, see this new intent.
        setIntent(intent)

        val action = intent.action

        // A missing or empty action skips page routing, but the redirect extra below is still
        // checked.
        if (!action.isNullOrEmpty()) {
            when (action) {
                ACTION_GOTO_CHANCE_PAGE -> {
                    selectPage(MainPage.CHANCE)
                }

                ACTION_GOTO_PICK_STOCK_REALTIME -> {
                    // For example, an intent from createPickStockRealtimeRedirectIntent carries
                    // its tag under ARG_PICK_STOCK_REALTIME; with the tag present the pager jumps
                    // to PICK_STOCK and the tag reaches the fragment once it is attached, and
                    // without it nothing changes, not even the page.
                    val showTag = intent.getParcelableExtra<PickStockTag>(ARG_PICK_STOCK_REALTIME)
                    if (showTag != null) {
                        selectPage(MainPage.PICK_STOCK)

                        getCurrentFragment<PickStockFragment> {
                            it.setupShowTag(showTag)
                        }
                    }
                }

                // The three pick-stock actions differ only in the extra key they read; all of them
                // land on the same PICK_STOCK page.
                ACTION_GOTO_PICK_STOCK_PRICE_VOLUME -> {
                    val showTag = intent.getParcelableExtra<PickStockTag>(
                        ARG_PICK_STOCK_PRICE_VOLUME
                    )
                    if (showTag != null) {
                        selectPage(MainPage.PICK_STOCK)

                        getCurrentFragment<PickStockFragment> {
                            it.setupShowTag(showTag)
                        }
                    }
                }

                ACTION_GOTO_PICK_STOCK_CHIP -> {
                    val showTag = intent.getParcelableExtra<PickStockTag>(ARG_PICK_STOCK_CHIP)
                    if (showTag != null) {
                        selectPage(MainPage.PICK_STOCK)

                        getCurrentFragment<PickStockFragment> {
                            it.setupShowTag(showTag)
                        }
                    }
                }

                ACTION_GOTO_CUSTOM_GROUP -> {
                    val showTag = intent.getParcelableExtra<CustomGroupTag>(ARG_CUSTOM_GROUP)
                    if (showTag != null) {
                        selectPage(MainPage.CUSTOM_GROUP)

                        getCurrentFragment<CustomGroupFragment> {
                            it.setupShowTag(showTag)
                        }
                    }
                }

                ACTION_GOTO_NEWS -> {
                    val showTag = intent.getParcelableExtra<NewsTag>(ARG_NEWS)
                    if (showTag != null) {
                        selectPage(MainPage.NEWS)

                        getCurrentFragment<NewsFragment> {
                            it.setupShowTag(showTag)
                        }
                    }
                }
            }
        }

        // Runs after any action routing, so a redirect is queued even when the action already
        // switched the page.
        val redirectIntent = intent.getParcelableExtra<Intent>("redirectIntent")
        if (redirectIntent != null) {
            intent.removeExtra("redirectIntent")
            handleRedirectIntent(redirectIntent)
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded, whatever its request code, so popupManager decides which ones
        // it started.
        popupManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleRedirectIntent(redirectIntent: Intent) {
        // The item type depends only on the target class: an intent aimed at MainActivity itself
        // becomes PopupItem.Activity, and any other target becomes ActivityForResult; either one
        // goes to the end of popupManager's queue.
        val item = if (redirectIntent.component?.className == MainActivity::class.java.name) {
            PopupItem.Activity(
                popupManager
            ) { redirectIntent }
        } else {
            PopupItem.ActivityForResult(
                popupManager
            ) { redirectIntent }
        }
        popupManager.addLast(item)
    }

    internal fun showRecommendDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_iar_suggestion, null)
        // Not cancelable, so only the two buttons close it, and each one reports its own Event to
        // the view model before dismissing.
        val dialog = AlertDialog.Builder(this).setCancelable(false).setView(view).create()
        view.findViewById<MaterialButton>(R.id.confirm_materialBtn).setOnClickListener {
            viewModel.onAppEvent(Event.IAR.SuggestionAgreeBtnClicked)
            startActivity(
                WebViewActivity.createIntent(
                    this,
                    "https://forms.example/iar-suggestion"
                )
            )
            dialog.dismiss()
        }
        view.findViewById<MaterialButton>(R.id.cancel_materialBtn).setOnClickListener {
            viewModel.onAppEvent(Event.IAR.SuggestionCancelBtnClicked)
            dialog.dismiss()
        }
        // Replaces the default window background so the inflated layout's own shape shows.
        dialog.window?.setBackgroundDrawableResource(R.drawable.inset_dialog_bg_transparent)
        dialog.show()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // An IllegalArgumentException from the super method is swallowed and treated as handled
        val ret = try {
            // super runs first, so currentFocus below already reflects any focus change this touch
            // caused; a tap on a second EditText checks that new field, not the old one.
            super.dispatchTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            true
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)

                // getGlobalVisibleRect and rawX/rawY both use screen coordinates, so they compare
                // directly; a touch down outside the focused field's visible area clears its focus
                // and hides the keyboard.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    hideKeyboard()
                }
            }
        }

        return ret
    }

    /**
     * Switches the view pager to the given page without animation.
     */
    private fun selectPage(page: MainPage) {
        // page.index is used as the pager position, so it has to match the page's position in
        // MainPage.displays.
        binding.viewPager2.setCurrentItem(page.index, false)
    }

    // Waits until a fragment of type R is attached, then runs the action on it
    private inline fun <reified R : Fragment> getCurrentFragment(crossinline action: (R) -> Unit) {
        // Each call launches its own coroutine in lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            flow {
                // The fragment list is read again on every retry, since each retry runs the flow
                // again from this emit.
                emit(supportFragmentManager.fragments)
            }.mapLatest { fragments ->
                fragments.filterIsInstance<R>().first()
            }.retry {
                // Retries at once, with no delay and no limit, until a matching fragment appears;
                // after that, the single emission completes the flow.
                true
            }.flowOn(Dispatchers.Default).collectLatest {
                action(it)
            }
        }
    }

    companion object {

        private const val IS_NEED_RENEW_MENTION = "isNeedRenewMention"

        private const val ACTION_GOTO_CHANCE_PAGE = "actionRedirectChancePage"
        private const val ACTION_GOTO_PICK_STOCK_REALTIME = "action.gotoPickStockRealtime"
        private const val ACTION_GOTO_PICK_STOCK_PRICE_VOLUME = "action.gotoPickStockPriceVolume"
        private const val ACTION_GOTO_PICK_STOCK_CHIP = "action.gotoPickStockChip"
        private const val ACTION_GOTO_CUSTOM_GROUP = "action.gotoCustomGroup"
        private const val ACTION_GOTO_NEWS = "action.gotoNews"

        private const val ARG_PICK_STOCK_REALTIME = "argPickStockRealtime"
        private const val ARG_PICK_STOCK_PRICE_VOLUME = "argPickStockPriceVolume"
        private const val ARG_PICK_STOCK_CHIP = "argPickStockChip"
        private const val ARG_CUSTOM_GROUP = "argCustomGroup"
        private const val ARG_NEWS = "argNews"

        /**
         * A null redirectIntent is still put as an extra, and getParcelableExtra returns null for
         * it, so onCreate queues nothing.
         */
        fun createIntent(
            context: Context,
            isNeedRenewMention: Boolean,
            redirectIntent: Intent?
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(IS_NEED_RENEW_MENTION, isNeedRenewMention)
                putExtra("redirectIntent", redirectIntent)
            }
        }

        /**
         * The only routed action without a tag extra; onNewIntent switches to CHANCE without any
         * further check.
         */
        fun createChancePageRedirectIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                this.action = ACTION_GOTO_CHANCE_PAGE
            }
        }

        fun createPickStockRealtimeRedirectIntent(
            context: Context,
            showTag: PickStockTag
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                this.action = ACTION_GOTO_PICK_STOCK_REALTIME
                putExtra(ARG_PICK_STOCK_REALTIME, showTag)
            }
        }

        fun createPickStockPriceVolumeRedirectIntent(
            context: Context,
            showTag: PickStockTag
        ): Intent {
            return Intent(context, MainActivity::class.java).apply {
                this.action = ACTION_GOTO_PICK_STOCK_PRICE_VOLUME
                putExtra(ARG_PICK_STOCK_PRICE_VOLUME, showTag)
            }
        }

        fun createPickStockChipRedirectIntent(context: Context, showTag: PickStockTag): Intent {
            return Intent(context, MainActivity::class.java).apply {
                this.action = ACTION_GOTO_PICK_STOCK_CHIP
                putExtra(ARG_PICK_STOCK_CHIP, showTag)
            }
        }

        fun createCustomGroupRedirectIntent(context: Context, showTag: CustomGroupTag): Intent {
            return Intent(context, MainActivity::class.java).apply {
                this.action = ACTION_GOTO_CUSTOM_GROUP
                putExtra(ARG_CUSTOM_GROUP, showTag)
            }
        }

        fun createNewRedirectIntent(context: Context, showTag: NewsTag): Intent {
            return Intent(context, MainActivity::class.java).apply {
                this.action = ACTION_GOTO_NEWS
                putExtra(ARG_NEWS, showTag)
            }
        }

    }

}

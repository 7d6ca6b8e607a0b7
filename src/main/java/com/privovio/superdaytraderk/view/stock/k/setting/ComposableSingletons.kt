/*
 * Supplies the page content for a settings pager, mapping each page index through TimeFrame.all to
 * a screen. LINE and DAY pages get their own screens; every other frame gets a minute settings
 * screen whose view model comes from Koin's factory through a ViewModelProvider on the current
 * store owner. The lambda lives in a nested object so one instance is reused across compositions.
 */
package com.privovio.superdaytraderk.view.stock.k.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.privovio.superdaytraderk.view.stock.TimeFrame
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKTimeFrame
import com.privovio.superdaytraderk.view.stock.k.setting.day.DayKSettingScreen
import com.privovio.superdaytraderk.view.stock.k.setting.line.LineKSettingScreen
import com.privovio.superdaytraderk.view.stock.k.setting.minute.MinuteKSettingScreen
import com.privovio.superdaytraderk.view.stock.k.setting.minute.MinuteKSettingViewModel
import com.google.accompanist.pager.PagerScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import com.google.accompanist.pager.ExperimentalPagerApi
import org.koin.core.parameter.parametersOf

// Stateless pager page content, cached as a singleton.
@OptIn(KoinInternalApi::class, ExperimentalPagerApi::class)
internal object ComposableSingletons {
    object KSettingScreenKt {
        internal val pageContent: @Composable PagerScope.(Int) -> Unit =
            { it ->
                when (val timeFrame = TimeFrame.all[it]) {
                    TimeFrame.LINE -> LineKSettingScreen()
                    TimeFrame.DAY -> DayKSettingScreen()
                    else -> {
                        // Frames other than MIN1 and MIN5 fall back to MIN1 settings.
                        val minuteTimeFrame = when (timeFrame) {
                            TimeFrame.MIN1 -> {
                                MinuteKTimeFrame.MIN1
                            }
                            TimeFrame.MIN5 -> {
                                MinuteKTimeFrame.MIN5
                            }
                            else -> {
                                MinuteKTimeFrame.MIN1
                            }
                        }

                        // The frame's name makes each minute frame's key distinct, so each gets
                        // its own view model in the same store.
                        val key = minuteTimeFrame.javaClass.simpleName + minuteTimeFrame.name + "setting"
                        // Remembered per frame so the parameter lambda stays the same instance and
                        // the view model lookup below is not redone on every recomposition.
                        val parameter = remember(minuteTimeFrame) {
                            { parametersOf(minuteTimeFrame) }
                        }
                        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                        }
                        // Requires Koin to have been started before this page composes.
                        val scope = GlobalContext.get().scopeRegistry.rootScope
                        // Keyed by qualifier (none), view model key and parameters.
                        val viewModel: ViewModel = remember(null, key, parameter) {
                            val kClass = MinuteKSettingViewModel::class
                            // Only a navigation back-stack entry contributes arguments; any other
                            // owner passes none to the factory.
                            val arguments = (owner as? NavBackStackEntry)?.arguments
                            val factory = getViewModelFactory(
                                owner,
                                kClass,
                                null,
                                parameter,
                                arguments?.let { bundle -> { bundle } },
                                scope
                            )
                            val javaClass1 = kClass.java
                            // The provider returns the instance already stored under this key in
                            // the owner, creating it only on first use; key is never null here, so
                            // the keyed lookup is the one used.
                            return@remember ViewModelProvider(
                                owner,
                                factory
                            ).run { if (key == null) this[javaClass1] else this[key, javaClass1] }
                        }
                        MinuteKSettingScreen((viewModel as MinuteKSettingViewModel))
                    }
                }
            }
    }
}

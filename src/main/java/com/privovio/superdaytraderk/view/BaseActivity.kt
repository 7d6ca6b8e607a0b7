/*
 * Base activity for the app's screens. On creation it takes a duplicate-login observer and a
 * trial-limit observer from the activity's Koin scope and adds both to its lifecycle, so every
 * subclass gets them without extra code.
 */
package com.privovio.superdaytraderk.view

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.privovio.superdaytraderk.view.observer.DuplicateLoginObserver
import com.privovio.superdaytraderk.view.observer.HitTrialLimitObserver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * activity共通的scope
 */
abstract class BaseActivity : AppCompatActivity {

    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Opt-in is needed because getKoinScope is marked as an internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //不接受重複登入
        getKoinScope().get<DuplicateLoginObserver>().let {
            lifecycle.addObserver(it)
        }

        //試用版要阻擋操作
        getKoinScope().get<HitTrialLimitObserver>().let {
            lifecycle.addObserver(it)
        }
    }
}

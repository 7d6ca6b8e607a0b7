/*
 * Hands a NewsTag to a fragment that must be a NewsFragment.
 */
package com.privovio.superdaytraderk.view.main

import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.view.main.news.NewsFragment
import com.privovio.superdaytraderk.view.main.news.NewsTag

fun setupNewsTag(fragment: Fragment, showTag: NewsTag) {
    // Any other fragment type throws ClassCastException, and after this line the smart cast allows
    // the call below.
    fragment as NewsFragment
    fragment.setupShowTag(showTag)
}

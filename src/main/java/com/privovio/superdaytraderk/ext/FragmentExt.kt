/*
 * Fragment helpers that find a typed child fragment, show toasts and resolve colors through the
 * attached context. The lookup that takes an action launches in the view lifecycle scope, so it
 * stops when the view is destroyed.
 */
package com.privovio.superdaytraderk.ext

import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.privovio.superdaytraderk.internal.RequestFailedException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch

inline fun <reified T : Fragment> Fragment.getCurrentFragment(): T? {
    // 從 childFragmentManager 的 fragments 中取第一個符合型別的 Fragment
    return childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}

inline fun <reified R : Fragment> Fragment.getCurrentFragment(crossinline action: R.() -> Unit) {
    // 取得的 Fragment 可能為空，為空時做 retry
    viewLifecycleOwner.lifecycleScope.launch {
        flow<R?> {
            emit(getCurrentFragment<R>())
        }.mapLatest {
            // A null lookup becomes RequestFailedException so that retry, which matches only that
            // type, restarts the flow and queries the child fragments again.
            it ?: throw RequestFailedException()
        }.retry {
            it is RequestFailedException
        }.flowOn(Dispatchers.Default).collectLatest {
            action(it)
        }
    }
}

fun Fragment.toast(text: String, duration: Int = Toast.LENGTH_SHORT) {
    // requireContext throws if the fragment is not attached.
    Toast.makeText(requireContext(), text, duration).show()
}

fun Fragment.getColorCompat(id: Int): Int {
    return requireContext().getColorCompat(id)
}

/*
 * LiveData that delivers each set value at most once: setValue raises a shared pending flag, and
 * the wrapper around every observer clears it as it delivers.
 */
package com.privovio.community.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只送出一次的 LiveData：每個值只交給觀察者一次（例如錯誤與一次性的結果），重新觀察時不再收到舊值
 */
open class Event<T> : LiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The flag is shared by all observers, so with two observers only the first one called
        // gets the value.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    /**
     * The flag is raised before super.setValue dispatches, so observers called synchronously see
     * it set.
     */
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

/**
 * 可以送出值的 [Event]
 */
class MutableEvent<T> : Event<T>() {
    public override fun setValue(value: T?) {
        super.setValue(value)
    }

    public override fun postValue(value: T?) {
        super.postValue(value)
    }
}

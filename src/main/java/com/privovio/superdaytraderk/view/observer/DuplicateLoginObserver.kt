/*
 * Ties the repository's isLatest stream to an Activity's lifecycle. On create it subscribes and,
 * on the main thread, shows the no-auth alert for every false value. On destroy it disposes that
 * subscription.
 */
package com.privovio.superdaytraderk.view.observer

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privovio.superdaytraderk.ext.showNoAuthAlert
import com.privovio.superdaytraderk.repositoryusecase.authorization.AuthorizationRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class DuplicateLoginObserver(
    private val authorizationRepository: AuthorizationRepository
) : DefaultLifecycleObserver {

    private var disposable: Disposable? = null

    override fun onCreate(owner: LifecycleOwner) {
        // Owners that are not Activities get no subscription.
        if (owner is Activity) {
            //只要跟Server不同步 就要詢問是否要跳出去
            disposable = authorizationRepository.getIsLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { isLatest ->
                    if (isLatest.not()) {
                        owner.showNoAuthAlert()
                    }
                })
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (owner is Activity) {
            // Disposing here stops alerts from reaching a destroyed Activity, and clearing the
            // field drops the reference to it.
            disposable?.dispose()
            disposable = null
        }
    }
}

/*
 * Decides whether to show an in-app review prompt. It keeps per-user counters in a data store,
 * keyed by the user's guid, and compares them with two thresholds read from Firebase Remote
 * Config. addReviewCount advances the counters, and isNeedRating emits true once the active
 * counter reaches its threshold. diss moves the user from the goal1 phase to the goal2 phase, and
 * likeApp stops all prompting.
 */
package com.privovio.superdaytraderk.repositoryusecase.inappreview

import androidx.annotation.VisibleForTesting
import com.privovio.superdaytraderk.datastore.inappreview.InAppReviewDataStore
import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getFirebaseRemoteConfig
import com.privovio.superdaytraderk.firebase.remoteconfig.getIntOrNull
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Goal1: 第一次跳星星評分
 * Goal2: 如果沒給過五顆，多次跳星星
 */
class InAppReviewRepository(
    private val dataStore: InAppReviewDataStore,
    private val user: User,
    internal val appEventUseCase: AppEventUseCase
) {
    companion object {
        /**
         * 還沒開始
         */
        private const val YET = -1
    }

    /**
     * 是否需要評分
     *
     * @return true代表要show in app review
     */
    suspend fun isNeedRating(): Flow<Boolean> = dataStore.getData(user.guid).map { data ->
        val goal1 = goal1()
        val goal2 = goal2()
        data.isLiked.not() && run {
            // Any negative goal1, such as YET after diss, selects the goal2 check; for example, a
            // goal2 threshold of 3 with stored goal2 at 3 gives true.
            if (data.goal1 < 0) {
                (goal2 != null && data.goal2 >= goal2).also {
                    // The event is sent on every emission that yields true, not just once.
                    if (it) appEventUseCase.onEvent(Event.IAR.NotFirstRating)
                }
            } else {
                (goal1 != null && data.goal1 >= goal1).also {
                    if (it) appEventUseCase.onEvent(Event.IAR.FirstRating)
                }
            }
        }
    }

    /**
     * 使用者喜歡App
     */
    suspend fun likeApp() {
        dataStore.setLiked(user.guid)
    }

    /**
     * 使用者拒絕評分
     */
    suspend fun diss() {
        // Setting goal2 to 0 restarts the repeat-prompt count from scratch.
        dataStore.setData(user.guid) {
            it.copy(
                goal1 = YET,
                goal2 = 0
            )
        }
    }

    /**
     * 增加被拒絕次數 以達成注意指標
     *
     * 只會
     * 1.沒有goal1的跳星記錄
     * 2.還在goal2進度
     * 會累加
     */
    suspend fun addReviewCount() {
        dataStore.setData(user.guid) {
            val goal1 = goal1()
            val goal2 = goal2()
            // The goal1 phase wins while active. goal2 only grows once goal1 is YET, at its
            // threshold or unset. Both counters stop at their thresholds; for example, a threshold
            // of 3 with goal1 at 2 becomes 3, and later calls move to goal2.
            when {
                // 如果在goal1進度 goal1+1
                it.goal1 != YET && goal1 != null && it.goal1 < goal1 -> it.copy(
                    goal1 = it.goal1 + 1
                )
                // 如果沒就愛過 但在goal2進度 goal2+1
                it.isLiked.not() && goal2 != null && it.goal2 < goal2 -> it.copy(
                    goal2 = it.goal2 + 1
                )
                else -> it
            }
        }
    }

    /**
     * 第一次給分目標
     *
     * @return 一次性獲取失敗 return null
     */
    @VisibleForTesting
    suspend fun goal1(): Int? = getRemoteConfig().getIntOrNull(RemoteConfigKey.IARGoal1)

    /**
     * 如果沒給過五顆，多次跳星星
     *
     * @return 一次性獲取失敗 return null
     */
    @VisibleForTesting
    suspend fun goal2(): Int? = getRemoteConfig().getIntOrNull(RemoteConfigKey.IARGoal2)

    private suspend fun getRemoteConfig(): FirebaseRemoteConfig = getFirebaseRemoteConfig()
}

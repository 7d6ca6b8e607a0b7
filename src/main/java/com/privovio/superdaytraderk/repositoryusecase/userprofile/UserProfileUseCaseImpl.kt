/*
 * Exposes the user profile as one shared stream and keeps it current after successful edits. The
 * first subscriber to getProfile starts a repository fetch on the IO scheduler. Each fetched
 * profile is mapped into a UserProfile and pushed into a BehaviorProcessor, and replayingShare
 * hands the latest profile to later subscribers. changeName and changeAvatarImage forward to the
 * repository and, on success, patch the cached profile through offerNewProfile, which changes
 * nothing while no profile has been loaded yet.
 */
package com.privovio.superdaytraderk.repositoryusecase.userprofile

import com.jakewharton.rx.replayingShare
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * 提供與用戶個人資料有關的 use case
 *
 * @property userProfileRepository 操作用戶個人資料的 repository
 */
class UserProfileUseCaseImpl(private val userProfileRepository: UserProfileRepository) : UserProfileUseCase {
    /**
     * Holds the running fetch so that it can be disposed when the shared stream is cancelled.
     */
    private var fetchDisposable: Disposable? = null

    /**
     * 用來發送並暫存最新的用戶資料
     */
    private val userProfileProcessor: BehaviorProcessor<UserProfile> by lazy {
        BehaviorProcessor.create<UserProfile>()
    }

    /**
     * 當前用戶的資料
     */
    private val userProfileFlowable: Flowable<UserProfile> by lazy {
        // replayingShare subscribes upstream only when the subscriber count goes from zero to one,
        // and cancels when it drops back to zero, so a fetch starts and stops once per such cycle;
        // onBackpressureLatest requests without bound from the processor, so offer is not refused
        // for lack of demand.
        userProfileProcessor
                .hide()
                .onBackpressureLatest()
                .doOnSubscribe { fetchDisposable = fetchUserProfile() }
                .doOnCancel { fetchDisposable?.dispose() }
                .replayingShare()
    }

    /**
     * 從底層的 [UserProfileRepository] 來獲取用戶資料，並且存到 [userProfileFlowable]
     */
    private fun fetchUserProfile(): Disposable {
        return userProfileRepository.getData()
                .subscribeOn(Schedulers.io())
                .subscribeBy { repositoryUserProfile ->
                    offerNewProfile {
                        // The previous value is ignored here, so every fetched profile fully
                        // replaces the cached one, including any local edits.
                        UserProfile(
                                repositoryUserProfile.name,
                                repositoryUserProfile.avatarImage,
                                repositoryUserProfile.showAccount,
                                repositoryUserProfile.channelId,
                                repositoryUserProfile.registerTime,
                                repositoryUserProfile.isGuest,
                                repositoryUserProfile.hasBindCellphone,
                                repositoryUserProfile.email
                        )
                    }
                }
    }

    override fun getProfile(): Flowable<UserProfile> {
        return userProfileFlowable
    }

    override suspend fun changeName(newName: String): Result<ChangeNameResult> {
        // The repository result is returned unchanged; only a ChangeNameResult.Success updates the
        // cached name, while a failed Result (getOrNull gives null) or any other outcome leaves it
        // untouched.
        return userProfileRepository.changeName(newName)
            .also { result ->
                if (result.getOrNull().let { it is ChangeNameResult.Success }) {
                    offerNewProfile {
                        it?.copy(name = newName)
                    }
                }
            }
    }

    override fun changeAvatarImage(image: File): Single<String> {
        // An empty returned path counts as no change, and errors reach the caller without touching
        // the cache.
        return userProfileRepository.changeAvatarImage(image)
                .doOnSuccess { newImagePath ->
                    if (newImagePath.isNotEmpty()) {
                        offerNewProfile {
                            it?.copy(avatarImage = newImagePath)
                        }
                    }
                }
    }

    override fun refreshBindingState(): Completable {
        // The repository's emitted value is dropped, so callers see only completion or error, and
        // the cached profile is not updated here.
        return userProfileRepository.refreshBindingState()
            .ignoreElement()
    }

    /**
     * 發布新的用戶資料
     *
     * @param transformer 如何對 [UserProfile] 進行轉換
     */
    private fun offerNewProfile(transformer: (UserProfile?) -> UserProfile?) {
        // The current value is null before the first fetch emits, so the copy-based edits return
        // null and nothing is published.
        transformer(userProfileProcessor.value)?.run {
            userProfileProcessor.offer(this)
        }
    }
}

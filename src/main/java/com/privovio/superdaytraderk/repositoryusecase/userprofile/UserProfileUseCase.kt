/*
 * Declares the profile operations: the profile as a stream, a suspending name change, an avatar
 * upload returning a string, and a binding refresh.
 */
package com.privovio.superdaytraderk.repositoryusecase.userprofile

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

interface UserProfileUseCase {

    /**
     * Get user profile
     */
    fun getProfile(): Flowable<UserProfile>

    /**
     * Change user name
     */
    suspend fun changeName(newName: String): Result<ChangeNameResult>

    /**
     * Change avatar image
     *
     */
    fun changeAvatarImage(image: File): Single<String>

    /**
     * Only signals completion or error and returns no profile.
     */
    fun refreshBindingState(): Completable
}

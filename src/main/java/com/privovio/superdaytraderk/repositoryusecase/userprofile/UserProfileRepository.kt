/*
 * Profile access: Rx Singles for loading the profile, refreshing binding state and uploading an
 * avatar, plus a suspend call for renaming.
 */
package com.privovio.superdaytraderk.repositoryusecase.userprofile

import io.reactivex.Single
import java.io.File

interface UserProfileRepository {

    fun getData(): Single<RepositoryUserProfile>

    fun refreshBindingState(): Single<RepositoryUserProfile>

    fun changeAvatarImage(image: File): Single<String>

    suspend fun changeName(newName: String): Result<ChangeNameResult>
}

/*
 * Serves the user profile from locally stored preferences and writes to those preferences only
 * after a remote call reports success. Reads build a snapshot straight from the preferences. Name
 * and avatar changes call the common web service and, on success, store the new value together
 * with a modification time. The binding refresh asks the cellphone service for account info,
 * stores whether a cellphone is present, and then re-reads the snapshot.
 */
package com.privovio.superdaytraderk.repositoryusecase.userprofile

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.rx2.rxSingle

class UserProfileRepositoryImpl(
    private val appPreferences: AppPreferences,
    private val commonWeb: CommonWeb,
    private val cellphoneWeb: CellphoneWeb
) : UserProfileRepository {

    override fun getData(): Single<RepositoryUserProfile> {
        // Single.just takes a value that is already built, so the preferences are read when
        // getData is called, not when the Single is subscribed.
        return Single.just(
            RepositoryUserProfile(
                name = appPreferences.memberName,
                avatarImage = appPreferences.avatarImagePath,
                showAccount = appPreferences.userAccount,
                channelId = appPreferences.memberChannelId,
                registerTime = appPreferences.memberRegisterTime,
                isGuest = appPreferences.isLoginAsGuest,
                hasBindCellphone = appPreferences.hasBindCellphone,
                email = appPreferences.userEmail
            )
        )
    }

    override suspend fun changeName(newName: String): Result<ChangeNameResult> = runCatching {
        val response = commonWeb
            .changeNickname(newName)
            .getOrNull()

        // A failed call becomes null through getOrNull, and a null response or null isSuccess
        // fails this check, so both give Failure.
        if (response?.isSuccess == true) {
            // The name and timestamp are stored only after the server confirms the change.
            appPreferences.memberName = newName
            appPreferences.profileModifyTime = currentTimeInMillis

            ChangeNameResult.Success
        } else {
            ChangeNameResult.Failure(RequestFailedException())
        }
    }

    override fun changeAvatarImage(image: File): Single<String> {
        return rxSingle {
            commonWeb.changeUserImage(
                base64 = false,
                imageFile = image
            ).getOrThrow()
        }
            .map {
                // A null isSuccess counts as failure; throwing here turns the Single into an
                // error, so doOnSuccess never writes the preferences.
                if (it.isSuccess == true) {
                    it
                } else {
                    throw RequestFailedException()
                }
            }
            .map { response ->
                response.imagePath.orEmpty()
            }
            .doOnSuccess { newImagePath ->
                appPreferences.avatarImagePath = newImagePath
                appPreferences.profileModifyTime = currentTimeInMillis
            }
    }

    override fun refreshBindingState(): Single<RepositoryUserProfile> {
        // getOrThrow turns a failed call into an error of the Single, which skips the preference
        // write and getData.
        return rxSingle { cellphoneWeb.getAccountInfo().getOrThrow() }
            .doOnSuccess { response: AccountInfo ->
                val isCellphoneBound = response.cellphone?.isNotEmpty() == true
                // A null or empty cellphone is stored as not bound.
                appPreferences.hasBindCellphone = isCellphoneBound
            }
            .flatMap {
                // flatMap runs getData only after doOnSuccess has written, so the returned profile
                // includes the new binding flag.
                getData()
            }
    }

    private val currentTimeInMillis: Long
        get() = System.currentTimeMillis()
}

package com.privovio.community.model.sticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.privovio.community.source.local.db.sticker.Sticker
import com.privovio.community.source.local.db.sticker.StickerDao
import com.privovio.community.source.local.db.sticker.StickerLocal
import com.privovio.community.source.local.db.sticker.StickerLocalDao
import com.privovio.community.source.remote.service.talk.TalkDataSource
import com.privovio.community.source.remote.service.talk.api.getStickers.GetStickers
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.livestream.ShowSticker
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Handle sticker end to end flow, from loading from local db to persist data to local db.
 *
 * @property stickerDao For manipulate sticker history which user selected for the lastest usage.
 * @property stickerLocalDao For manipulate sticker list which from cms and put in local db. To shorten
 * loading sticker time.
 * @property talkDataSource For loading sticker from cms.
 * @property sharedPreferences For persist sticker's expired date.
 * @property ioDispatcher For define coroutine's io dispatcher.
 * @property operatorDispatcher For define coroutine's operator dispatcher.
 * */
class StickerUseCase(
    private val stickerDao: StickerDao,
    private val stickerLocalDao: StickerLocalDao,
    private val talkDataSource: TalkDataSource,
    private val sharedPreferences: CommunitySharedPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Get stickers grouped by folder.
     *
     * @param nowTime Datetime of User now.
     * @param compareTime Datetime used to compute the next expired time.
     */
    suspend fun getStickerByFolder(nowTime: Calendar, compareTime: Calendar): List<Pair<String, List<ShowSticker>>> {

        return withContext(ioDispatcher) {

            // A time equal to the stored expiry still counts as unexpired. The expiry is renewed
            // before the remote call, so a failed load returns an empty list until it passes.
            if (nowTime.timeInMillis <= sharedPreferences.stickerExpiredTime) {
                //not expired, use local cache
                return@withContext getLocalStickerCache()
            } else {
                //renew expired time
                sharedPreferences.stickerExpiredTime = createExpiredTime(nowTime, compareTime)

                //load from cms
                val response = talkDataSource.getStickers().getOrNull() ?: return@withContext emptyList()

                //save local cache
                saveStickerCache(response)

                //get sticker from local cache
                return@withContext getLocalStickerCache()
            }
        }
    }

    private suspend fun getLocalStickerCache(): List<Pair<String, List<ShowSticker>>> {

        // Grouping and sorting run on operatorDispatcher. Only the DAO read switches to
        // ioDispatcher.
        return withContext(operatorDispatcher) {

            //load from local
            val stickerLocals = withContext(ioDispatcher) {
                stickerLocalDao.getAll()
            }
            //group by folder image url
            return@withContext stickerLocals.asSequence()
                .groupBy { stickerLocal ->
                    stickerLocal.folderImageUrl
                }.map { (folder, stickers) ->
                    folder to stickers.asSequence()
                        .sortedBy { stickerLocal ->
                            stickerLocal.id
                        }
                        .map { stickerLocal ->
                            ShowSticker(stickerLocal.imageUrl, folder)
                        }
                        .toList()
                }
        }
    }

    /**
     * Replace the local sticker cache with the stickers loaded from cms for speedup
     * next time loading.
     */
    private suspend fun saveStickerCache(stickers: GetStickers) {

        // NonCancellable lets deleteAll and insert both finish even if the caller is cancelled
        // between them.
        withContext(operatorDispatcher + NonCancellable) {

            // The result is null when stickerList is null. Folders without a folderIcon or
            // contentList are dropped.
            val stickerLocals: Array<StickerLocal>? =
                stickers.stickerList?.mapNotNull { stickerListInfo ->
                    val stickerFolder = stickerListInfo.folderIcon ?: return@mapNotNull null
                    val folder = stickerFolder

                    val contentList = stickerListInfo.contentList ?: return@mapNotNull null
                    val list = contentList.map { stickerUrl ->
                        StickerLocal(
                            imageUrl = stickerUrl,
                            folderImageUrl = folder
                        )
                    }
                    list
                }?.flatten()?.toTypedArray()

            withContext(ioDispatcher) {
                stickerLocalDao.deleteAll()
            }
            withContext(ioDispatcher) {
                // When stickerList is null, the insert is skipped after deleteAll, so the local
                // cache stays empty.
                stickerLocalDao.insert(*stickerLocals ?: return@withContext)
            }
        }
    }

    /**
     * Get latest viewed sticker.
     */
    fun getStickerHistory(): LiveData<List<ShowSticker>> {

        // The mapping runs again on each emission of the DAO's LiveData.
        return stickerDao.getAll().map { stickers ->
            stickers.map { sticker ->
                ShowSticker(
                    sticker.remoteUrl,
                    folderUrl = sticker.folderImage
                )
            }
        }
    }

    /**
     * Put [ShowSticker] to history.
     */
    suspend fun putStickerToHistory(sticker: ShowSticker): Long = withContext(ioDispatcher) {
        stickerDao.insert(
            Sticker(
                remoteUrl = sticker.url,
                folderImage = sticker.folderUrl
            )
        )
    }

    /**
     * Returns [compareTime] if it is still ahead of [nowTime], otherwise the time of day of
     * [compareTime] on the day after [nowTime].
     */
    fun createExpiredTime(nowTime: Calendar, compareTime: Calendar): Long {
        // Calendar is Comparable, so >= compares the two instants.
        return if (nowTime >= compareTime) {
            // This calls Calendar.set(year, month, date): it moves compareTime onto nowTime's date
            // and keeps its own time of day. compareTime is changed in place, not copied.
            compareTime[nowTime[Calendar.YEAR], nowTime[Calendar.MONTH]] =
                nowTime[Calendar.DAY_OF_MONTH]
            // add() rolls over month and year ends, so the 31st of a month becomes the 1st of the
            // next. For example, with nowTime at 10:00 on the 5th and compareTime at 00:00, the
            // result is 00:00 on the 6th.
            compareTime.add(Calendar.DATE, 1)
            compareTime.timeInMillis
        } else {
            compareTime.timeInMillis
        }
    }

    /**
     * The time fields of the given calendar are zeroed in place, and that same instance is
     * returned as the start of its day.
     */
    fun getNowCompareTime(today: Calendar = Calendar.getInstance(Locale.TAIWAN)): Calendar {
        today[Calendar.HOUR_OF_DAY] = 0
        today[Calendar.MINUTE] = 0
        today[Calendar.SECOND] = 0
        today[Calendar.MILLISECOND] = 0
        return today
    }
}

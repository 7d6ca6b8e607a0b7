/*
 * Background work that deletes one temp image file and then its row in the local path table.
 * createPhotoDeleteWork packs the PhotoPath's path into the input data and doWork reads it back; a
 * request built without that key fails at once.
 */
package com.privovio.community.utils.camara

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.photo.PhotoPath
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 刪除上傳用的暫存圖檔，以及它在 photopaths 的紀錄
 */
class PhotoTempFileRemoveWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    override suspend fun doWork(): Result {
        val path = inputData.getString(KEY_PATH) ?: return Result.failure()
        // The result of delete is ignored, so the row is removed even when the file was already
        // gone.
        File(path).delete()
        get<CommunityDatabase>().pathDao().deletePath(path)
        return Result.success()
    }

    companion object {
        private const val KEY_PATH = "photo_path"

        fun createPhotoDeleteWork(photoPath: PhotoPath): WorkRequest =
            OneTimeWorkRequestBuilder<PhotoTempFileRemoveWorker>()
                .setInputData(workDataOf(KEY_PATH to photoPath.path))
                .build()
    }
}

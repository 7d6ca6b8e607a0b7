/*
 * Renders ImageBrowser in the Compose preview with three empty image strings, starting at index 0
 * with options shown and pager mode on. Its view model gets inline use cases: downloading always
 * succeeds, and building a share file always fails. The preview therefore needs no network or file
 * access.
 */
package com.privovio.imagebrowser

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.privovio.imagebrowser.composable.ImageBrowser
import com.privovio.imagebrowser.usecase.DownloadImageUseCase
import com.privovio.imagebrowser.usecase.GetShareImageFileUseCase
import java.io.File

@Composable
@Preview(backgroundColor = 0Xff0000, showBackground = true)
fun DefaultPreview() {

    val images = listOf(
        "",
        "",
        "",
    )

    ImageBrowser(
        images = images,
        index = 0,
        showOptions = true,
        onExitClick = {},
        viewModel = ImageBrowserViewModel(
            downloadImageUseCase = object : DownloadImageUseCase {
                override suspend fun invoke(imageUrl: String): Result<Unit> {
                    return Result.success(Unit)
                }

            },
            getShareImageFileUseCase = object : GetShareImageFileUseCase {
                override suspend fun invoke(content: String): Result<File> {
                    // Every share attempt in the preview takes the failure path.
                    return Result.failure(Throwable(""))
                }

            },
        ),
        showPagerMode = true,
    )
}

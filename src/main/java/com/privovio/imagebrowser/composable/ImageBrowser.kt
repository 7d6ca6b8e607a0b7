/*
 * Shows the images in a horizontal pager under a translucent top bar. The bar holds a close button
 * that calls onExitClick, a page counter, and, when showOptions is set, download and share buttons
 * that act on the image of the current page. Results come back from the view model as events
 * collected in a LaunchedEffect. Outcomes become toasts, and a Share event opens the system share
 * chooser. While isLoading is true both buttons are disabled, which matches the view model
 * dropping overlapping requests.
 */
package com.privovio.imagebrowser.composable

import android.content.Intent
import android.widget.ImageView
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.privovio.imagebrowser.ImageBrowserViewModel
import com.privovio.superdaytraderk.R

/**
 * 圖片瀏覽器：左右滑動瀏覽 [images]，上方有關閉、頁碼與 (若 [showOptions]) 下載、分享
 *
 * @param index 預設顯示的圖片索引值，超出範圍時取最近的一張
 * @param showPagerMode 是否顯示頁碼
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ImageBrowser(
    images: List<String>,
    index: Int,
    showOptions: Boolean,
    onExitClick: () -> Unit,
    viewModel: ImageBrowserViewModel,
    showPagerMode: Boolean = images.size > 1,
) {
    val context = LocalContext.current
    // Clamps the start page into the valid range. With 3 images, index 7 gives coerceIn(0, 2),
    // which is 2. With an empty list, size - 1 is -1 and coerceAtLeast raises it to 0, so any
    // index becomes 0 and the range never inverts.
    val pagerState = rememberPagerState(initialPage = index.coerceIn(0, (images.size - 1).coerceAtLeast(0)))
    val isLoading by viewModel.isLoading.collectAsState()

    // Keyed on the view model, so collection restarts only when a different view model is passed,
    // not on every recomposition. It stops when the composable leaves the composition.
    LaunchedEffect(viewModel) {
        viewModel.event.collect { event ->
            when (event) {
                ImageBrowserViewModel.Event.DownloadSuccess ->
                    Toast.makeText(context, R.string.image_browser_download_success, Toast.LENGTH_SHORT).show()
                ImageBrowserViewModel.Event.DownloadFailure ->
                    Toast.makeText(context, R.string.image_browser_download_failure, Toast.LENGTH_SHORT).show()
                ImageBrowserViewModel.Event.ShareFailure ->
                    Toast.makeText(context, R.string.image_browser_share_failure, Toast.LENGTH_SHORT).show()
                is ImageBrowserViewModel.Event.Share -> {
                    // The authority is the package name plus ".imagebrowser". It must match a
                    // FileProvider declared with that authority, or getUriForFile throws
                    // IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.imagebrowser", event.file)
                    // The content URI travels in EXTRA_STREAM. The read-grant flag lets the
                    // receiving app open the URI without storage permission.
                    val intent = Intent(Intent.ACTION_SEND)
                        .setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.startActivity(
                        Intent.createChooser(intent, context.getString(R.string.image_browser_share_title))
                    )
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Each page creates its ImageView once in factory. update loads images[page] with Glide,
        // so a recycled page view picks up the URL of the page it now shows.
        HorizontalPager(count = images.size, state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
                update = { Glide.with(it).load(images[page]).into(it) },
                modifier = Modifier.fillMaxSize()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().background(Color(0x66000000)).padding(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = onExitClick) {
                Text(text = stringResource(R.string.image_browser_close), color = Color.White)
            }
            Spacer(modifier = Modifier.weight(1f))
            // The counter is one-based: currentPage 0 of 3 images shows "1 / 3". The isNotEmpty
            // check hides it when there is nothing to count.
            if (showPagerMode && images.isNotEmpty()) {
                Text(text = "${pagerState.currentPage + 1} / ${images.size}", color = Color.White)
            }
            Spacer(modifier = Modifier.weight(1f))
            if (showOptions && images.isNotEmpty()) {
                // currentPage is state, so swiping recomposes this bar and refreshes current. The
                // buttons therefore capture the URL of the visible page, and the isNotEmpty check
                // keeps the index lookup from running on an empty list.
                val current = images[pagerState.currentPage]
                // Disabled while a download or share is running. A tap on a blank URL is ignored
                // by the view model.
                TextButton(onClick = { viewModel.download(current) }, enabled = !isLoading) {
                    Text(text = stringResource(R.string.image_browser_download), color = Color.White)
                }
                TextButton(onClick = { viewModel.share(current) }, enabled = !isLoading) {
                    Text(text = stringResource(R.string.image_browser_share), color = Color.White)
                }
            }
        }
    }
}

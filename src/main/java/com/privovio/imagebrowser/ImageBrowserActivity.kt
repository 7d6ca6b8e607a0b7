/*
 * Shows a full-screen image browser whose inputs arrive as intent extras. The companion's
 * createIntent writes three extras under private keys. The lazy properties read those same keys
 * back on first use inside setContent, so the keys and value types on both sides must stay
 * matched. onCreate sets black system bars and passes ImageBrowser the list, the start index, the
 * options flag, a finish callback and the view model supplied by Koin.
 */
package com.privovio.imagebrowser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import com.privovio.imagebrowser.composable.ImageBrowser
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 圖片瀏覽器
 */
class ImageBrowserActivity : ComponentActivity() {

    private val viewModel: ImageBrowserViewModel by viewModel()

    private val images: List<String> by lazy {
        // A missing array extra yields an empty list, and null entries are dropped.
        intent.getStringArrayExtra(ARG_IMAGES)?.toList()?.filterNotNull() ?: emptyList()
    }

    private val index: Int by lazy {
        // Defaults to 0, the first image, when the extra is absent.
        intent.getIntExtra(ARG_INDEX, 0)
    }

    private val showOptions: Boolean by lazy {
        // Options are shown unless the caller explicitly passes false.
        intent.getBooleanExtra(ARG_SHOW_OPTIONS, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // 設置系統列顏色
            rememberSystemUiController().setSystemBarsColor(
                color = Color.Black
            )

            // Leaving the browser finishes this activity.
            val onExitClick = { finish() }

            ImageBrowser(
                images = images,
                index = index,
                showOptions = showOptions,
                onExitClick = onExitClick,
                viewModel = viewModel,
            )
        }
    }

    companion object {
        private const val ARG_IMAGES = "argImages"
        private const val ARG_INDEX = "argIndex"
        private const val ARG_SHOW_OPTIONS = "argShowOptions"


        /**
         * 產生 intent
         *
         * @param context Context
         * @param images 圖片清單
         * @param index 預設顯示的圖片索引值
         * @param showOptions 是否顯示選單
         * @return 產生的 intent
         */
        fun createIntent(
            context: Context,
            images: List<String>,
            index: Int,
            showOptions: Boolean,
        ): Intent {
            return Intent(context, ImageBrowserActivity::class.java).apply {
                // The list is stored as a String array so the reader can use getStringArrayExtra.
                putExtra(ARG_IMAGES, images.toTypedArray())
                putExtra(ARG_INDEX, index)
                putExtra(ARG_SHOW_OPTIONS, showOptions)
            }
        }
    }

}

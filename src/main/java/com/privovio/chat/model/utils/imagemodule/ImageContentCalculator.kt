/*
 * Scales an image with a single factor so it fits both limits. Example: a screen 1080 px wide at
 * density 3 gives limits of 648 × 720 px. A 2000 × 1000 image gets min(0.324, 0.72), which yields
 * (324, 648). Small images are scaled up too.
 */
package com.privovio.chat.model.utils.imagemodule

/**
 * 圖片訊息的顯示大小：保持長寬比，寬不超過螢幕寬度（[screenWidthPx]）的 60%，高不超過 240dp
 */
class ImageContentCalculator(private val screenWidthPx: Int, private val density: Float) {

    /**
     * @return (高, 寬)，單位 px
     */
    fun getImageMatrix(width: Int, height: Int): Pair<Int, Int> {
        val maxWidth = screenWidthPx * MAX_WIDTH_RATIO
        val maxHeight = MAX_HEIGHT_DP * density
        // A zero or negative size falls back to a square with the maximum width.
        if (width <= 0 || height <= 0) return maxWidth.toInt() to maxWidth.toInt()
        val scale = minOf(maxWidth / width, maxHeight / height)
        return (height * scale).toInt() to (width * scale).toInt()
    }

    private companion object {
        const val MAX_WIDTH_RATIO = 0.6f
        const val MAX_HEIGHT_DP = 240f
    }
}

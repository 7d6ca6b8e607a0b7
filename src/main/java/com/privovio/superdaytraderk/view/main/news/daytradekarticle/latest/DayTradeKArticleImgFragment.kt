/*
 * Shows one article image as a pager page. newInstance stores the image path in the fragment
 * arguments, which the framework keeps when it recreates the fragment. onViewCreated reads the
 * path back and loads it into the layout's image view. Without the argument, the image view stays
 * empty.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentTrendKArticleImgBinding
import com.privovio.superdaytraderk.stuff.glide.displayImage

class DayTradeKArticleImgFragment : Fragment(R.layout.fragment_trend_k_article_img) {

    companion object {
        private const val ARG_IMG_PATH = "ARG_IMG_PATH"
        /**
         * Use this instead of the constructor, so the path survives recreation through the
         * no-argument constructor.
         */
        fun newInstance(imagePath: String): DayTradeKArticleImgFragment {
            return DayTradeKArticleImgFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMG_PATH, imagePath)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that the layout id passed to Fragment already inflated, rather than
        // inflating again.
        val binding = FragmentTrendKArticleImgBinding.bind(view)

        val imgPath = arguments?.getString(ARG_IMG_PATH)
        if (imgPath != null) {
            binding.imageView.displayImage(imgPath)
        }
    }
}

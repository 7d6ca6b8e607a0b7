/*
 * Shows one image chosen by the caller. newInstance stores a drawable resource id in the fragment
 * arguments, and onViewCreated reads it back and sets it on the binding's root, which takes
 * setImageResource.
 */
package com.privovio.superdaytraderk.view.login

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentIntroductionBinding

class IntroductionFragment : Fragment(R.layout.fragment_introduction) {
    companion object {
        private const val ARG_IMG_RES = "imgRes"
        fun newInstance(
            imgRes: Int
        ): IntroductionFragment {
            val fragment = IntroductionFragment()
            val bundle = bundleOf(
                ARG_IMG_RES to imgRes
            )
            // The id is kept in arguments rather than a field, so it is still there when the
            // system recreates the fragment.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentIntroductionBinding.bind(view)
        // With no arguments the id falls back to 0, which is not a valid resource id.
        val imgRes = arguments?.getInt(ARG_IMG_RES) ?: 0
        binding.root.setImageResource(imgRes)
    }
}

/*
 * Base fragment whose binding lives only between onCreateView and onDestroyView.
 */
package com.privovio.community_white_list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * 以 [viewBindingFactory] 建立畫面的 Fragment；[binding] 只在畫面存在時可用
 */
abstract class SupportViewBindingFragment<VB : ViewBinding> : Fragment() {

    abstract val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var _binding: VB? = null
    /**
     * Reading binding outside that window throws NullPointerException.
     */
    val binding: VB get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = viewBindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, stops holding the destroyed views.
        _binding = null
    }
}

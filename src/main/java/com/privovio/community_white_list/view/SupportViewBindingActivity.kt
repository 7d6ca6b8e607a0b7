/*
 * Base activity that inflates its binding through viewBindingFactory and sets it as the content
 * view.
 */
package com.privovio.community_white_list.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * 以 [viewBindingFactory] 建立畫面的 Activity
 */
abstract class SupportViewBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    abstract val viewBindingFactory: (LayoutInflater) -> VB

    lateinit var binding: VB
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned after super.onCreate, so a subclass may use binding only after its own call to
        // super.onCreate.
        binding = viewBindingFactory(layoutInflater)
        setContentView(binding.root)
    }
}

/*
 * Sets up the screen for editing a custom group: a title bar with a back button, and a tab strip
 * tied to a ViewPager2. The pages come from CustomGroupEditPage.getPages for the group id carried
 * in the launching intent. That one page list supplies both the tab labels and the adapter's
 * contents.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.superdaytraderk.databinding.ActivityCustomGroupEditBinding
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.BaseActivity

class CustomGroupEditActivity : BaseActivity() {
    private lateinit var binding: ActivityCustomGroupEditBinding

    companion object {
        private const val ARG_CUSTOM_GROUP_ID = "groupId"
        /**
         * Launch the screen through this so the id is stored under the same key that onCreate
         * reads back.
         */
        fun createIntent(context: Context, groupId: String): Intent {
            return Intent(context, CustomGroupEditActivity::class.java)
                .putExtra(ARG_CUSTOM_GROUP_ID, groupId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomGroupEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleInclude.run {
            backImageView.setOnClickListener {
                finish()
            }
            titleTextView.text = "編輯自選"
        }

        val adapter = CommonFragmentStateAdapter(this)
        binding.viewPager2.run {
            setAdapter(adapter)
            // Swiping is turned off, so dragging the content does not move between pages.
            isUserInputEnabled = false
        }

        // The literal has the same value as ARG_CUSTOM_GROUP_ID. If the extra is missing, an empty
        // id is passed on to the pages.
        val groupId = intent?.getStringExtra("groupId") ?: ""
        val pages = CustomGroupEditPage.getPages(groupId)
        binding.tabLayout.setupWithViewPager2(binding.viewPager2) { tab, position ->
            tab.run {
                // Each tab stores its page object as the tag and its title as the text. Both are
                // indexed into the same list that is later given to the adapter, so tab positions
                // and page positions match.
                tag = pages[position]
                text = pages[position].title
            }
        }
        adapter.submitList(pages)
    }
}

/*
 * Builds the settings screen: a title bar whose back button finishes the activity, and a
 * ViewPager2 with one tab per ChanceSettingSubPage. Each tab takes its title from the sub-page at
 * its position and stores that sub-page as its tag. The pager adapter receives the same list, so
 * tab order and page order match.
 */
package com.privovio.superdaytraderk.view.main.chance.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.privovio.superdaytraderk.databinding.ActivityChanceSettingBinding
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.BaseActivity

class ChanceSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChanceSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleInclude.titleTextView.text = "設定"
        binding.titleInclude.backImageView.setOnClickListener {
            finish()
        }
        val chanceSignalCategories = ChanceSettingSubPage.displays
        val homeRankViewPagerAdapter = CommonFragmentStateAdapter(this@ChanceSettingActivity)
        binding.viewPager2.adapter = homeRankViewPagerAdapter
        binding.tabLayout.setupWithViewPager2(
            viewPager2 = binding.viewPager2,
            createTabTitle = { tab, position ->
                chanceSignalCategories[position].run {
                    tab.tag = this
                    tab.text = title
                }
            }
        )
        homeRankViewPagerAdapter.submitList(chanceSignalCategories)
    }

    companion object {
        /**
         * Builds an explicit intent with no extras for starting this activity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ChanceSettingActivity::class.java)
        }
    }
}

package com.privovio.superdaytraderk.view.main.customgroup.wrapper

import androidx.fragment.app.Fragment

import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item

/**
 * @property groupId tab id
 * @property groupName tab名稱
 * @property wrapper 自訂分類頁面類別
 */
data class CustomGroupWrapperItem(
    val groupId: String,
    val groupName: String,
    val wrapper: CustomGroupWrapper,
) : ViewPager2Item {
    /**
     * 建立對應的Fragment
     * @return Fragment
     */
    override fun createFragment(): Fragment {
        return wrapper.createFragment(groupId)
    }

    /**
     * tab名稱
     * @return String
     */
    override val title: String get() {
        return groupName
    }

    /**
     * tab id
     */
    override val id: Long get() {
        // The same groupId always gives the same Long; for example, "/" gives 47. String.hashCode
        // can collide, so different ids may share a value.
        return groupId.hashCode().toLong()
    }

}

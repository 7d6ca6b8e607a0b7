/*
 * Contract for the add-to-group dialog that the host supplies: it builds the fragment from the
 * chosen stock, and it gives the tag to show the fragment under and the style for its view.
 */
package com.privovio.cunstomgroup.page.search

import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.view.addstock.style.AddDialogViewStyle

/** 搜尋頁按下「+」時顯示的加入群組對話框，[position] 是預先勾選的群組。 */
interface IAddStock : Parcelable {
    fun getAddStockDialogFragment(
        isFromHistory: Boolean,
        key: String,
        name: String,
        language: Language,
        marketType: MarketType,
        position: Int
    ): DialogFragment

    fun getFragmentTag(): String

    fun getAddDialogViewStyle(): AddDialogViewStyle
}

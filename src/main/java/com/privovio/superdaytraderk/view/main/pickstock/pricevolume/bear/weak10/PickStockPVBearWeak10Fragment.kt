/*
 * Supplies the screen that lists stocks with two value columns: the base fragment does the list
 * work, and this class supplies the view model, the two header labels, and how each column's
 * number is formatted.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak10

import android.widget.TextView
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.view.main.pickstock.shared.value2.BasePickStockValue2Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickStockPVBearWeak10Fragment : BasePickStockValue2Fragment() {
	/**
	 * Koin resolves the view model, so its constructor dependencies must be registered in Koin.
	 */
	override val viewModel: PickStockPVBearWeak10ViewModel by viewModel()
	override val value1HeaderName: String = "10日漲幅"
	override val value2HeaderName: String = "當沖量"
	/**
	 * The first column is shown with two decimals and a percent unit.
	 */
	override val applyValue1: (TextView, Number) -> Unit = { textView, number ->
		textView.text = number.toAccountingString(decimal = 2, unit = "%")
	}
	/**
	 * The second column uses the default accounting format.
	 */
	override val applyValue2: (TextView, Number) -> Unit = { textView, number ->
		textView.text = number.toAccountingString()
	}

	companion object {
		fun newInstance(): PickStockPVBearWeak10Fragment = PickStockPVBearWeak10Fragment()
	}
}

/*
 * Function object passing each given string to the activity's navigateAnotherPage.
 */
package com.privovio.superdaytraderk.view.other

class OtherActivityNavigateAction(private val activity: OtherActivity): (String) -> Unit {
    override fun invoke(it: String) {
        activity.navigateAnotherPage(it)
    }
}

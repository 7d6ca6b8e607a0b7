/*
 * Function object that closes the given OtherActivity when invoked.
 */
package com.privovio.superdaytraderk.view.other

class OtherActivityFinishAction(private val activity: OtherActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

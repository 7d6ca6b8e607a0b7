/*
 * Function object that starts UserActivity from the given OtherActivity using the intent
 * UserActivity builds.
 */
package com.privovio.superdaytraderk.view.other

import com.privovio.superdaytraderk.view.other.user.UserActivity

class OtherActivityUserAction(private val activity: OtherActivity): () -> Unit {
    override fun invoke() {
        activity.startActivity(UserActivity.createIntent(activity))
    }
}

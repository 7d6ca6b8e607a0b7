/*
 * Default post-binding action: it returns RESULT_OK to the caller and closes the binding page.
 */
package com.privovio.community_white_list.model

import android.app.Activity
import com.privovio.community_white_list.callback.BindCellphoneCallback
import kotlinx.parcelize.Parcelize

/**
 * 預設：綁定成功就以 RESULT_OK 關閉綁定頁
 */
@Parcelize
class DefaultBindCellphoneCallbackImpl : BindCellphoneCallback {
    override fun onSuccess(activity: Activity) {
        // The result is set before finish so that it reaches the caller's onActivityResult.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

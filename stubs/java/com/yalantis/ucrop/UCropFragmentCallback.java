/*
 * Stand-in for UCropFragmentCallback (com.yalantis:ucrop, not served for AndroidX): what the host
 * of a UCropFragment is told while the crop is written and when it is done.
 */
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}

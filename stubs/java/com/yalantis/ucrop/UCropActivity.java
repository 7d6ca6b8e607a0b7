/*
 * Stand-in for UCropActivity (com.yalantis:ucrop, not served for AndroidX): only the gesture
 * constants that UCrop.Options.setAllowedGestures takes; the app crops through UCropFragment.
 */
package com.yalantis.ucrop;

public class UCropActivity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private UCropActivity() {
    }
}

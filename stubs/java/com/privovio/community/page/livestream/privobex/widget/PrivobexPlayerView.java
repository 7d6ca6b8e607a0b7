/*
 * Stand-in for the Privobex player view (the streaming SDK's renderer surface that the live-stream
 * layout hosts; not served here). The renderer is not rebuilt: initialize(activity) ties the view to
 * its activity and the view stays an empty (black) frame; PrivobexMediaCore.setUiContainer takes it
 * as the container.
 */
package com.privovio.community.page.livestream.privobex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PrivobexPlayerView extends FrameLayout {

    private Activity activity;

    public PrivobexPlayerView(Context context) {
        this(context, null);
    }

    public PrivobexPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void initialize(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

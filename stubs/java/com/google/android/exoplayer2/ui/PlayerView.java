/*
 * Stand-in for ExoPlayer's PlayerView (com.google.android.exoplayer:exoplayer-ui 2.x; not served
 * here). The video renderer is not rebuilt: the view is an empty (black) frame that the community
 * layout can host; nothing in the tree calls a member of it.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }
}

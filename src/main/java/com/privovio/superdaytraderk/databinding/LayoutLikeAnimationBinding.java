/*
 * Binds layout_like_animation, whose root RelativeLayout is the only view exposed, under both
 * rootView and likeAnimationRelativeLayout. inflate creates it and passes it to bind, which does
 * no child search: it only checks for null and casts.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.superdaytraderk.R;

/**
 * View binding for {@link R.layout#layout_like_animation}
 */
public final class LayoutLikeAnimationBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout as rootView, so work on it affects the whole layout.
     */
    @NonNull
    public final RelativeLayout likeAnimationRelativeLayout;

    private LayoutLikeAnimationBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout likeAnimationRelativeLayout) {
        this.rootView = rootView;
        this.likeAnimationRelativeLayout = likeAnimationRelativeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLikeAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLikeAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_like_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLikeAnimationBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException with the message rootView. A non-null
        // view that is not a RelativeLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RelativeLayout likeAnimationRelativeLayout = (RelativeLayout) rootView;

        return new LayoutLikeAnimationBinding((RelativeLayout) rootView,
                likeAnimationRelativeLayout);
    }
}

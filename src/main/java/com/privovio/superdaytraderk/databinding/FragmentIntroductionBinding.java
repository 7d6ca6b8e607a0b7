/*
 * Inflates or binds the fragment_introduction layout, whose root is itself an ImageView with no
 * child views looked up. bind only checks the root and casts it, so nothing can be reported as
 * missing.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.privovio.superdaytraderk.R;

/**
 * Holds typed references to every view of the fragment_introduction layout that has an ID.
 */
public final class FragmentIntroductionBinding implements ViewBinding {
    /**
     * The whole layout is this single ImageView, so the root is also the only view the binding
     * exposes.
     */
    @NonNull
    private final ImageView rootView;

    private FragmentIntroductionBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntroductionBinding bind(@NonNull View rootView) {
        // Since there is no child lookup that would fail on a null root, this check throws a
        // NullPointerException with the message "rootView" instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an ImageView throws ClassCastException here.
        return new FragmentIntroductionBinding((ImageView) rootView);
    }
}

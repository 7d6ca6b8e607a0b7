/*
 * Binds the hodor_activity_remove_pattern layout to typed fields. Both inflate overloads inflate
 * that layout and pass the root to bind, and bind finds the hint text view and then the pattern
 * lock view by id. A lookup that returns null aborts with a NullPointerException naming the
 * resource. Otherwise bind wraps the root, cast to LinearLayout, together with both views. getRoot
 * returns that root for setContentView or for adding to a parent.
 */
package com.privovio.hodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.andrognito.patternlockview.PatternLockView;
import com.privovio.hodor.R;

/**
 * Holds typed references to every view of the hodor_activity_remove_pattern layout that has an ID.
 */
public final class HodorActivityRemovePatternBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hintTextView;

    @NonNull
    public final PatternLockView patternLockView;

    private HodorActivityRemovePatternBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTextView, @NonNull PatternLockView patternLockView) {
        this.rootView = rootView;
        this.hintTextView = hintTextView;
        this.patternLockView = patternLockView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HodorActivityRemovePatternBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent or attach flag, the caller must place getRoot() in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HodorActivityRemovePatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. Attaching through it would make inflate
        // return the parent instead of the layout root that bind expects. With attachToParent true
        // and a null parent, addView throws.
        View root = inflater.inflate(R.layout.hodor_activity_remove_pattern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HodorActivityRemovePatternBinding bind(@NonNull View rootView) {
        // id is updated before each lookup. After a break it is the id of the first view not
        // found, for example R.id.hint_text_view when the layout lacks the hint text.
        int id;
        // A break leaves this labeled block and lands on the throw, skipping the return.
        missingId:
        {
            id = R.id.hint_text_view;
            TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }

            id = R.id.pattern_lock_view;
            PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
            if (patternLockView == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded. A root that is not a LinearLayout fails
            // this cast with ClassCastException.
            return new HodorActivityRemovePatternBinding((LinearLayout) rootView, hintTextView, patternLockView);
        }
        // Converts the numeric id into its resource name so the error message can be read without
        // looking up R.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

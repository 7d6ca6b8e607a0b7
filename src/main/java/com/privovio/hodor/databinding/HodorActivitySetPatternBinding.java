/*
 * Binds the hodor_activity_set_pattern layout to typed fields: the cancel and confirm text views,
 * the hint text view and the pattern lock view. inflate inflates the layout and passes the root to
 * bind. bind checks the four ids in the order cancel, confirm, hint, pattern lock, and stops at
 * the first one not found. In that case it throws a NullPointerException naming that id. When all
 * four are found, it casts the root to LinearLayout and stores the views as final fields.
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
 * Holds typed references to every view of the hodor_activity_set_pattern layout that has an ID.
 */
public final class HodorActivitySetPatternBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTextView;

    @NonNull
    public final TextView confirmTextView;

    @NonNull
    public final TextView hintTextView;

    @NonNull
    public final PatternLockView patternLockView;

    private HodorActivitySetPatternBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTextView, @NonNull TextView confirmTextView, @NonNull TextView hintTextView, @NonNull PatternLockView patternLockView) {
        this.rootView = rootView;
        this.cancelTextView = cancelTextView;
        this.confirmTextView = confirmTextView;
        this.hintTextView = hintTextView;
        this.patternLockView = patternLockView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HodorActivitySetPatternBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HodorActivitySetPatternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to the inflater is always false, so inflate returns the layout
        // root that bind needs. A non-null parent only lends its layout params. When
        // attachToParent is true, the view is added here by hand, and a null parent then throws.
        View root = inflater.inflate(R.layout.hodor_activity_set_pattern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HodorActivitySetPatternBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. When cancel_text_view and confirm_text_view are found
        // but hint_text_view is not, the break leaves id at R.id.hint_text_view, and that is the
        // id reported. Later views are never looked up.
        int id;
        // Any break exits this labeled block straight to the throw, so the constructor runs only
        // when no view is missing.
        missingId:
        {
            id = R.id.cancel_text_view;
            TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
            if (cancelTextView == null) {
                break missingId;
            }

            id = R.id.confirm_text_view;
            TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
            if (confirmTextView == null) {
                break missingId;
            }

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

            // Reached only when all four lookups succeeded. The root must be a LinearLayout, or
            // this cast throws ClassCastException.
            return new HodorActivitySetPatternBinding((LinearLayout) rootView, cancelTextView, confirmTextView, hintTextView, patternLockView);
        }
        // getResourceName gives the full resource name of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or binds the fragment_news_list layout, keeping its root ConstraintLayout and one
 * RecyclerView. bind looks up the recycler view and throws if it is absent, so the private
 * constructor only ever receives non-null views.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.superdaytraderk.R;

/**
 * Holds typed references to every view of the fragment_news_list layout that has an ID.
 */
public final class FragmentNewsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView newsListRecyclerView;

    private FragmentNewsListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView newsListRecyclerView) {
        this.rootView = rootView;
        this.newsListRecyclerView = newsListRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false because inflating with true would return the parent rather than
        // this root; addView attaches afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsListBinding bind(@NonNull View rootView) {
        int id;
        // The single lookup breaks out of this labeled block on failure, leaving id set to the
        // recycler view's ID.
        missingId:
        {
            id = R.id.news_list_recyclerView;
            RecyclerView newsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (newsListRecyclerView == null) {
                break missingId;
            }

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentNewsListBinding((ConstraintLayout) rootView, newsListRecyclerView);
        }
        // Resolves the int ID to its resource name so the exception names the missing recycler
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

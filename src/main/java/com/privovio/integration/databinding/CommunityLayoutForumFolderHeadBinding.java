/*
 * Binds the community_layout_forum_folder_head layout to its ConstraintLayout root plus a plain
 * View, an ImageView and a TextView found by ID. Besides its own inflate path, bind is also called
 * by CommunityLayoutForumBlockTitleBinding on the root of an include, so it works on a view tree
 * it did not inflate. A missing child aborts with NullPointerException naming its ID.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.integration.R;

/**
 * Holds typed references to every view of the community_layout_forum_folder_head layout that has an ID.
 */
public final class CommunityLayoutForumFolderHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so any widget with this ID satisfies the lookup, and callers get only
     * View methods.
     */
    @NonNull
    public final View folderClickView;

    @NonNull
    public final ImageView folderHeadFoldStateImageView;

    @NonNull
    public final TextView folderHeadTitleTextView;

    private CommunityLayoutForumFolderHeadBinding(@NonNull ConstraintLayout rootView, @NonNull View folderClickView, @NonNull ImageView folderHeadFoldStateImageView, @NonNull TextView folderHeadTitleTextView) {
        this.rootView = rootView;
        this.folderClickView = folderClickView;
        this.folderHeadFoldStateImageView = folderHeadFoldStateImageView;
        this.folderHeadTitleTextView = folderHeadTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityLayoutForumFolderHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityLayoutForumFolderHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but without attaching, so the returned view is
        // always this layout's root.
        View root = inflater.inflate(R.layout.community_layout_forum_folder_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutForumFolderHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in field order; the first null breaks out with id naming that view, and
            // later ones are not tried.
            id = R.id.folder_click_view;
            View folderClickView = ViewBindings.findChildViewById(rootView, id);
            if (folderClickView == null) {
                break missingId;
            }

            id = R.id.folder_head_fold_state_imageView;
            ImageView folderHeadFoldStateImageView = ViewBindings.findChildViewById(rootView, id);
            if (folderHeadFoldStateImageView == null) {
                break missingId;
            }

            id = R.id.folder_head_title_textView;
            TextView folderHeadTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (folderHeadTitleTextView == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a root of another type throws
            // ClassCastException rather than the missing-ID error.
            return new CommunityLayoutForumFolderHeadBinding((ConstraintLayout) rootView, folderClickView, folderHeadFoldStateImageView, folderHeadTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

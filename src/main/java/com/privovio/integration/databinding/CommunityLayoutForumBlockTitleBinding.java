/*
 * Binds the community_layout_forum_block_title layout: its ConstraintLayout root, also exposed as
 * showLayout, and an included folder-head layout wrapped in its own binding. bind finds the
 * include's root by ID and hands it to CommunityLayoutForumFolderHeadBinding.bind, so views inside
 * the include are checked by that nested bind rather than here.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.integration.R;

/**
 * Holds typed references to every view of the community_layout_forum_block_title layout that has an ID.
 */
public final class CommunityLayoutForumBlockTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout showLayout;

    /**
     * The included layout's views are reached through this nested binding, not through fields of
     * this class.
     */
    @NonNull
    public final CommunityLayoutForumFolderHeadBinding textHeadInclude;

    private CommunityLayoutForumBlockTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout showLayout, @NonNull CommunityLayoutForumFolderHeadBinding textHeadInclude) {
        this.rootView = rootView;
        this.showLayout = showLayout;
        this.textHeadInclude = textHeadInclude;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityLayoutForumBlockTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityLayoutForumBlockTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.community_layout_forum_block_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutForumBlockTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            ConstraintLayout showLayout = (ConstraintLayout) rootView;

            id = R.id.text_head_include;
            // Looked up as a plain View; the nested bind does the lookups and the root cast for
            // the include.
            View textHeadInclude = ViewBindings.findChildViewById(rootView, id);
            if (textHeadInclude == null) {
                break missingId;
            }
            // Throws its own NullPointerException if one of the include's three required children
            // is absent, so the message then names that inner ID rather than text_head_include.
            CommunityLayoutForumFolderHeadBinding binding_textHeadInclude = CommunityLayoutForumFolderHeadBinding.bind(textHeadInclude);

            return new CommunityLayoutForumBlockTitleBinding((ConstraintLayout) rootView, showLayout, binding_textHeadInclude);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

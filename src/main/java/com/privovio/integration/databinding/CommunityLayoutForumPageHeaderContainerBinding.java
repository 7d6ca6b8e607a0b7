/*
 * Binds the community_layout_forum_page_header_container layout to typed fields for eight of its
 * children: two TextViews, two ImageViews, three ConstraintLayouts and one RecyclerView. The
 * inflate overloads build the view tree and call bind, which runs eight ID lookups in field order
 * and stops at the first that returns null, throwing NullPointerException with that ID's resource
 * name. Only after all succeed is the root cast to ConstraintLayout and the private constructor
 * called, so every public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovio.integration.R;

/**
 * Holds typed references to every view of the community_layout_forum_page_header_container layout that has an ID.
 */
public final class CommunityLayoutForumPageHeaderContainerBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; unlike the other fields it is not found by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView communityHeaderAnnouncementTextView;

    @NonNull
    public final ConstraintLayout communityHeaderPostWriteConstraintLayout;

    @NonNull
    public final ImageView communityHeaderPostWriteHintImageView;

    @NonNull
    public final TextView communityHeaderPostWriteHintTextView;

    @NonNull
    public final ImageView communityHeaderPostWriteProfileImageView;

    @NonNull
    public final ConstraintLayout communityHeaderPostWriteTextConstraintLayout;

    @NonNull
    public final RecyclerView communityHeaderPromotionRecyclerView;

    @NonNull
    public final ConstraintLayout communityPromotionHeaderAnnouncementConstrainLayout;

    /**
     * Argument order matches bind's call. Several parameters share a type, so swapping two of them
     * would compile yet bind fields to the wrong views.
     */
    private CommunityLayoutForumPageHeaderContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView communityHeaderAnnouncementTextView, @NonNull ConstraintLayout communityHeaderPostWriteConstraintLayout, @NonNull ImageView communityHeaderPostWriteHintImageView, @NonNull TextView communityHeaderPostWriteHintTextView, @NonNull ImageView communityHeaderPostWriteProfileImageView, @NonNull ConstraintLayout communityHeaderPostWriteTextConstraintLayout, @NonNull RecyclerView communityHeaderPromotionRecyclerView, @NonNull ConstraintLayout communityPromotionHeaderAnnouncementConstrainLayout) {
        this.rootView = rootView;
        this.communityHeaderAnnouncementTextView = communityHeaderAnnouncementTextView;
        this.communityHeaderPostWriteConstraintLayout = communityHeaderPostWriteConstraintLayout;
        this.communityHeaderPostWriteHintImageView = communityHeaderPostWriteHintImageView;
        this.communityHeaderPostWriteHintTextView = communityHeaderPostWriteHintTextView;
        this.communityHeaderPostWriteProfileImageView = communityHeaderPostWriteProfileImageView;
        this.communityHeaderPostWriteTextConstraintLayout = communityHeaderPostWriteTextConstraintLayout;
        this.communityHeaderPromotionRecyclerView = communityHeaderPromotionRecyclerView;
        this.communityPromotionHeaderAnnouncementConstrainLayout = communityPromotionHeaderAnnouncementConstrainLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommunityLayoutForumPageHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent from which to build the root's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityLayoutForumPageHeaderContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's root; attaching is left to the
        // addView below so bind never receives the parent.
        View root = inflater.inflate(R.layout.community_layout_forum_page_header_container, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityLayoutForumPageHeaderContainerBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block with id still naming that view,
        // which the code after the block reports.
        missingId:
        {
            // The first null stops the remaining lookups, so if several views are absent only the
            // earliest in this order is named.
            id = R.id.community_header_announcement_textView;
            TextView communityHeaderAnnouncementTextView = ViewBindings.findChildViewById(rootView, id);
            if (communityHeaderAnnouncementTextView == null) {
                break missingId;
            }

            id = R.id.community_header_post_write_constraintLayout;
            // findChildViewById is generic, so the assignment casts its result. A view with this
            // ID but another type throws ClassCastException here instead of the missing-ID error.
            ConstraintLayout communityHeaderPostWriteConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (communityHeaderPostWriteConstraintLayout == null) {
                break missingId;
            }

            id = R.id.community_header_post_write_hint_imageView;
            ImageView communityHeaderPostWriteHintImageView = ViewBindings.findChildViewById(rootView, id);
            if (communityHeaderPostWriteHintImageView == null) {
                break missingId;
            }

            id = R.id.community_header_post_write_hint_textView;
            TextView communityHeaderPostWriteHintTextView = ViewBindings.findChildViewById(rootView, id);
            if (communityHeaderPostWriteHintTextView == null) {
                break missingId;
            }

            id = R.id.community_header_post_write_profile_imageView;
            ImageView communityHeaderPostWriteProfileImageView = ViewBindings.findChildViewById(rootView, id);
            if (communityHeaderPostWriteProfileImageView == null) {
                break missingId;
            }

            id = R.id.community_header_post_write_text_constraintLayout;
            ConstraintLayout communityHeaderPostWriteTextConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (communityHeaderPostWriteTextConstraintLayout == null) {
                break missingId;
            }

            id = R.id.community_header_promotion_recyclerView;
            // The RecyclerView is only bound here; no adapter or layout manager is set in this
            // class.
            RecyclerView communityHeaderPromotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (communityHeaderPromotionRecyclerView == null) {
                break missingId;
            }

            id = R.id.community_promotion_header_announcement_constrainLayout;
            ConstraintLayout communityPromotionHeaderAnnouncementConstrainLayout = ViewBindings.findChildViewById(rootView, id);
            if (communityPromotionHeaderAnnouncementConstrainLayout == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException after every lookup has passed.
            return new CommunityLayoutForumPageHeaderContainerBinding((ConstraintLayout) rootView, communityHeaderAnnouncementTextView, communityHeaderPostWriteConstraintLayout, communityHeaderPostWriteHintImageView, communityHeaderPostWriteHintTextView, communityHeaderPostWriteProfileImageView, communityHeaderPostWriteTextConstraintLayout, communityHeaderPromotionRecyclerView, communityPromotionHeaderAnnouncementConstrainLayout);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the community_layout_live_stream_post layout so callers
 * can fill them in without repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind, or a caller passes an already inflated root straight to bind. bind looks up
 * fourteen child views by id and builds the holder through the private constructor only when all
 * of them are found. A missing view makes bind throw a NullPointerException naming the first
 * absent id, so no instance ever holds a null field. The root must be a ConstraintLayout, because
 * bind casts it.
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

import com.privovio.integration.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * public final and set once, so a holder always points at the same views for its whole life.
 */
public final class CommunityLayoutLiveStreamPostBinding implements ViewBinding {
    /**
     * Top of the bound tree; kept private and exposed only through getRoot, which returns it with
     * the narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound like any other view and checked first in bind, so its id is the one reported when
     * several views are missing at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline liveSteamOnlineCountInfoStartGuideline;

    /**
     * Declared as ConstraintLayout; because bind infers that type from the generic lookup, a view
     * of another type under this id fails with a ClassCastException in bind.
     */
    @NonNull
    public final ConstraintLayout liveStreamCountDownContraintLayout;

    @NonNull
    public final ImageView liveStreamCountDownIconImageView;

    @NonNull
    public final TextView liveStreamCountDownTimeTextView;

    @NonNull
    public final TextView liveStreamCountDownTitleTextView;

    @NonNull
    public final TextView liveStreamOnlineCountInfoTextView;

    @NonNull
    public final TextView liveStreamOnlineCountTextView;

    @NonNull
    public final ImageView liveStreamPreviewImageView;

    /**
     * Typed as plain View, so any widget carrying this id satisfies bind.
     */
    @NonNull
    public final View liveStreamPreviewMaskView;

    @NonNull
    public final TextView liveStreamStatusTextView;

    @NonNull
    public final TextView liveStreamTimeInfoTextView;

    @NonNull
    public final TextView liveStreamTimeTextView;

    @NonNull
    public final TextView liveStreamTitleTextView;

    @NonNull
    public final ImageView liveStreamVipOnlyImageView;

    /**
     * Private, so instances come only from bind after every lookup succeeded; it stores the
     * references as given, without checks of its own.
     */
    private CommunityLayoutLiveStreamPostBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull androidx.constraintlayout.widget.Guideline liveSteamOnlineCountInfoStartGuideline,
        @NonNull ConstraintLayout liveStreamCountDownContraintLayout,
        @NonNull ImageView liveStreamCountDownIconImageView,
        @NonNull TextView liveStreamCountDownTimeTextView,
        @NonNull TextView liveStreamCountDownTitleTextView,
        @NonNull TextView liveStreamOnlineCountInfoTextView,
        @NonNull TextView liveStreamOnlineCountTextView,
        @NonNull ImageView liveStreamPreviewImageView,
        @NonNull View liveStreamPreviewMaskView,
        @NonNull TextView liveStreamStatusTextView,
        @NonNull TextView liveStreamTimeInfoTextView,
        @NonNull TextView liveStreamTimeTextView,
        @NonNull TextView liveStreamTitleTextView,
        @NonNull ImageView liveStreamVipOnlyImageView
    ) {
        this.rootView = rootView;
        this.liveSteamOnlineCountInfoStartGuideline = liveSteamOnlineCountInfoStartGuideline;
        this.liveStreamCountDownContraintLayout = liveStreamCountDownContraintLayout;
        this.liveStreamCountDownIconImageView = liveStreamCountDownIconImageView;
        this.liveStreamCountDownTimeTextView = liveStreamCountDownTimeTextView;
        this.liveStreamCountDownTitleTextView = liveStreamCountDownTitleTextView;
        this.liveStreamOnlineCountInfoTextView = liveStreamOnlineCountInfoTextView;
        this.liveStreamOnlineCountTextView = liveStreamOnlineCountTextView;
        this.liveStreamPreviewImageView = liveStreamPreviewImageView;
        this.liveStreamPreviewMaskView = liveStreamPreviewMaskView;
        this.liveStreamStatusTextView = liveStreamStatusTextView;
        this.liveStreamTimeInfoTextView = liveStreamTimeInfoTextView;
        this.liveStreamTimeTextView = liveStreamTimeTextView;
        this.liveStreamTitleTextView = liveStreamTitleTextView;
        this.liveStreamVipOnlyImageView = liveStreamVipOnlyImageView;
    }

    /**
     * Returns the root that was passed to bind; after inflate this is the inflated view itself,
     * never the parent it may have been added to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a container
     * and the caller must add getRoot to one itself.
     */
    @NonNull
    public static CommunityLayoutLiveStreamPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it.
     */
    @NonNull
    public static CommunityLayoutLiveStreamPostBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
        // parent while still returning the inflated root rather than the parent; the attach, if
        // wanted, is done by hand below.
        View root = inflater.inflate(R.layout.community_layout_live_stream_post, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent before bind runs, so if bind then throws,
            // the view stays attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root, including one inflated elsewhere; it throws ClassCastException if rootView
     * is not a ConstraintLayout and NullPointerException if any required id is absent.
     */
    @NonNull
    public static CommunityLayoutLiveStreamPostBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after the block can still read the id
        // whose lookup failed.
        int id;
        // Breaking out of this block skips the return and falls through to the throw; lookups run
        // in a fixed order, so if both the guideline and the status text are missing, the message
        // names the guideline id.
        missingId: {
            id = R.id.live_steam_online_count_info_start_guideline;
            // findChildViewById searches the views below rootView, not rootView itself, and its
            // generic return type is inferred from the declared type of the local.
            androidx.constraintlayout.widget.Guideline liveSteamOnlineCountInfoStartGuideline = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveSteamOnlineCountInfoStartGuideline == null) {
                break missingId;
            }

            id = R.id.live_stream_count_down_contraintLayout;
            ConstraintLayout liveStreamCountDownContraintLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamCountDownContraintLayout == null) {
                break missingId;
            }

            id = R.id.live_stream_count_down_icon_imageView;
            ImageView liveStreamCountDownIconImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamCountDownIconImageView == null) {
                break missingId;
            }

            id = R.id.live_stream_count_down_time_textView;
            TextView liveStreamCountDownTimeTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamCountDownTimeTextView == null) {
                break missingId;
            }

            id = R.id.live_stream_count_down_title_textView;
            TextView liveStreamCountDownTitleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamCountDownTitleTextView == null) {
                break missingId;
            }

            id = R.id.live_stream_online_count_info_textView;
            TextView liveStreamOnlineCountInfoTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamOnlineCountInfoTextView == null) {
                break missingId;
            }

            id = R.id.live_stream_online_count_textView;
            TextView liveStreamOnlineCountTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamOnlineCountTextView == null) {
                break missingId;
            }

            id = R.id.live_stream_preview_imageView;
            ImageView liveStreamPreviewImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamPreviewImageView == null) {
                break missingId;
            }

            id = R.id.live_stream_preview_mask_view;
            View liveStreamPreviewMaskView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamPreviewMaskView == null) {
                break missingId;
            }

            id = R.id.live_stream_status_textView;
            TextView liveStreamStatusTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamStatusTextView == null) {
                break missingId;
            }

            id = R.id.live_stream_time_info_textView;
            TextView liveStreamTimeInfoTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamTimeInfoTextView == null) {
                break missingId;
            }

            id = R.id.live_stream_time_textView;
            TextView liveStreamTimeTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamTimeTextView == null) {
                break missingId;
            }

            id = R.id.live_stream_title_textView;
            TextView liveStreamTitleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamTitleTextView == null) {
                break missingId;
            }

            id = R.id.live_stream_vip_only_imageView;
            ImageView liveStreamVipOnlyImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (liveStreamVipOnlyImageView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null views.
            return new CommunityLayoutLiveStreamPostBinding(
                (ConstraintLayout) rootView,
                liveSteamOnlineCountInfoStartGuideline,
                liveStreamCountDownContraintLayout,
                liveStreamCountDownIconImageView,
                liveStreamCountDownTimeTextView,
                liveStreamCountDownTitleTextView,
                liveStreamOnlineCountInfoTextView,
                liveStreamOnlineCountTextView,
                liveStreamPreviewImageView,
                liveStreamPreviewMaskView,
                liveStreamStatusTextView,
                liveStreamTimeInfoTextView,
                liveStreamTimeTextView,
                liveStreamTitleTextView,
                liveStreamVipOnlyImageView
            );
        }
        // getResourceName turns the numeric id into its resource name, so the message shows a
        // readable id instead of an integer.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

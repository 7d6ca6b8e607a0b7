/*
 * Binds community_layout_writing_post, giving typed access to its root ConstraintLayout and ten
 * children. These are six TextViews (two for creation time, two for view count, source URL and
 * title), two ImageViews, a second ConstraintLayout and a Guideline. inflate builds the tree,
 * optionally attaches it and hands the root to bind. bind resolves every id in a fixed order and
 * either constructs the binding with all ten views or throws a NullPointerException naming the
 * first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityLayoutWritingPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createTimeInfoTextView;

  @NonNull
  public final TextView createTimeTextView;

  /**
   * A ConstraintLayout found below the root and distinct from rootView; none of its children are
   * reached through this field.
   */
  @NonNull
  public final ConstraintLayout imageContentConstraintLayout;

  /**
   * A Guideline draws nothing, yet bind treats it like any other required view and throws if its
   * id is absent.
   */
  @NonNull
  public final Guideline viewCountInfoStartGuideLine;

  @NonNull
  public final TextView viewCountInfoTextView;

  @NonNull
  public final TextView viewCountTextView;

  @NonNull
  public final ImageView vipOnlyImageView;

  @NonNull
  public final ImageView writingImageContentImageView;

  @NonNull
  public final TextView writingPostSourceUrlTextView;

  @NonNull
  public final TextView writingPostTitleTextView;

  private CommunityLayoutWritingPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createTimeInfoTextView, @NonNull TextView createTimeTextView,
      @NonNull ConstraintLayout imageContentConstraintLayout,
      @NonNull Guideline viewCountInfoStartGuideLine, @NonNull TextView viewCountInfoTextView,
      @NonNull TextView viewCountTextView, @NonNull ImageView vipOnlyImageView,
      @NonNull ImageView writingImageContentImageView,
      @NonNull TextView writingPostSourceUrlTextView,
      @NonNull TextView writingPostTitleTextView) {
    this.rootView = rootView;
    this.createTimeInfoTextView = createTimeInfoTextView;
    this.createTimeTextView = createTimeTextView;
    this.imageContentConstraintLayout = imageContentConstraintLayout;
    this.viewCountInfoStartGuideLine = viewCountInfoStartGuideLine;
    this.viewCountInfoTextView = viewCountInfoTextView;
    this.viewCountTextView = viewCountTextView;
    this.vipOnlyImageView = vipOnlyImageView;
    this.writingImageContentImageView = writingImageContentImageView;
    this.writingPostSourceUrlTextView = writingPostSourceUrlTextView;
    this.writingPostTitleTextView = writingPostTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutWritingPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutWritingPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. With attachToParent true the root is added
    // next, so parent must be non-null.
    View root = inflater.inflate(R.layout.community_layout_writing_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutWritingPostBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in declaration order. Example: if view_count_textView is absent, the first
    // five succeed and the sixth sets id and breaks here. The last four are never searched, and
    // the message reads "Missing required view with ID: " followed by that id's full resource
    // name.
    missingId: {
      TextView createTimeInfoTextView = ViewBindings.findChildViewById(rootView, R.id.create_time_info_textView);
      if (createTimeInfoTextView == null) {
        id = R.id.create_time_info_textView;
        break missingId;
      }
      TextView createTimeTextView = ViewBindings.findChildViewById(rootView, R.id.create_time_textView);
      if (createTimeTextView == null) {
        id = R.id.create_time_textView;
        break missingId;
      }
      // The generic lookup returns the requested type, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException at this assignment.
      ConstraintLayout imageContentConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.image_content_constraintLayout);
      if (imageContentConstraintLayout == null) {
        id = R.id.image_content_constraintLayout;
        break missingId;
      }
      Guideline viewCountInfoStartGuideLine = ViewBindings.findChildViewById(rootView, R.id.view_count_info_start_guideLine);
      if (viewCountInfoStartGuideLine == null) {
        id = R.id.view_count_info_start_guideLine;
        break missingId;
      }
      TextView viewCountInfoTextView = ViewBindings.findChildViewById(rootView, R.id.view_count_info_textView);
      if (viewCountInfoTextView == null) {
        id = R.id.view_count_info_textView;
        break missingId;
      }
      TextView viewCountTextView = ViewBindings.findChildViewById(rootView, R.id.view_count_textView);
      if (viewCountTextView == null) {
        id = R.id.view_count_textView;
        break missingId;
      }
      ImageView vipOnlyImageView = ViewBindings.findChildViewById(rootView, R.id.vip_only_imageView);
      if (vipOnlyImageView == null) {
        id = R.id.vip_only_imageView;
        break missingId;
      }
      ImageView writingImageContentImageView = ViewBindings.findChildViewById(rootView, R.id.writing_image_content_imageView);
      if (writingImageContentImageView == null) {
        id = R.id.writing_image_content_imageView;
        break missingId;
      }
      TextView writingPostSourceUrlTextView = ViewBindings.findChildViewById(rootView, R.id.writing_post_sourceUrl_textView);
      if (writingPostSourceUrlTextView == null) {
        id = R.id.writing_post_sourceUrl_textView;
        break missingId;
      }
      TextView writingPostTitleTextView = ViewBindings.findChildViewById(rootView, R.id.writing_post_title_textView);
      if (writingPostTitleTextView == null) {
        id = R.id.writing_post_title_textView;
        break missingId;
      }
      // All ten children were found. Only now is the root cast, so a missing child is reported
      // before a wrong root type would be.
      return new CommunityLayoutWritingPostBinding((ConstraintLayout) rootView,
          createTimeInfoTextView, createTimeTextView, imageContentConstraintLayout,
          viewCountInfoStartGuideLine, viewCountInfoTextView, viewCountTextView, vipOnlyImageView,
          writingImageContentImageView, writingPostSourceUrlTextView, writingPostTitleTextView);
    }
    // Runs only after a break. Every path that reaches here assigns id, which is why the local
    // needs no initial value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

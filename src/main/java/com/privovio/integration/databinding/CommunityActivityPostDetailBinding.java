/*
 * Collects the root and eleven children of the post detail layout into final fields, so screen
 * code uses them without findViewById. Both inflate overloads inflate the layout and delegate to
 * bind, which is the only place the private constructor is called. bind looks each child up by id
 * in a fixed order. The first missing one ends binding with a NullPointerException carrying that
 * id's resource name. The root is not looked up but cast, and the same object fills both rootView
 * and postDetailContainerConstrainLayout.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityActivityPostDetailBinding implements ViewBinding {
  /**
   * This is the same object as postDetailContainerConstrainLayout. The public field and getRoot
   * give two routes to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ConstraintLayout postDetailContainerConstrainLayout;

  @NonNull
  public final RecyclerView postDetailRecyclerView;

  @NonNull
  public final ConstraintLayout replyContainerConstrainLayout;

  @NonNull
  public final EditText replyEditText;

  @NonNull
  public final RecyclerView replyImagesRecyclerView;

  @NonNull
  public final ImageButton replyPhotoImageButton;

  @NonNull
  public final ImageView replySendImageView;

  /**
   * A Guideline is a View and is bound like any other child. bind fails if the layout drops it,
   * even though it shows no content.
   */
  @NonNull
  public final Guideline replyStartMarginGuideline;

  /**
   * This is the appcompat Toolbar, unlike the platform Toolbar in the new post binding. Swapping
   * the class in the layout without changing this type makes the assignment in bind throw a
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Private so that instances come only from bind, which has already checked every argument is
   * non-null.
   */
  private CommunityActivityPostDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView,
      @NonNull ConstraintLayout postDetailContainerConstrainLayout,
      @NonNull RecyclerView postDetailRecyclerView,
      @NonNull ConstraintLayout replyContainerConstrainLayout, @NonNull EditText replyEditText,
      @NonNull RecyclerView replyImagesRecyclerView, @NonNull ImageButton replyPhotoImageButton,
      @NonNull ImageView replySendImageView, @NonNull Guideline replyStartMarginGuideline,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout toolbarConstraintLayout,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.postDetailContainerConstrainLayout = postDetailContainerConstrainLayout;
    this.postDetailRecyclerView = postDetailRecyclerView;
    this.replyContainerConstrainLayout = replyContainerConstrainLayout;
    this.replyEditText = replyEditText;
    this.replyImagesRecyclerView = replyImagesRecyclerView;
    this.replyPhotoImageButton = replyPhotoImageButton;
    this.replySendImageView = replySendImageView;
    this.replyStartMarginGuideline = replyStartMarginGuideline;
    this.toolbar = toolbar;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is laid out without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds the correct layout params but returns the
    // layout root, which bind needs. Attachment is then done by hand. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.community_activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityPostDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order decides the reported id. If reply_editText and toolbar are both missing, the
    // message names reply_editText, because it comes first.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      // The root is cast before the later lookups. A root that is not a ConstraintLayout throws a
      // ClassCastException here, but only after back_imageView has been found.
      ConstraintLayout postDetailContainerConstrainLayout = (ConstraintLayout) rootView;

      id = R.id.post_detail_recyclerView;
      RecyclerView postDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_container_constrainLayout;
      ConstraintLayout replyContainerConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyContainerConstrainLayout == null) {
        break missingId;
      }

      id = R.id.reply_editText;
      EditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }

      id = R.id.reply_images_recyclerView;
      RecyclerView replyImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (replyImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_photo_imageButton;
      ImageButton replyPhotoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (replyPhotoImageButton == null) {
        break missingId;
      }

      id = R.id.reply_send_imageView;
      ImageView replySendImageView = ViewBindings.findChildViewById(rootView, id);
      if (replySendImageView == null) {
        break missingId;
      }

      id = R.id.reply_start_margin_guideline;
      Guideline replyStartMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (replyStartMarginGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_constraintLayout;
      ConstraintLayout toolbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title_textView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      return new CommunityActivityPostDetailBinding((ConstraintLayout) rootView, backImageView,
          postDetailContainerConstrainLayout, postDetailRecyclerView,
          replyContainerConstrainLayout, replyEditText, replyImagesRecyclerView,
          replyPhotoImageButton, replySendImageView, replyStartMarginGuideline, toolbar,
          toolbarConstraintLayout, toolbarTitleTextView);
    }
    // Only a break reaches this point, so id holds the failed lookup's id. The message then reads
    // "Missing required view with ID: " followed by that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

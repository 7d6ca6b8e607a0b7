/*
 * Holds typed references to the views of the new post layout so screen code can reach them without
 * repeated id lookups. Instances come only from inflate or bind. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds each required child by id, wraps the nested
 * header view in its own binding object and passes everything to the private constructor. Lookups
 * run in a fixed order, and the first missing id stops binding with a NullPointerException naming
 * that id's resource, so any returned instance has every field set.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityActivityNewPostBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the same object as
   * newPostContainerConstraintLayout, because bind uses the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelNewPostTextView;

  @NonNull
  public final View cancelTouchView;

  @NonNull
  public final ImageButton communityCameraImageButton;

  @NonNull
  public final ImageButton communityLabelStockImageButton;

  @NonNull
  public final ImageButton communityPhotoImageButton;

  @NonNull
  public final FrameLayout labelStockPageContainerFrameLayout;

  @NonNull
  public final ConstraintLayout newPostContainerConstraintLayout;

  /**
   * Unlike the other fields this is not a View but a binding object. bind builds it from the view
   * found under newPost_header_include.
   */
  @NonNull
  public final CommunityLayoutForumPostHeaderBinding newPostHeaderInclude;

  @NonNull
  public final RecyclerView newPostImagesRecyclerView;

  @NonNull
  public final ConstraintLayout newPostPageContentConstrainLayout;

  @NonNull
  public final TextView newPostPageTitleTextView;

  @NonNull
  public final EditText newPostTextContentEditText;

  /**
   * This is the platform android.widget.Toolbar, while the post and video detail bindings use the
   * appcompat Toolbar. The view in the layout must be this class or a subclass, or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final Toolbar newPostToolbar;

  @NonNull
  public final TextView sendNewPostTextView;

  @NonNull
  public final Button sendTouchButton;

  /**
   * Private so that instances are built only by bind, after every argument has been checked for
   * null.
   */
  private CommunityActivityNewPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelNewPostTextView, @NonNull View cancelTouchView,
      @NonNull ImageButton communityCameraImageButton,
      @NonNull ImageButton communityLabelStockImageButton,
      @NonNull ImageButton communityPhotoImageButton,
      @NonNull FrameLayout labelStockPageContainerFrameLayout,
      @NonNull ConstraintLayout newPostContainerConstraintLayout,
      @NonNull CommunityLayoutForumPostHeaderBinding newPostHeaderInclude,
      @NonNull RecyclerView newPostImagesRecyclerView,
      @NonNull ConstraintLayout newPostPageContentConstrainLayout,
      @NonNull TextView newPostPageTitleTextView, @NonNull EditText newPostTextContentEditText,
      @NonNull Toolbar newPostToolbar, @NonNull TextView sendNewPostTextView,
      @NonNull Button sendTouchButton) {
    this.rootView = rootView;
    this.cancelNewPostTextView = cancelNewPostTextView;
    this.cancelTouchView = cancelTouchView;
    this.communityCameraImageButton = communityCameraImageButton;
    this.communityLabelStockImageButton = communityLabelStockImageButton;
    this.communityPhotoImageButton = communityPhotoImageButton;
    this.labelStockPageContainerFrameLayout = labelStockPageContainerFrameLayout;
    this.newPostContainerConstraintLayout = newPostContainerConstraintLayout;
    this.newPostHeaderInclude = newPostHeaderInclude;
    this.newPostImagesRecyclerView = newPostImagesRecyclerView;
    this.newPostPageContentConstrainLayout = newPostPageContentConstrainLayout;
    this.newPostPageTitleTextView = newPostPageTitleTextView;
    this.newPostTextContentEditText = newPostTextContentEditText;
    this.newPostToolbar = newPostToolbar;
    this.sendNewPostTextView = sendNewPostTextView;
    this.sendTouchButton = sendTouchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand makes the inflater return the
    // layout's own root rather than the parent. The parent is still passed so the root's layout
    // params are built for that container. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.community_activity_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityNewPostBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The order of these blocks decides which id is reported. If both cancel_newPost_textView and
    // send_touch_button are absent, the message names cancel_newPost_textView, because it is
    // checked first.
    missingId: {
      id = R.id.cancel_newPost_textView;
      TextView cancelNewPostTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelNewPostTextView == null) {
        break missingId;
      }

      id = R.id.cancel_touch_view;
      View cancelTouchView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTouchView == null) {
        break missingId;
      }

      id = R.id.community_camera_imageButton;
      ImageButton communityCameraImageButton = ViewBindings.findChildViewById(rootView, id);
      if (communityCameraImageButton == null) {
        break missingId;
      }

      id = R.id.community_label_stock_imageButton;
      ImageButton communityLabelStockImageButton = ViewBindings.findChildViewById(rootView, id);
      if (communityLabelStockImageButton == null) {
        break missingId;
      }

      id = R.id.community_photo_imageButton;
      ImageButton communityPhotoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (communityPhotoImageButton == null) {
        break missingId;
      }

      id = R.id.label_stock_page_container_frameLayout;
      FrameLayout labelStockPageContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelStockPageContainerFrameLayout == null) {
        break missingId;
      }

      // The container is the root itself rather than a child found by id, so it is taken by a cast
      // here. If the layout root is not a ConstraintLayout, this throws a ClassCastException
      // before the header and later lookups run.
      ConstraintLayout newPostContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.newPost_header_include;
      View newPostHeaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (newPostHeaderInclude == null) {
        break missingId;
      }
      // The constructor stores this header binding object, not the raw view that was found.
      CommunityLayoutForumPostHeaderBinding binding_newPostHeaderInclude = CommunityLayoutForumPostHeaderBinding.bind(newPostHeaderInclude);

      id = R.id.newPost_images_recyclerView;
      RecyclerView newPostImagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newPostImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.newPost_page_content_constrainLayout;
      ConstraintLayout newPostPageContentConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPostPageContentConstrainLayout == null) {
        break missingId;
      }

      id = R.id.newPost_page_title_textView;
      TextView newPostPageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newPostPageTitleTextView == null) {
        break missingId;
      }

      id = R.id.newPost_text_content_editText;
      EditText newPostTextContentEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPostTextContentEditText == null) {
        break missingId;
      }

      id = R.id.newPost_toolbar;
      Toolbar newPostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newPostToolbar == null) {
        break missingId;
      }

      id = R.id.send_newPost_textView;
      TextView sendNewPostTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendNewPostTextView == null) {
        break missingId;
      }

      id = R.id.send_touch_button;
      Button sendTouchButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTouchButton == null) {
        break missingId;
      }

      return new CommunityActivityNewPostBinding((ConstraintLayout) rootView, cancelNewPostTextView,
          cancelTouchView, communityCameraImageButton, communityLabelStockImageButton,
          communityPhotoImageButton, labelStockPageContainerFrameLayout,
          newPostContainerConstraintLayout, binding_newPostHeaderInclude, newPostImagesRecyclerView,
          newPostPageContentConstrainLayout, newPostPageTitleTextView, newPostTextContentEditText,
          newPostToolbar, sendNewPostTextView, sendTouchButton);
    }
    // This is reached only through a break, so id still holds the id that failed. getResourceName
    // turns it into the package:type/entry form for the message, for example "Missing required
    // view with ID: <package>:id/newPost_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the video detail layout's toolbar views, web view and a plain view named
 * webView_touch_view into typed final fields. Either inflate overload inflates the layout and
 * passes the root to bind. bind finds six children by id in order and casts the root once for both
 * rootView and videoDetailContainerConstraintLayout. The first missing child aborts with a
 * NullPointerException naming its resource, so a returned binding never holds a null field.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityActivityVideoDetailBinding implements ViewBinding {
  /**
   * This is the same object as videoDetailContainerConstraintLayout, because bind fills both from
   * one cast of the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * This is the appcompat Toolbar. The view with id toolbar must be that class or a subclass, or
   * bind throws a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final ConstraintLayout videoDetailContainerConstraintLayout;

  @NonNull
  public final WebView webView;

  /**
   * Typed only as View, so any view class in the layout under this id satisfies bind.
   */
  @NonNull
  public final View webViewTouchView;

  private CommunityActivityVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarConstraintLayout, @NonNull TextView toolbarTitleTextView,
      @NonNull ConstraintLayout videoDetailContainerConstraintLayout, @NonNull WebView webView,
      @NonNull View webViewTouchView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.toolbar = toolbar;
    this.toolbarConstraintLayout = toolbarConstraintLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.videoDetailContainerConstraintLayout = videoDetailContainerConstraintLayout;
    this.webView = webView;
    this.webViewTouchView = webViewTouchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment is done by hand, so bind always
    // receives this layout's root. attachToParent true with a null parent throws a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.community_activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If several ids are missing, the earliest block wins. For example, with toolbar and webView
    // both gone, the message names toolbar.
    missingId: {
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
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

      // The root is cast here, after the four toolbar lookups. A root that is not a
      // ConstraintLayout throws a ClassCastException here, before webView and webView_touch_view
      // are checked.
      ConstraintLayout videoDetailContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_touch_view;
      View webViewTouchView = ViewBindings.findChildViewById(rootView, id);
      if (webViewTouchView == null) {
        break missingId;
      }

      return new CommunityActivityVideoDetailBinding((ConstraintLayout) rootView, backImageView,
          toolbar, toolbarConstraintLayout, toolbarTitleTextView,
          videoDetailContainerConstraintLayout, webView, webViewTouchView);
    }
    // id still holds the lookup that broke out. getResourceName gives its full package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

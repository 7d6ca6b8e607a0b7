/*
 * Holds typed references to the forum web-view screen's root ConstraintLayout and five child
 * views: a back image, a WebView, and a toolbar with its inner layout and title. The inflate
 * overloads build the layout and pass it to bind, which resolves each id in order and throws on
 * the first one it cannot find, so callers get either a fully populated binding or an exception.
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

public final class CommunityActivityForumWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarConstraintLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  /**
   * Private; bind is the only caller and passes views already checked non-null.
   */
  private CommunityActivityForumWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImageView, @NonNull WebView contentWebView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout toolbarConstraintLayout,
      @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.contentWebView = contentWebView;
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
  public static CommunityActivityForumWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityActivityForumWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root picks up layout parameters from the
    // parent's type; attachment is left to the step below.
    View root = inflater.inflate(R.layout.community_activity_forum_web_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityActivityForumWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error: with several ids absent, the earliest in this sequence is the
      // one reported.
      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.content_webView;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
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

      // The cast to ConstraintLayout comes only after all five lookups succeed, so a wrongly typed
      // root fails here with ClassCastException.
      return new CommunityActivityForumWebViewBinding((ConstraintLayout) rootView, backImageView,
          contentWebView, toolbar, toolbarConstraintLayout, toolbarTitleTextView);
    }
    // The message carries the full resource name, for example
    // "com.privovio.integration:id/content_webView".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value assigned just before the lookup that returned null, since each
    // failure breaks right after that assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

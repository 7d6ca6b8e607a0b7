/*
 * Exposes the root ConstraintLayout and the WebView of the fragment_access_web_accessweb layout as
 * typed fields. Both inflate overloads funnel into bind, which looks up the WebView under the root
 * once. A binding is constructed only when that lookup succeeds, so accessTokenWebView is never
 * null on a returned instance.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class FragmentAccessWebAccesswebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView accessTokenWebView;

  private FragmentAccessWebAccesswebBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView accessTokenWebView) {
    this.rootView = rootView;
    this.accessTokenWebView = accessTokenWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessWebAccesswebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessWebAccesswebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so parent is used only for layout params. The explicit addView
    // below does the attaching, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_access_web_accessweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessWebAccesswebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before the lookup keeps it pointing at the view being searched, so a break
      // reports that id's resource name in the thrown exception.
      id = R.id.accessToken_webView;
      WebView accessTokenWebView = ViewBindings.findChildViewById(rootView, id);
      if (accessTokenWebView == null) {
        break missingId;
      }

      return new FragmentAccessWebAccesswebBinding((ConstraintLayout) rootView, accessTokenWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

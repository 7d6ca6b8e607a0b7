/*
 * Gives typed access to the root FrameLayout of the dvr_playback_available layout, which binds no
 * child views. inflate builds the tree and hands it to bind, which only checks for null and casts
 * the root.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.integration.R;

public final class DvrPlaybackAvailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DvrPlaybackAvailableBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DvrPlaybackAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DvrPlaybackAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the call returns the layout root itself. It is
    // added to parent afterwards only when asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dvr_playback_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DvrPlaybackAvailableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DvrPlaybackAvailableBinding((FrameLayout) rootView);
  }
}

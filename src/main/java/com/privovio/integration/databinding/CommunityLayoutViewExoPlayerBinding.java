/*
 * Binds community_layout_view_exo_player, whose root is itself an ExoPlayer PlayerView; no child
 * views are looked up. inflate creates the view and passes it to bind, which checks for null and
 * casts the root, so getRoot returns the player view directly.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.integration.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class CommunityLayoutViewExoPlayerBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  private CommunityLayoutViewExoPlayerBinding(@NonNull PlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityLayoutViewExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityLayoutViewExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_layout_view_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityLayoutViewExoPlayerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check the binding could hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PlayerView.
    return new CommunityLayoutViewExoPlayerBinding((PlayerView) rootView);
  }
}

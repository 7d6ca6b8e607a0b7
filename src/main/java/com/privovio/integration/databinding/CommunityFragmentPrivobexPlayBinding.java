/*
 * Callers obtain an instance either from inflate, which builds the view tree from
 * community_fragment_privobex_play and forwards its root, or from bind with a root they already
 * hold. In both cases bind resolves each id and calls the private constructor only when all of
 * them resolve.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.page.livestream.privobex.widget.PrivobexPlayerView;
import com.privovio.community.page.livestream.privobex.widget.ui.AspectRatioFrameLayout;
import com.privovio.integration.R;

/**
 * Holds the aspect-ratio frame and the player view from community_fragment_privobex_play. Both are
 * found as descendants of the root.
 */
public final class CommunityFragmentPrivobexPlayBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout privobexPlayerAspectRatioFrameLayout;

  @NonNull
  public final PrivobexPlayerView privobexPlayerView;

  private CommunityFragmentPrivobexPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioFrameLayout privobexPlayerAspectRatioFrameLayout,
      @NonNull PrivobexPlayerView privobexPlayerView) {
    this.rootView = rootView;
    this.privobexPlayerAspectRatioFrameLayout = privobexPlayerAspectRatioFrameLayout;
    this.privobexPlayerView = privobexPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentPrivobexPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentPrivobexPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching returns the layout root itself, with parent-based layout
    // params; addView below attaches it when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.community_fragment_privobex_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentPrivobexPlayBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The frame is checked before the player, so a layout missing both reports
      // privobex_player_aspectRatioFrameLayout.
      id = R.id.privobex_player_aspectRatioFrameLayout;
      AspectRatioFrameLayout privobexPlayerAspectRatioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (privobexPlayerAspectRatioFrameLayout == null) {
        break missingId;
      }

      id = R.id.privobex_playerView;
      PrivobexPlayerView privobexPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (privobexPlayerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type surfaces as a
      // ClassCastException only after both views were found.
      return new CommunityFragmentPrivobexPlayBinding((ConstraintLayout) rootView,
          privobexPlayerAspectRatioFrameLayout, privobexPlayerView);
    }
    // getResourceName converts the failing id into a readable package:id/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties community_fragment_sticker_list to a binding that exposes a material TabLayout and a
 * ViewPager2 beneath the ConstraintLayout root. Callers use inflate or bind, and inflate ends by
 * calling bind. bind resolves the tab layout first and the pager second, and builds the instance
 * only when both exist. Otherwise it throws with the name of the first one absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.integration.R;
import com.google.android.material.tabs.TabLayout;

public final class CommunityFragmentStickerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout stickerTabLayout;

  @NonNull
  public final ViewPager2 stickerViewPager;

  private CommunityFragmentStickerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout stickerTabLayout, @NonNull ViewPager2 stickerViewPager) {
    this.rootView = rootView;
    this.stickerTabLayout = stickerTabLayout;
    this.stickerViewPager = stickerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentStickerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentStickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the inflated layout itself, not parent.
    View root = inflater.inflate(R.layout.community_fragment_sticker_list, parent, false);
    // On request the root is attached by hand; parent has to be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentStickerListBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // For example, a tree with sticker_viewPager but no sticker_tabLayout breaks at the first
    // check, so the pager is never looked up.
    missingId: {
      id = R.id.sticker_tabLayout;
      TabLayout stickerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerTabLayout == null) {
        break missingId;
      }

      id = R.id.sticker_viewPager;
      ViewPager2 stickerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewPager == null) {
        break missingId;
      }

      return new CommunityFragmentStickerListBinding((ConstraintLayout) rootView, stickerTabLayout,
          stickerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sticker container layout: inflate builds the view tree from
 * chat_fragment_sticker_container, and bind looks up the tab layout and the ViewPager2 below the
 * root, failing at once if either is absent. The root ConstraintLayout is exposed twice, through
 * getRoot and as stickerContainerConstraintLayout, because that field is the root itself rather
 * than a looked-up child.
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

public final class ChatFragmentStickerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout stickerContainerConstraintLayout;

  @NonNull
  public final TabLayout stickerTabLayout;

  @NonNull
  public final ViewPager2 stickerViewPager2;

  private ChatFragmentStickerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stickerContainerConstraintLayout,
      @NonNull TabLayout stickerTabLayout, @NonNull ViewPager2 stickerViewPager2) {
    this.rootView = rootView;
    this.stickerContainerConstraintLayout = stickerContainerConstraintLayout;
    this.stickerTabLayout = stickerTabLayout;
    this.stickerViewPager2 = stickerViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentStickerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentStickerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps parent-derived layout params while
    // bind still runs on this layout's own root; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.chat_fragment_sticker_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentStickerContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, reported below.
    int id;
    missingId: {
      // No lookup here: this field aliases the root, so a root that is not a ConstraintLayout
      // fails with ClassCastException before any child is checked.
      ConstraintLayout stickerContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.sticker_tabLayout;
      TabLayout stickerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickerTabLayout == null) {
        break missingId;
      }

      id = R.id.sticker_viewPager2;
      ViewPager2 stickerViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (stickerViewPager2 == null) {
        break missingId;
      }

      return new ChatFragmentStickerContainerBinding((ConstraintLayout) rootView,
          stickerContainerConstraintLayout, stickerTabLayout, stickerViewPager2);
    }
    // The id last assigned is the first missing view in lookup order; if both the tab layout and
    // the pager are absent, the message names sticker_tabLayout only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

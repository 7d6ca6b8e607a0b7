/*
 * Gives typed access to the views of the community_fragment_community_main layout. The inflate
 * methods inflate that layout and pass its root to bind. bind finds five child views by id in a
 * fixed order, and takes mainBaseConstraintLayout from the root itself. It throws with the first
 * missing id if any lookup fails, so a returned instance always has all six references set.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.privovio.integration.R;
import com.google.android.material.tabs.TabLayout;

public final class CommunityFragmentCommunityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 communityChildFragmentViewPager2;

  @NonNull
  public final ImageView communityHeaderImageView;

  @NonNull
  public final TabLayout communityMainTabLayout;

  @NonNull
  public final ImageView mainBackImageView;

  /**
   * This is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainBaseConstraintLayout;

  @NonNull
  public final TextView pageNameTextView;

  /**
   * The constructor is private, so only bind creates instances, once every reference is checked.
   */
  private CommunityFragmentCommunityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 communityChildFragmentViewPager2,
      @NonNull ImageView communityHeaderImageView, @NonNull TabLayout communityMainTabLayout,
      @NonNull ImageView mainBackImageView, @NonNull ConstraintLayout mainBaseConstraintLayout,
      @NonNull TextView pageNameTextView) {
    this.rootView = rootView;
    this.communityChildFragmentViewPager2 = communityChildFragmentViewPager2;
    this.communityHeaderImageView = communityHeaderImageView;
    this.communityMainTabLayout = communityMainTabLayout;
    this.mainBackImageView = mainBackImageView;
    this.mainBaseConstraintLayout = mainBaseConstraintLayout;
    this.pageNameTextView = pageNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentCommunityMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentCommunityMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_fragment_community_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentCommunityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup sets id first, so a break carries the id of the view that was just missed.
    missingId: {
      id = R.id.community_child_fragment_viewPager2;
      // findChildViewById returns null if no view below the root has this id; a view of the wrong
      // type throws a ClassCastException at the assignment.
      ViewPager2 communityChildFragmentViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (communityChildFragmentViewPager2 == null) {
        break missingId;
      }

      id = R.id.community_header_imageView;
      ImageView communityHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityHeaderImageView == null) {
        break missingId;
      }

      id = R.id.community_main_tabLayout;
      TabLayout communityMainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityMainTabLayout == null) {
        break missingId;
      }

      id = R.id.main_back_imageView;
      ImageView mainBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainBackImageView == null) {
        break missingId;
      }

      // The root is taken by a cast, not by a lookup, so this step needs no id and never reaches
      // the missing-view path; a non-ConstraintLayout root throws a ClassCastException here.
      ConstraintLayout mainBaseConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.page_name_textView;
      TextView pageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageNameTextView == null) {
        break missingId;
      }

      return new CommunityFragmentCommunityMainBinding((ConstraintLayout) rootView,
          communityChildFragmentViewPager2, communityHeaderImageView, communityMainTabLayout,
          mainBackImageView, mainBaseConstraintLayout, pageNameTextView);
    }
    // getResourceName turns the id into its resource name, e.g. a message ending in
    // id/page_name_textView if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds community_fragment_video to an object holding a post list and a swipe-refresh layout. It
 * also holds videoContainerConstraintLayout, which is not a lookup but the root itself. inflate
 * builds the tree and calls bind. bind resolves the two children by id and hands all the views to
 * the private constructor.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityFragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same instance as rootView, so it and getRoot are interchangeable.
   */
  @NonNull
  public final ConstraintLayout videoContainerConstraintLayout;

  @NonNull
  public final RecyclerView videoPostRecyclerView;

  @NonNull
  public final SwipeRefreshLayout videoSwipeRefreshLayout;

  private CommunityFragmentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout videoContainerConstraintLayout,
      @NonNull RecyclerView videoPostRecyclerView,
      @NonNull SwipeRefreshLayout videoSwipeRefreshLayout) {
    this.rootView = rootView;
    this.videoContainerConstraintLayout = videoContainerConstraintLayout;
    this.videoPostRecyclerView = videoPostRecyclerView;
    this.videoSwipeRefreshLayout = videoSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.community_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentVideoBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails here
      // with ClassCastException and no missing-view message is produced. findChildViewById could
      // not supply this view, since it only searches beneath the root.
      ConstraintLayout videoContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.video_post_recyclerView;
      RecyclerView videoPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_swipe_refresh_layout;
      SwipeRefreshLayout videoSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSwipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the container field.
      return new CommunityFragmentVideoBinding((ConstraintLayout) rootView,
          videoContainerConstraintLayout, videoPostRecyclerView, videoSwipeRefreshLayout);
    }
    // id still holds the last id assigned, so a layout missing only video_swipe_refresh_layout
    // produces a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

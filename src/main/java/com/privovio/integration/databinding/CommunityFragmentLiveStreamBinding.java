/*
 * Binds community_fragment_live_stream to an object holding its post list and swipe-refresh
 * container beside the ConstraintLayout root. The inflate methods build the view tree and hand it
 * to bind. bind finds both children by id below the root and fails with a NullPointerException
 * naming the first one that is absent. The private constructor only stores what bind found.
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

public final class CommunityFragmentLiveStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView liveStreamPostRecyclerView;

  @NonNull
  public final SwipeRefreshLayout liveStreamSwipeRefreshLayout;

  private CommunityFragmentLiveStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView liveStreamPostRecyclerView,
      @NonNull SwipeRefreshLayout liveStreamSwipeRefreshLayout) {
    this.rootView = rootView;
    this.liveStreamPostRecyclerView = liveStreamPostRecyclerView;
    this.liveStreamSwipeRefreshLayout = liveStreamSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityFragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the returned view is the layout root, not parent; attaching,
    // if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.community_fragment_live_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentLiveStreamBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // The recycler view is looked up before the swipe-refresh layout, so a tree lacking both
    // reports live_stream_post_recyclerView.
    missingId: {
      id = R.id.live_stream_post_recyclerView;
      RecyclerView liveStreamPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.live_stream_swipeRefreshLayout;
      SwipeRefreshLayout liveStreamSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamSwipeRefreshLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout; this runs only
      // after both lookups succeed.
      return new CommunityFragmentLiveStreamBinding((ConstraintLayout) rootView,
          liveStreamPostRecyclerView, liveStreamSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

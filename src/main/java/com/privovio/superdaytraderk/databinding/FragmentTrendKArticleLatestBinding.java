/*
 * Gives typed access to a ConstraintLayout layout holding a RecyclerView, a SwipeRefreshLayout and
 * an included loading-failed layout. Both inflate overloads end in bind, which checks the three
 * IDs in order and throws on the first missing one. The include is exposed as its own
 * LayoutLoadingFailedBinding, built inside bind, rather than as a raw View.
 */
package com.privovio.superdaytraderk.databinding;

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

import com.privovio.superdaytraderk.R;

public final class FragmentTrendKArticleLatestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView forumContentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout forumSwipeRefreshLayout;

  /**
   * Nested binding for the included layout; its children are reached through it rather than
   * through fields of this class.
   */
  @NonNull
  public final LayoutLoadingFailedBinding loadingFailedLayout;

  private FragmentTrendKArticleLatestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView forumContentRecyclerView,
      @NonNull SwipeRefreshLayout forumSwipeRefreshLayout,
      @NonNull LayoutLoadingFailedBinding loadingFailedLayout) {
    this.rootView = rootView;
    this.forumContentRecyclerView = forumContentRecyclerView;
    this.forumSwipeRefreshLayout = forumSwipeRefreshLayout;
    this.loadingFailedLayout = loadingFailedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendKArticleLatestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendKArticleLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params. The addView below
    // attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trend_k_article_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendKArticleLatestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forum_content_recyclerView;
      RecyclerView forumContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.forum_swipeRefreshLayout;
      SwipeRefreshLayout forumSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_failed_layout;
      // Found as a plain View because its concrete type is checked by the included layout's own
      // bind.
      View loadingFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingFailedLayout == null) {
        break missingId;
      }
      // Runs only after all three lookups succeed. Any exception it raises comes from the nested
      // binding rather than from the missing-ID path below.
      LayoutLoadingFailedBinding binding_loadingFailedLayout = LayoutLoadingFailedBinding.bind(loadingFailedLayout);

      return new FragmentTrendKArticleLatestBinding((ConstraintLayout) rootView,
          forumContentRecyclerView, forumSwipeRefreshLayout, binding_loadingFailedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

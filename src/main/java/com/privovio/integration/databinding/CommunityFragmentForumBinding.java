/*
 * Wraps the community_fragment_forum layout in typed references to its forum list, its refresh
 * container and its no-auth views. The inflate methods inflate the layout and pass the root to
 * bind, which can also bind a root made elsewhere. bind first takes the root as
 * forumContainerConstraintLayout, then finds eight views by id in a fixed order. It throws with
 * the first missing id if any is absent, so every field of a returned instance is non-null.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

public final class CommunityFragmentForumBinding implements ViewBinding {
  /**
   * Same object as forumContainerConstraintLayout; this copy is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout forumContainerConstraintLayout;

  @NonNull
  public final RecyclerView forumPostRecyclerView;

  @NonNull
  public final SwipeRefreshLayout forumPostSwipeRefreshLayout;

  @NonNull
  public final Button noAuthButton;

  @NonNull
  public final ConstraintLayout noAuthConstrainLayout;

  @NonNull
  public final Guideline noAuthGuideline;

  @NonNull
  public final ImageView noAuthImageView;

  @NonNull
  public final TextView noAuthTextView;

  @NonNull
  public final NestedScrollView noJoinNestedScrollView;

  /**
   * The constructor is private, so bind is the only path to an instance, and it runs only after
   * all lookups have succeeded.
   */
  private CommunityFragmentForumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout forumContainerConstraintLayout,
      @NonNull RecyclerView forumPostRecyclerView,
      @NonNull SwipeRefreshLayout forumPostSwipeRefreshLayout, @NonNull Button noAuthButton,
      @NonNull ConstraintLayout noAuthConstrainLayout, @NonNull Guideline noAuthGuideline,
      @NonNull ImageView noAuthImageView, @NonNull TextView noAuthTextView,
      @NonNull NestedScrollView noJoinNestedScrollView) {
    this.rootView = rootView;
    this.forumContainerConstraintLayout = forumContainerConstraintLayout;
    this.forumPostRecyclerView = forumPostRecyclerView;
    this.forumPostSwipeRefreshLayout = forumPostSwipeRefreshLayout;
    this.noAuthButton = noAuthButton;
    this.noAuthConstrainLayout = noAuthConstrainLayout;
    this.noAuthGuideline = noAuthGuideline;
    this.noAuthImageView = noAuthImageView;
    this.noAuthTextView = noAuthTextView;
    this.noJoinNestedScrollView = noJoinNestedScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no parent layout params and is not attached.
   */
  @NonNull
  public static CommunityFragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, while parent still decides
    // its layout params.
    View root = inflater.inflate(R.layout.community_fragment_forum, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentForumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id still holding the id it searched for, which the code
    // after the block reports.
    missingId: {
      // The cast runs before any id is set, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any child is searched.
      ConstraintLayout forumContainerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.forum_post_recyclerView;
      // findChildViewById searches the whole subtree under the root, so views nested in inner
      // containers are found too; it returns null when the id is absent.
      RecyclerView forumPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forumPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.forum_post_swipeRefreshLayout;
      SwipeRefreshLayout forumPostSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (forumPostSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_auth_button;
      // A view with this id but another widget type throws a ClassCastException here rather than
      // the missing-view error.
      Button noAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (noAuthButton == null) {
        break missingId;
      }

      id = R.id.no_auth_constrainLayout;
      ConstraintLayout noAuthConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAuthConstrainLayout == null) {
        break missingId;
      }

      id = R.id.no_auth_guideline;
      Guideline noAuthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noAuthGuideline == null) {
        break missingId;
      }

      id = R.id.no_auth_imageView;
      ImageView noAuthImageView = ViewBindings.findChildViewById(rootView, id);
      if (noAuthImageView == null) {
        break missingId;
      }

      id = R.id.no_auth_textView;
      TextView noAuthTextView = ViewBindings.findChildViewById(rootView, id);
      if (noAuthTextView == null) {
        break missingId;
      }

      // This is the last lookup; if several views are missing, the first one in the order above is
      // the one reported.
      id = R.id.no_join_nestedScrollView;
      NestedScrollView noJoinNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noJoinNestedScrollView == null) {
        break missingId;
      }

      return new CommunityFragmentForumBinding((ConstraintLayout) rootView,
          forumContainerConstraintLayout, forumPostRecyclerView, forumPostSwipeRefreshLayout,
          noAuthButton, noAuthConstrainLayout, noAuthGuideline, noAuthImageView, noAuthTextView,
          noJoinNestedScrollView);
    }
    // getResourceName maps the id to its name; a missing no_auth_button would give a message
    // ending in id/no_auth_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a NullPointerException carrying that name; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

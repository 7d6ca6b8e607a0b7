/*
 * Gives typed access to the fifteen child views of the activity_article layout under a
 * CoordinatorLayout root, among them a text input, a swipe-to-refresh container, a recycler view,
 * a floating button, several image views and a view stub. inflate inflates the layout and passes
 * the root to bind, which looks every required child up by ID, stops at the first one missing and
 * throws with its resource name, and otherwise builds the binding. The layout and this class must
 * name the same IDs and view classes.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityArticleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText articleInputEditText;

  /**
   * ViewStub.inflate swaps the stub out of its parent for the inflated layout, so after that this
   * field refers to a view no longer in the displayed tree.
   */
  @NonNull
  public final ViewStub articleNotFoundViewStub;

  @NonNull
  public final SwipeRefreshLayout articleRefreshSwipeRefreshLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView clearPickImageImageView;

  @NonNull
  public final ConstraintLayout constraintLayout21;

  @NonNull
  public final ConstraintLayout constraintLayout22;

  @NonNull
  public final ExtendedFloatingActionButton goTopFloatingActionButton;

  @NonNull
  public final ImageView pickImageImageView;

  @NonNull
  public final ConstraintLayout previewPickedImageConstraintLayout;

  @NonNull
  public final ImageView previewPickedImageImageView;

  @NonNull
  public final ImageView replyArticleImageView;

  @NonNull
  public final RecyclerView singleArticleContentRecyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances exist only after bind has found all fifteen views.
   */
  private ActivityArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText articleInputEditText, @NonNull ViewStub articleNotFoundViewStub,
      @NonNull SwipeRefreshLayout articleRefreshSwipeRefreshLayout, @NonNull ImageView backImageView,
      @NonNull ImageView clearPickImageImageView, @NonNull ConstraintLayout constraintLayout21,
      @NonNull ConstraintLayout constraintLayout22,
      @NonNull ExtendedFloatingActionButton goTopFloatingActionButton,
      @NonNull ImageView pickImageImageView,
      @NonNull ConstraintLayout previewPickedImageConstraintLayout,
      @NonNull ImageView previewPickedImageImageView, @NonNull ImageView replyArticleImageView,
      @NonNull RecyclerView singleArticleContentRecyclerView, @NonNull Space space,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.articleInputEditText = articleInputEditText;
    this.articleNotFoundViewStub = articleNotFoundViewStub;
    this.articleRefreshSwipeRefreshLayout = articleRefreshSwipeRefreshLayout;
    this.backImageView = backImageView;
    this.clearPickImageImageView = clearPickImageImageView;
    this.constraintLayout21 = constraintLayout21;
    this.constraintLayout22 = constraintLayout22;
    this.goTopFloatingActionButton = goTopFloatingActionButton;
    this.pickImageImageView = pickImageImageView;
    this.previewPickedImageConstraintLayout = previewPickedImageConstraintLayout;
    this.previewPickedImageImageView = previewPickedImageImageView;
    this.replyArticleImageView = replyArticleImageView;
    this.singleArticleContentRecyclerView = singleArticleContentRecyclerView;
    this.space = space;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards; parent is still passed so layout
    // parameters are built for it, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so on a missing view the exception comes after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view not found; lookups stop
    // at the first miss, so later views go unchecked.
    missingId: {
      id = R.id.article_input_editText;
      EditText articleInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (articleInputEditText == null) {
        break missingId;
      }

      id = R.id.article_not_found_viewStub;
      // Calling bind again after ViewStub.inflate has replaced the stub in its parent can miss
      // this ID and throw.
      ViewStub articleNotFoundViewStub = ViewBindings.findChildViewById(rootView, id);
      if (articleNotFoundViewStub == null) {
        break missingId;
      }

      id = R.id.article_refresh_swipeRefreshLayout;
      SwipeRefreshLayout articleRefreshSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleRefreshSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.back_imageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.clear_pick_image_imageView;
      ImageView clearPickImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearPickImageImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout21;
      ConstraintLayout constraintLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout21 == null) {
        break missingId;
      }

      id = R.id.constraintLayout22;
      ConstraintLayout constraintLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout22 == null) {
        break missingId;
      }

      id = R.id.go_top_floatingActionButton;
      // The view under this ID must be an ExtendedFloatingActionButton; a view of another class
      // here throws ClassCastException.
      ExtendedFloatingActionButton goTopFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (goTopFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.pick_image_imageView;
      ImageView pickImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (pickImageImageView == null) {
        break missingId;
      }

      id = R.id.preview_picked_image_constraintLayout;
      ConstraintLayout previewPickedImageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewPickedImageConstraintLayout == null) {
        break missingId;
      }

      id = R.id.preview_picked_image_imageView;
      ImageView previewPickedImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewPickedImageImageView == null) {
        break missingId;
      }

      id = R.id.reply_article_imageView;
      ImageView replyArticleImageView = ViewBindings.findChildViewById(rootView, id);
      if (replyArticleImageView == null) {
        break missingId;
      }

      id = R.id.single_article_content_recyclerView;
      RecyclerView singleArticleContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (singleArticleContentRecyclerView == null) {
        break missingId;
      }

      // The Space view is required too; even a view used only for layout fails bind when it is
      // missing.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root cast to CoordinatorLayout
      // happens here.
      return new ActivityArticleBinding((CoordinatorLayout) rootView, articleInputEditText,
          articleNotFoundViewStub, articleRefreshSwipeRefreshLayout, backImageView,
          clearPickImageImageView, constraintLayout21, constraintLayout22, goTopFloatingActionButton,
          pickImageImageView, previewPickedImageConstraintLayout, previewPickedImageImageView,
          replyArticleImageView, singleArticleContentRecyclerView, space, titleTextView);
    }
    // Resolves the numeric ID to its resource name, such as package:id/space, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so callers of bind and inflate need no throws clause, but must catch it
    // explicitly if a missing view should be handled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

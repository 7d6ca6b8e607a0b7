/*
 * Binds the thirteen views of the activity_search layout under a ConstraintLayout root. They are
 * an EditText, two ImageViews, three RecyclerViews with two LinearLayouts and three TextViews, a
 * ConstraintLayout and an included title bar. inflate creates the layout and passes its root to
 * bind. bind finds each child by id, wraps the title include in IncludeTitleBarBinding, and calls
 * the private constructor only after every lookup succeeds. The first id that fails, in lookup
 * order, ends bind with a NullPointerException naming it.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearHistoryTextView;

  @NonNull
  public final ImageView clearImageView;

  @NonNull
  public final RecyclerView historySearchRecyclerView;

  @NonNull
  public final LinearLayout hotSearchLinearLayout;

  @NonNull
  public final RecyclerView hotSearchRecyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImageView;

  /**
   * Stored as the raw ConstraintLayout with no nested binding, unlike titleInclude, so bind
   * requires only that this view exists and has that type.
   */
  @NonNull
  public final ConstraintLayout searchInclude;

  @NonNull
  public final LinearLayout searchResultLinearLayout;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  @NonNull
  public final TextView searchResultTextView;

  @NonNull
  public final TextView searchTitleTextView;

  /**
   * Holds the binding built from the included title bar's root, not the root view itself.
   */
  @NonNull
  public final IncludeTitleBarBinding titleInclude;

  /**
   * Private, so bind is the only way to get an instance, and it runs only once all thirteen
   * lookups have succeeded.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearHistoryTextView, @NonNull ImageView clearImageView,
      @NonNull RecyclerView historySearchRecyclerView, @NonNull LinearLayout hotSearchLinearLayout,
      @NonNull RecyclerView hotSearchRecyclerView, @NonNull EditText searchEditText,
      @NonNull ImageView searchImageView, @NonNull ConstraintLayout searchInclude,
      @NonNull LinearLayout searchResultLinearLayout,
      @NonNull RecyclerView searchResultRecyclerView, @NonNull TextView searchResultTextView,
      @NonNull TextView searchTitleTextView, @NonNull IncludeTitleBarBinding titleInclude) {
    this.rootView = rootView;
    this.clearHistoryTextView = clearHistoryTextView;
    this.clearImageView = clearImageView;
    this.historySearchRecyclerView = historySearchRecyclerView;
    this.hotSearchLinearLayout = hotSearchLinearLayout;
    this.hotSearchRecyclerView = hotSearchRecyclerView;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.searchInclude = searchInclude;
    this.searchResultLinearLayout = searchResultLinearLayout;
    this.searchResultRecyclerView = searchResultRecyclerView;
    this.searchResultTextView = searchResultTextView;
    this.searchTitleTextView = searchTitleTextView;
    this.titleInclude = titleInclude;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout because bind has already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no LayoutParams for the root element and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching is done by hand, so a true flag requires a non-null parent or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated activity_search layout; the ConstraintLayout cast comes only
   * after all lookups.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id assignment precedes its null check, keeping id definitely assigned after the block
    // whichever break is taken. Lookups follow alphabetical id order, so with both clear_imageView
    // and title_include absent, clear_imageView is the one reported.
    missingId: {
      id = R.id.clear_history_textView;
      TextView clearHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryTextView == null) {
        break missingId;
      }

      id = R.id.clear_imageView;
      ImageView clearImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearImageView == null) {
        break missingId;
      }

      id = R.id.history_search_recyclerView;
      RecyclerView historySearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historySearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.hot_search_linearLayout;
      LinearLayout hotSearchLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchLinearLayout == null) {
        break missingId;
      }

      id = R.id.hot_search_recyclerView;
      RecyclerView hotSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_editText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_imageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.search_include;
      // findChildViewById is generic, so a search_include view that is not a ConstraintLayout
      // would fail with ClassCastException at this assignment rather than break out of the block.
      ConstraintLayout searchInclude = ViewBindings.findChildViewById(rootView, id);
      if (searchInclude == null) {
        break missingId;
      }

      id = R.id.search_result_linearLayout;
      LinearLayout searchResultLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLinearLayout == null) {
        break missingId;
      }

      id = R.id.search_result_recyclerView;
      RecyclerView searchResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_result_textView;
      TextView searchResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTextView == null) {
        break missingId;
      }

      id = R.id.search_title_textView;
      TextView searchTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTitleTextView == null) {
        break missingId;
      }

      id = R.id.title_include;
      // Found as a plain View only to check that it exists; the next step wraps it with
      // IncludeTitleBarBinding.bind before the constructor receives it.
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      IncludeTitleBarBinding binding_titleInclude = IncludeTitleBarBinding.bind(titleInclude);

      // The cast requires the bound view to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clearHistoryTextView,
          clearImageView, historySearchRecyclerView, hotSearchLinearLayout, hotSearchRecyclerView,
          searchEditText, searchImageView, searchInclude, searchResultLinearLayout,
          searchResultRecyclerView, searchResultTextView, searchTitleTextView, binding_titleInclude);
    }
    // id still holds the failed lookup, rendered as "package:type/entry", for example
    // "com.privovio.superdaytraderk:id/title_include".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException names the missing id, so the failure points at the layout rather
    // than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

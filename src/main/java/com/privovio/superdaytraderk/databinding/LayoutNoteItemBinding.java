/*
 * Binds layout_note_item, a FrameLayout holding a note's title, author, creation time, view count,
 * images, two dividers and several inner ConstraintLayouts, to thirteen typed fields. inflate
 * builds the tree, adds it to a parent only when asked, and passes the top view to bind. bind
 * resolves the thirteen children one at a time in a fixed order. It builds the binding only when
 * all of them are found, so no public field is ever null. The first child that is missing stops
 * the work with a NullPointerException naming its id.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

public final class LayoutNoteItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names that start with a capital letter follow the ids NoteAuthor_constraintLayout and
   * NoteViewCount_constraintLayout as they stand, so renaming a field alone breaks nothing in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout NoteAuthorConstraintLayout;

  @NonNull
  public final ConstraintLayout NoteViewCountConstraintLayout;

  /**
   * Typed as a plain View because only its presence and position are needed, not any widget
   * behaviour.
   */
  @NonNull
  public final View bottomDividerView;

  /**
   * constraintLayout2 and constraintLayout23 are required just like the named containers; removing
   * either from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout23;

  /**
   * The three ImageView fields are found under imageViewNoteAuthor, imageViewNoteImage and
   * imageViewNoteViewCount.
   */
  @NonNull
  public final ImageView imageViewNoteAuthor;

  @NonNull
  public final ImageView imageViewNoteImage;

  @NonNull
  public final ImageView imageViewNoteViewCount;

  /**
   * The four TextView fields hold the author, creation time, title and view count texts, each
   * found by an id of the same name.
   */
  @NonNull
  public final TextView textViewNoteAuthor;

  @NonNull
  public final TextView textViewNoteCreateTime;

  @NonNull
  public final TextView textViewNoteTitle;

  @NonNull
  public final TextView textViewNoteViewCount;

  /**
   * Like bottomDividerView, a plain View, and it is the last child bind looks for.
   */
  @NonNull
  public final View topDividerView;

  /**
   * Only bind calls this, after every lookup has succeeded, and it passes the views in the same
   * order they were found.
   */
  private LayoutNoteItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout NoteAuthorConstraintLayout,
      @NonNull ConstraintLayout NoteViewCountConstraintLayout, @NonNull View bottomDividerView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout23,
      @NonNull ImageView imageViewNoteAuthor, @NonNull ImageView imageViewNoteImage,
      @NonNull ImageView imageViewNoteViewCount, @NonNull TextView textViewNoteAuthor,
      @NonNull TextView textViewNoteCreateTime, @NonNull TextView textViewNoteTitle,
      @NonNull TextView textViewNoteViewCount, @NonNull View topDividerView) {
    this.rootView = rootView;
    this.NoteAuthorConstraintLayout = NoteAuthorConstraintLayout;
    this.NoteViewCountConstraintLayout = NoteViewCountConstraintLayout;
    this.bottomDividerView = bottomDividerView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout23 = constraintLayout23;
    this.imageViewNoteAuthor = imageViewNoteAuthor;
    this.imageViewNoteImage = imageViewNoteImage;
    this.imageViewNoteViewCount = imageViewNoteViewCount;
    this.textViewNoteAuthor = textViewNoteAuthor;
    this.textViewNoteCreateTime = textViewNoteCreateTime;
    this.textViewNoteTitle = textViewNoteTitle;
    this.textViewNoteViewCount = textViewNoteViewCount;
    this.topDividerView = topDividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which suits callers
    // that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only shapes layout params. Attaching happens
    // just below when attachToParent is true, and that case needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoteItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the constructor takes them. Each sets id first, so a break
    // leaves id naming the first missing child, and no later lookup runs.
    missingId: {
      id = R.id.NoteAuthor_constraintLayout;
      ConstraintLayout NoteAuthorConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (NoteAuthorConstraintLayout == null) {
        break missingId;
      }

      id = R.id.NoteViewCount_constraintLayout;
      ConstraintLayout NoteViewCountConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (NoteViewCountConstraintLayout == null) {
        break missingId;
      }

      id = R.id.bottomDivider_view;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout23;
      ConstraintLayout constraintLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout23 == null) {
        break missingId;
      }

      id = R.id.imageViewNoteAuthor;
      ImageView imageViewNoteAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteAuthor == null) {
        break missingId;
      }

      // Example: if the two containers, both dividers' neighbours and imageViewNoteAuthor are
      // found but imageViewNoteImage is missing, the block is left here and the message names
      // imageViewNoteImage; the text views after it are never searched.
      id = R.id.imageViewNoteImage;
      ImageView imageViewNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteImage == null) {
        break missingId;
      }

      id = R.id.imageViewNoteViewCount;
      ImageView imageViewNoteViewCount = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteViewCount == null) {
        break missingId;
      }

      id = R.id.textViewNoteAuthor;
      TextView textViewNoteAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteAuthor == null) {
        break missingId;
      }

      id = R.id.textViewNoteCreateTime;
      TextView textViewNoteCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteCreateTime == null) {
        break missingId;
      }

      id = R.id.textViewNoteTitle;
      TextView textViewNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteTitle == null) {
        break missingId;
      }

      id = R.id.textViewNoteViewCount;
      TextView textViewNoteViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteViewCount == null) {
        break missingId;
      }

      // This is the thirteenth and last required child; only when it is present does bind
      // construct the binding.
      id = R.id.topDivider_view;
      View topDividerView = ViewBindings.findChildViewById(rootView, id);
      if (topDividerView == null) {
        break missingId;
      }

      // The casts and argument order must match the constructor exactly, because several
      // parameters share a type and a swapped pair would still compile.
      return new LayoutNoteItemBinding((FrameLayout) rootView, NoteAuthorConstraintLayout,
          NoteViewCountConstraintLayout, bottomDividerView, constraintLayout2, constraintLayout23,
          imageViewNoteAuthor, imageViewNoteImage, imageViewNoteViewCount, textViewNoteAuthor,
          textViewNoteCreateTime, textViewNoteTitle, textViewNoteViewCount, topDividerView);
    }
    // Turns the failing id into its full resource name for the message. If several children are
    // missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

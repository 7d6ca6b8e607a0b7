/*
 * Binds the bottom bar of the player controller. The layout has a RelativeLayout root and five
 * required child columns, each exposed as a typed field so that callers can place controls into
 * them. Both inflate overloads end in bind. bind casts the root, then looks up the columns in
 * order and throws with the first missing column's resource name. Otherwise bind returns a binding
 * whose rootView and bottomContainer fields refer to that single root.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * Binding for privobex_controller_container_bottom. bottomContainer is the root view itself, and the
 * five columns are children that must all exist.
 */
public final class PrivobexControllerContainerBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final FrameLayout bottomLeftColumn;

  @NonNull
  public final RelativeLayout bottomRightColumn;

  @NonNull
  public final FrameLayout bottomRightColumn1;

  @NonNull
  public final FrameLayout bottomRightColumn2;

  @NonNull
  public final FrameLayout contentProgressBarColumn;

  private PrivobexControllerContainerBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull FrameLayout bottomLeftColumn,
      @NonNull RelativeLayout bottomRightColumn, @NonNull FrameLayout bottomRightColumn1,
      @NonNull FrameLayout bottomRightColumn2, @NonNull FrameLayout contentProgressBarColumn) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomLeftColumn = bottomLeftColumn;
    this.bottomRightColumn = bottomRightColumn;
    this.bottomRightColumn1 = bottomRightColumn1;
    this.bottomRightColumn2 = bottomRightColumn2;
    this.contentProgressBarColumn = contentProgressBarColumn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivobexControllerContainerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivobexControllerContainerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps the parent's layout params while leaving
    // attachment optional. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.privobex_controller_container_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivobexControllerContainerBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id has a value. Every break follows an assignment to id, so the throw
      // path always has an ID to name. A root of the wrong type fails here with
      // ClassCastException, before any column is checked.
      RelativeLayout bottomContainer = (RelativeLayout) rootView;

      // Columns are checked left column, right column, right columns 1 and 2, then the progress
      // column. If both numbered right columns were missing, the message would name
      // bottomRightColumn1 only.
      id = R.id.bottomLeftColumn;
      FrameLayout bottomLeftColumn = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftColumn == null) {
        break missingId;
      }

      id = R.id.bottomRightColumn;
      // The declared type decides the cast that findChildViewById's generic result receives. A
      // view with this ID that is not a RelativeLayout throws ClassCastException instead of being
      // reported as missing.
      RelativeLayout bottomRightColumn = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightColumn == null) {
        break missingId;
      }

      id = R.id.bottomRightColumn1;
      FrameLayout bottomRightColumn1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightColumn1 == null) {
        break missingId;
      }

      id = R.id.bottomRightColumn2;
      FrameLayout bottomRightColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightColumn2 == null) {
        break missingId;
      }

      id = R.id.contentProgressBarColumn;
      FrameLayout contentProgressBarColumn = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressBarColumn == null) {
        break missingId;
      }

      return new PrivobexControllerContainerBottomBinding((RelativeLayout) rootView, bottomContainer,
          bottomLeftColumn, bottomRightColumn, bottomRightColumn1, bottomRightColumn2,
          contentProgressBarColumn);
    }
    // The message carries the package-qualified resource name that getResourceName returns for id,
    // not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the top bar of the player controller. The layout has a LinearLayout root and four required
 * FrameLayout columns, exposed as typed fields for callers to fill. Both inflate overloads end in
 * bind. bind looks up the four columns in order, throws with the first missing one's resource
 * name, and only then casts the root. The returned binding keeps that root twice, as rootView and
 * as upContainer.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.integration.R;

/**
 * Binding for privobex_controller_container_up. upContainer is the root itself, and the four columns
 * are required children.
 */
public final class PrivobexControllerContainerUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout channelNameColumn;

  @NonNull
  public final FrameLayout customColumnTopRight;

  @NonNull
  public final FrameLayout customColumnTopRight2;

  @NonNull
  public final FrameLayout summaryViewerColumn;

  @NonNull
  public final LinearLayout upContainer;

  private PrivobexControllerContainerUpBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout channelNameColumn, @NonNull FrameLayout customColumnTopRight,
      @NonNull FrameLayout customColumnTopRight2, @NonNull FrameLayout summaryViewerColumn,
      @NonNull LinearLayout upContainer) {
    this.rootView = rootView;
    this.channelNameColumn = channelNameColumn;
    this.customColumnTopRight = customColumnTopRight;
    this.customColumnTopRight2 = customColumnTopRight2;
    this.summaryViewerColumn = summaryViewerColumn;
    this.upContainer = upContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivobexControllerContainerUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivobexControllerContainerUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is attached only when attachToParent is true. A null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.privobex_controller_container_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivobexControllerContainerUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides the error message. If channelNameColumn and summaryViewerColumn were both
      // missing, only channelNameColumn would be named, since the first break exits the block.
      id = R.id.channelNameColumn;
      FrameLayout channelNameColumn = ViewBindings.findChildViewById(rootView, id);
      if (channelNameColumn == null) {
        break missingId;
      }

      id = R.id.customColumnTopRight;
      FrameLayout customColumnTopRight = ViewBindings.findChildViewById(rootView, id);
      if (customColumnTopRight == null) {
        break missingId;
      }

      id = R.id.customColumnTopRight2;
      FrameLayout customColumnTopRight2 = ViewBindings.findChildViewById(rootView, id);
      if (customColumnTopRight2 == null) {
        break missingId;
      }

      id = R.id.summaryViewerColumn;
      FrameLayout summaryViewerColumn = ViewBindings.findChildViewById(rootView, id);
      if (summaryViewerColumn == null) {
        break missingId;
      }

      // Here the cast comes after the column checks. A missing column is reported even when the
      // root has the wrong type. A non-LinearLayout root throws ClassCastException only once all
      // four columns exist.
      LinearLayout upContainer = (LinearLayout) rootView;

      // rootView is passed twice. The first cast fills the private rootView returned by getRoot,
      // and upContainer refers to the same object.
      return new PrivobexControllerContainerUpBinding((LinearLayout) rootView, channelNameColumn,
          customColumnTopRight, customColumnTopRight2, summaryViewerColumn, upContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

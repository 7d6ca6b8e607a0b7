package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;

/**
 * Binds layout_no_custom_group_forum_during_plate, a ConstraintLayout with one required text view,
 * to a typed field. inflate builds the views, attaches them to a parent only when asked, and calls
 * bind. bind performs a single lookup and either returns the binding or throws naming that id.
 */
public final class LayoutNoCustomGroupForumDuringPlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noCustomGroupTextView;

  private LayoutNoCustomGroupForumDuringPlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noCustomGroupTextView) {
    this.rootView = rootView;
    this.noCustomGroupTextView = noCustomGroupTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoCustomGroupForumDuringPlateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoCustomGroupForumDuringPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true then adds it by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_no_custom_group_forum_during_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoCustomGroupForumDuringPlateBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so if the block is left early, id is always
    // R.id.no_custom_group_textView.
    missingId: {
      id = R.id.no_custom_group_textView;
      TextView noCustomGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (noCustomGroupTextView == null) {
        break missingId;
      }

      return new LayoutNoCustomGroupForumDuringPlateBinding((ConstraintLayout) rootView,
          noCustomGroupTextView);
    }
    // The message ends with the resource name of no_custom_group_textView, the same id constant
    // that LayoutNoCustomGroupForumBinding looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

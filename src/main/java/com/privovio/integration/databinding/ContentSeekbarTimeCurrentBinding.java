/*
 * Binds content_seekbar_time_current, a layout whose root is a single TextView. bind does no child
 * lookup: it checks the root for null, casts it, and stores it in both rootView and timeCurrent,
 * so the two fields always refer to the same view.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.integration.R;

public final class ContentSeekbarTimeCurrentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as getRoot(), so text set here shows in the root.
   */
  @NonNull
  public final TextView timeCurrent;

  private ContentSeekbarTimeCurrentBinding(@NonNull TextView rootView,
      @NonNull TextView timeCurrent) {
    this.rootView = rootView;
    this.timeCurrent = timeCurrent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSeekbarTimeCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSeekbarTimeCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_seekbar_time_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSeekbarTimeCurrentBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding whose fields are
    // both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView timeCurrent = (TextView) rootView;

    return new ContentSeekbarTimeCurrentBinding((TextView) rootView, timeCurrent);
  }
}

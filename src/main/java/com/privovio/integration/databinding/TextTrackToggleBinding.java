/*
 * Wraps R.layout.text_track_toggle, consisting of a single ImageButton root; inflate builds it and
 * bind casts it, and the binding holds nothing else.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privovio.integration.R;

public final class TextTrackToggleBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private TextTrackToggleBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTrackToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTrackToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the ImageButton instead of parent, and parent only shapes its
    // layout params; a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.text_track_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTrackToggleBinding bind(@NonNull View rootView) {
    // Null input ends here in a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view class makes this cast throw ClassCastException.
    return new TextTrackToggleBinding((ImageButton) rootView);
  }
}

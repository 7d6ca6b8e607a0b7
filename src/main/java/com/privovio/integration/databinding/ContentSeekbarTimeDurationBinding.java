/*
 * Binds content_seekbar_time_duration, whose root view is itself the only TextView. inflate passes
 * the root to bind, which rejects null, casts it and returns a binding where rootView and
 * timeDuration point to one object.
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

public final class ContentSeekbarTimeDurationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView timeDuration;

  private ContentSeekbarTimeDurationBinding(@NonNull TextView rootView,
      @NonNull TextView timeDuration) {
    this.rootView = rootView;
    this.timeDuration = timeDuration;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSeekbarTimeDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSeekbarTimeDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_seekbar_time_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSeekbarTimeDurationBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this explicit check is what keeps a null root from
    // producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This casts the root itself, so a root of any other type throws ClassCastException here.
    TextView timeDuration = (TextView) rootView;

    return new ContentSeekbarTimeDurationBinding((TextView) rootView, timeDuration);
  }
}

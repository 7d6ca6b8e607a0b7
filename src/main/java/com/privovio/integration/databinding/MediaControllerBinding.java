/*
 * Binds a LinearLayout-rooted controller layout and exposes its DottedSeekBar, a widget from the
 * livestream package, as a typed field. inflate builds the tree and bind looks up the seek bar as
 * the single required child. bind throws with that child's resource name if it is absent, and
 * otherwise wraps root and bar together.
 */
package com.privovio.integration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.community.page.livestream.privobex.widget.ui.DottedSeekBar;
import com.privovio.integration.R;

public final class MediaControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DottedSeekBar mediaControllerProgress;

  private MediaControllerBinding(@NonNull LinearLayout rootView,
      @NonNull DottedSeekBar mediaControllerProgress) {
    this.rootView = rootView;
    this.mediaControllerProgress = mediaControllerProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching follows separately on request, so a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the message can name media_controller_progress. A view
      // with this ID that is not a DottedSeekBar fails the assignment with ClassCastException
      // instead of reaching the null check.
      id = R.id.media_controller_progress;
      DottedSeekBar mediaControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerProgress == null) {
        break missingId;
      }

      return new MediaControllerBinding((LinearLayout) rootView, mediaControllerProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the player container layout: inflate builds the view tree from
 * R.layout.privobex_main_container and passes its root to bind, which finds fifteen required
 * children by ID and stores them in public final fields. Lookups run in a fixed order. Once
 * constructed, the binding does no further work, and callers reach views through the fields or
 * getRoot.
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
 * Holds the root RelativeLayout of R.layout.privobex_main_container and fifteen required child
 * views. Each is resolved once in bind, so no field is ever null after construction.
 */
public final class PrivobexMainContainerBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received as its root; getRoot returns this same instance on every
   * call.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field holds the view found under the root for the matching R.id; a view of another
   * class there makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout adPlayColumn;

  @NonNull
  public final FrameLayout adSurfaceView;

  @NonNull
  public final RelativeLayout controllerContainer;

  @NonNull
  public final FrameLayout dvrPlaybackAvailableColumn;

  @NonNull
  public final FrameLayout errorMessageColumn;

  @NonNull
  public final FrameLayout loadingBarProgressColumn;

  @NonNull
  public final FrameLayout nextColumn;

  @NonNull
  public final FrameLayout onLineOfflineColumn;

  @NonNull
  public final FrameLayout pauseColumn;

  @NonNull
  public final FrameLayout playColumn;

  @NonNull
  public final RelativeLayout playPauseColumn;

  @NonNull
  public final FrameLayout previousColumn;

  @NonNull
  public final FrameLayout replayColumn;

  @NonNull
  public final FrameLayout textTrack;

  @NonNull
  public final FrameLayout videoSurfaceView;

  /**
   * Private so that instances come only from bind, which calls it only after every lookup has
   * returned a view.
   */
  private PrivobexMainContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adPlayColumn, @NonNull FrameLayout adSurfaceView,
      @NonNull RelativeLayout controllerContainer,
      @NonNull FrameLayout dvrPlaybackAvailableColumn, @NonNull FrameLayout errorMessageColumn,
      @NonNull FrameLayout loadingBarProgressColumn, @NonNull FrameLayout nextColumn,
      @NonNull FrameLayout onLineOfflineColumn, @NonNull FrameLayout pauseColumn,
      @NonNull FrameLayout playColumn, @NonNull RelativeLayout playPauseColumn,
      @NonNull FrameLayout previousColumn, @NonNull FrameLayout replayColumn,
      @NonNull FrameLayout textTrack, @NonNull FrameLayout videoSurfaceView) {
    this.rootView = rootView;
    this.adPlayColumn = adPlayColumn;
    this.adSurfaceView = adSurfaceView;
    this.controllerContainer = controllerContainer;
    this.dvrPlaybackAvailableColumn = dvrPlaybackAvailableColumn;
    this.errorMessageColumn = errorMessageColumn;
    this.loadingBarProgressColumn = loadingBarProgressColumn;
    this.nextColumn = nextColumn;
    this.onLineOfflineColumn = onLineOfflineColumn;
    this.pauseColumn = pauseColumn;
    this.playColumn = playColumn;
    this.playPauseColumn = playPauseColumn;
    this.previousColumn = previousColumn;
    this.replayColumn = replayColumn;
    this.textTrack = textTrack;
    this.videoSurfaceView = videoSurfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached; the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static PrivobexMainContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds the new root; when attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static PrivobexMainContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent, while parent
    // still supplies its layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.privobex_main_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView with ViewBindings.findChildViewById and builds the binding
   * only when all fifteen are found; works on any inflated root, not only one from inflate.
   */
  @NonNull
  public static PrivobexMainContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block gives one exit for every failed lookup: break skips the constructor call
    // and falls to the error code, while a full pass returns inside it.
    missingId: {
      // id is set before each lookup so that on break it still holds the failed ID; if the first
      // two children exist but controllerContainer does not, id ends as R.id.controllerContainer
      // and the message names it.
      id = R.id.adPlayColumn;
      FrameLayout adPlayColumn = ViewBindings.findChildViewById(rootView, id);
      if (adPlayColumn == null) {
        break missingId;
      }

      id = R.id.adSurfaceView;
      FrameLayout adSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (adSurfaceView == null) {
        break missingId;
      }

      id = R.id.controllerContainer;
      RelativeLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.dvrPlaybackAvailableColumn;
      FrameLayout dvrPlaybackAvailableColumn = ViewBindings.findChildViewById(rootView, id);
      if (dvrPlaybackAvailableColumn == null) {
        break missingId;
      }

      id = R.id.errorMessageColumn;
      FrameLayout errorMessageColumn = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageColumn == null) {
        break missingId;
      }

      id = R.id.loadingBarProgressColumn;
      FrameLayout loadingBarProgressColumn = ViewBindings.findChildViewById(rootView, id);
      if (loadingBarProgressColumn == null) {
        break missingId;
      }

      id = R.id.nextColumn;
      FrameLayout nextColumn = ViewBindings.findChildViewById(rootView, id);
      if (nextColumn == null) {
        break missingId;
      }

      id = R.id.onLineOfflineColumn;
      FrameLayout onLineOfflineColumn = ViewBindings.findChildViewById(rootView, id);
      if (onLineOfflineColumn == null) {
        break missingId;
      }

      id = R.id.pauseColumn;
      FrameLayout pauseColumn = ViewBindings.findChildViewById(rootView, id);
      if (pauseColumn == null) {
        break missingId;
      }

      id = R.id.playColumn;
      FrameLayout playColumn = ViewBindings.findChildViewById(rootView, id);
      if (playColumn == null) {
        break missingId;
      }

      id = R.id.playPauseColumn;
      RelativeLayout playPauseColumn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseColumn == null) {
        break missingId;
      }

      id = R.id.previousColumn;
      FrameLayout previousColumn = ViewBindings.findChildViewById(rootView, id);
      if (previousColumn == null) {
        break missingId;
      }

      id = R.id.replayColumn;
      FrameLayout replayColumn = ViewBindings.findChildViewById(rootView, id);
      if (replayColumn == null) {
        break missingId;
      }

      id = R.id.textTrack;
      FrameLayout textTrack = ViewBindings.findChildViewById(rootView, id);
      if (textTrack == null) {
        break missingId;
      }

      id = R.id.videoSurfaceView;
      FrameLayout videoSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceView == null) {
        break missingId;
      }

      // rootView is cast only after all children are found, so a root that is not a RelativeLayout
      // fails with ClassCastException, not the missing-view error.
      return new PrivobexMainContainerBinding((RelativeLayout) rootView, adPlayColumn, adSurfaceView,
          controllerContainer, dvrPlaybackAvailableColumn, errorMessageColumn,
          loadingBarProgressColumn, nextColumn, onLineOfflineColumn, pauseColumn, playColumn,
          playPauseColumn, previousColumn, replayColumn, textTrack, videoSurfaceView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates layout_more_activity_fragment_tablayout directly into a caller's container and binds
 * its card and tab views. The container itself is passed to bind, so getRoot returns that
 * container rather than a view of this layout. There is no overload without a parent, because the
 * content has nowhere else to go.
 */
package com.privovio.superdaytraderk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.superdaytraderk.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class LayoutMoreActivityFragmentTablayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TabLayout tabLayout;

  private LayoutMoreActivityFragmentTablayoutBinding(@NonNull View rootView,
      @NonNull MaterialCardView materialCardView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.materialCardView = materialCardView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreActivityFragmentTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the content at once, which is why
    // bind searches parent and not the returned view.
    inflater.inflate(R.layout.layout_more_activity_fragment_tablayout, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMoreActivityFragmentTablayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card first, then tabs; id keeps the first one not found for the message after
    // the block.
    missingId: {
      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new LayoutMoreActivityFragmentTablayoutBinding(rootView, materialCardView, tabLayout);
    }
    // Example: a parent without a tab layout child gives a message ending with the resource name
    // of R.id.tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

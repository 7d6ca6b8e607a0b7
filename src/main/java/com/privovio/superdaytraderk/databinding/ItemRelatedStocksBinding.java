/*
 * Binds the item_related_stocks layout: one title TextView and five StockTagView slots, each held
 * in a final, non-null field. The inflate overloads create the view tree and pass its root to
 * bind, which looks up the six children in a fixed order and builds the binding only when all six
 * exist. The first ID with no view is reported by resource name in a NullPointerException.
 */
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
import com.privovio.superdaytraderk.view.forum.list.viewholder.StockTagView;

/**
 * A view binding class for the layout file R.layout.item_related_stocks
 */
public final class ItemRelatedStocksBinding implements ViewBinding {
  /**
   * The root view of the layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TextView for the related stock title.
   */
  @NonNull
  public final TextView relatedStockTitleTextView;

  /**
   * The first StockTagView for a related stock.
   */
  @NonNull
  public final StockTagView stockTagView1;

  /**
   * The second StockTagView for a related stock.
   */
  @NonNull
  public final StockTagView stockTagView2;

  /**
   * The third StockTagView for a related stock.
   */
  @NonNull
  public final StockTagView stockTagView3;

  /**
   * The fourth StockTagView for a related stock.
   */
  @NonNull
  public final StockTagView stockTagView4;

  /**
   * The fifth StockTagView for a related stock.
   */
  @NonNull
  public final StockTagView stockTagView5;

  /**
   * Private, so instances come only from bind; the five tag views are separate fields, which means
   * the layout always has exactly five slots.
   */
  private ItemRelatedStocksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView relatedStockTitleTextView, @NonNull StockTagView stockTagView1,
      @NonNull StockTagView stockTagView2, @NonNull StockTagView stockTagView3,
      @NonNull StockTagView stockTagView4, @NonNull StockTagView stockTagView5) {
    this.rootView = rootView;
    this.relatedStockTitleTextView = relatedStockTitleTextView;
    this.stockTagView1 = stockTagView1;
    this.stockTagView2 = stockTagView2;
    this.stockTagView3 = stockTagView3;
    this.stockTagView4 = stockTagView4;
    this.stockTagView5 = stockTagView5;
  }

  /**
   * Returns the root as ConstraintLayout, narrowed from the interface's View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static ItemRelatedStocksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemRelatedStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params here, and attaching happens below.
    View root = inflater.inflate(R.layout.item_related_stocks, parent, false);
    // Attaching happens before bind, so the view is added even if bind then throws for a missing
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static ItemRelatedStocksBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw, with id holding the ID that was not found. For
    // example, a layout with only four tag views fails at stockTagView5.
    missingId: {
      id = R.id.related_stock_title_textView;
      TextView relatedStockTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (relatedStockTitleTextView == null) {
        break missingId;
      }

      // The same lookup repeats for each of the five tag slots; any hit that is not a StockTagView
      // throws ClassCastException at the assignment.
      id = R.id.stockTagView1;
      StockTagView stockTagView1 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView1 == null) {
        break missingId;
      }

      id = R.id.stockTagView2;
      StockTagView stockTagView2 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView2 == null) {
        break missingId;
      }

      id = R.id.stockTagView3;
      StockTagView stockTagView3 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView3 == null) {
        break missingId;
      }

      id = R.id.stockTagView4;
      StockTagView stockTagView4 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView4 == null) {
        break missingId;
      }

      id = R.id.stockTagView5;
      StockTagView stockTagView5 = ViewBindings.findChildViewById(rootView, id);
      if (stockTagView5 == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new ItemRelatedStocksBinding((ConstraintLayout) rootView, relatedStockTitleTextView,
          stockTagView1, stockTagView2, stockTagView3, stockTagView4, stockTagView5);
    }
    // Turns the failed numeric ID into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

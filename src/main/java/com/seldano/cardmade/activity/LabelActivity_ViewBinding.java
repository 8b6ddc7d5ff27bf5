/*
 * Connects LabelActivity's annotated fields and click handlers to its views. The constructor looks
 * up recycler_view, search_bt and search_et by id and casts them to their field types. It then
 * installs debouncing click listeners that forward to onSearchClick and onClick. The one-argument
 * constructor uses the window's decor view as the source, so the activity's content must already
 * be set. unbind clears the fields and listeners and can run only once; a second call throws.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the target's fields are nulled.
   */
  private View searchBtView;
  private View rightBtnView;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the id is absent from
    // the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // search_bt is both a field and a click target that calls onSearchClick(). right_btn
    // calls onClick(View) instead.
    view = Utils.findRequiredView(source, R.id.search_bt, "field 'searchBt' and method 'onSearchClick'");
    target.searchBt = Utils.castView(view, R.id.search_bt, "field 'searchBt'", Button.class);
    searchBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchBt = null;
    target.searchEt = null;

    searchBtView.setOnClickListener(null);
    searchBtView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}

/*
 * Connects LabelAdapter.ViewHolder's image, title and row fields to views in an item layout, and
 * nulls them in unbind. The constructor must have run before those fields are read, and unbind
 * works once only.
 */
package com.seldano.cardmade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

/**
 * Binds the label row's image, title and clickable row. unbind() may run only once.
 */
public class LabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabelAdapter.ViewHolder target;

  @UiThread
  public LabelAdapter$ViewHolder_ViewBinding(LabelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.myImageShow = Utils.findRequiredViewAsType(source, R.id.my_image_show, "field 'myImageShow'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // viewAll must be a RelativeLayout in the item layout.
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared only after this.target is nulled, using the local copy.
    target.myImageShow = null;
    target.title = null;
    target.viewAll = null;
  }
}

/*
 * Connects HaiBaoAdapter.HuaZhanHolder's five view fields to views in an item layout and releases
 * them in unbind. The constructor fills every field at once, so the holder's views are usable only
 * after it returns, and unbind may run a single time before target becomes null.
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
 * Binds the holder's five views. Each lookup throws if the id is missing from the layout or the
 * view has a different type.
 */
public class HaiBaoAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private HaiBaoAdapter.HuaZhanHolder target;

  @UiThread
  public HaiBaoAdapter$HuaZhanHolder_ViewBinding(HaiBaoAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    // Each id must exist in the item layout with the given type, or the lookup throws naming the
    // field.
    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.template_title, "field 'templateTitle'", TextView.class);
    // The field userNumber is bound to the view with id template_sub_title.
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.template_sub_title, "field 'userNumber'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    // Both viewAll and top must be RelativeLayouts in the item layout.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaiBaoAdapter.HuaZhanHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the item's views.
    target.templateImage = null;
    target.templateTitle = null;
    target.userNumber = null;
    target.viewAll = null;
    target.top = null;
  }
}

/*
 * Binds the image, tappable root and path text of MyCollectionAdapter.HuaZhanHolder to views found
 * by id under source, and nulls those fields when unbind is called.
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

public class MyCollectionAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
  private MyCollectionAdapter.HuaZhanHolder target;

  @UiThread
  public MyCollectionAdapter$HuaZhanHolder_ViewBinding(MyCollectionAdapter.HuaZhanHolder target,
      View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes ButterKnife throw, and the quoted field
    // name is used in the error text.
    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.template_sub_title = Utils.findRequiredViewAsType(source, R.id.template_sub_title, "field 'template_sub_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAdapter.HuaZhanHolder target = this.target;
    // A second unbind fails here: target was set to null by the first call before the fields were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.viewAll = null;
    target.template_sub_title = null;
  }
}

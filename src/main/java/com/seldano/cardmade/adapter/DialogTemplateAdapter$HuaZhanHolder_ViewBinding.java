/*
 * Binds a DialogTemplateAdapter row holder to its views. The constructor finds template_image,
 * template_vip and viewAll in the row and assigns them to templateImage, template_vip_iv and
 * viewAll; each view must exist and have the stated type. unbind nulls those three fields and the
 * target.
 */
package com.seldano.cardmade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class DialogTemplateAdapter$HuaZhanHolder_ViewBinding  implements Unbinder {
  private DialogTemplateAdapter.HuaZhanHolder target;

  @UiThread
  public DialogTemplateAdapter$HuaZhanHolder_ViewBinding(DialogTemplateAdapter.HuaZhanHolder target, View source) {
    this.target = target;

    target.templateImage = Utils.findRequiredViewAsType(source, R.id.template_image, "field 'templateImage'", ImageView.class);
    target.template_vip_iv = Utils.findRequiredViewAsType(source, R.id.template_vip, "field 'template_vip_iv'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTemplateAdapter.HuaZhanHolder target = this.target;
    // Throws when unbind runs twice, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateImage = null;
    target.template_vip_iv = null;
    target.viewAll = null;
  }
}

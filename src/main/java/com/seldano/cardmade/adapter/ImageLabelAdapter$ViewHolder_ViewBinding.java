/*
 * Binds the three view fields of ImageLabelAdapter.ViewHolder to views found by id under source,
 * and clears them again on unbind.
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

public class ImageLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageLabelAdapter.ViewHolder target;

  @UiThread
  public ImageLabelAdapter$ViewHolder_ViewBinding(ImageLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given type; otherwise ButterKnife throws, and the quoted
    // field name goes into its message.
    target.myImageShow = Utils.findRequiredViewAsType(source, R.id.my_image_show, "field 'myImageShow'", ImageView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.viewAll, "field 'viewAll'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLabelAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled before the fields are cleared and a second
    // call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myImageShow = null;
    target.viewAll = null;
    target.title = null;
  }
}

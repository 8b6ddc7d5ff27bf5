/*
 * Binds a ColorHolder to its row view: the constructor finds the imageview id in the row and
 * stores it in imageView. unbind clears that field and the target.
 */
package com.seldano.cardmade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class ColorRVAdapter$ColorHolder_ViewBinding  implements Unbinder {
  private ColorRVAdapter.ColorHolder target;

  @UiThread
  public ColorRVAdapter$ColorHolder_ViewBinding(ColorRVAdapter.ColorHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorRVAdapter.ColorHolder target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}

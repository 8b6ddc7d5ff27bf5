/*
 * Connects FontRVAdapter.FontHolder's two view fields to views found in an item view, and clears
 * them again in unbind.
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

/**
 * Binds the holder's two views. Each lookup throws if the id is missing or the view has a
 * different type.
 */
public class FontRVAdapter$FontHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to detect a second call.
   */
  private FontRVAdapter.FontHolder target;

  @UiThread
  public FontRVAdapter$FontHolder_ViewBinding(FontRVAdapter.FontHolder target, View source) {
    this.target = target;

    // The string names the field in the message thrown when the lookup fails.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    // The field all is bound to the view with id activity_main, which must be a RelativeLayout.
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so the fields can still be cleared after this.target is set to null.
    FontRVAdapter.FontHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.all = null;
  }
}

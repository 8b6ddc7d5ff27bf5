/*
 * Fills the fragment's list and ad container fields from the inflated view when constructed, and
 * clears them again in unbind. The held target is the one piece of state that shows whether the
 * binding is still live.
 */
package com.seldano.cardmade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

/**
 * Binds the fragment's list and ad container from the inflated view. unbind() may run only once.
 */
public class XinqingFragment_ViewBinding implements Unbinder {
  private XinqingFragment target;

  @UiThread
  public XinqingFragment_ViewBinding(XinqingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinqingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second call finds null and reaches the
    // exception above.
    this.target = null;

    target.recyclerView = null;
    target.container = null;
  }
}

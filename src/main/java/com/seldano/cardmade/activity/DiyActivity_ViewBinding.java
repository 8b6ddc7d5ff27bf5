/*
 * Wires DiyActivity's layout views into its fields and sends start_bt taps to the activity, then
 * undoes both in unbind(). The constructor must run after the activity's content view is set:
 * every lookup is required, and a missing id throws IllegalStateException.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

/**
 * Binds DiyActivity's views; start_bt calls the no-argument onClick(). unbind() detaches them and
 * may run only once.
 */
public class DiyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null afterwards marks the bindings as released.
   */
  private DiyActivity target;

  /**
   * Kept apart from target.startBt, which unbind() nulls before it detaches the listener.
   */
  private View startBtView;

  @UiThread
  public DiyActivity_ViewBinding(DiyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiyActivity_ViewBinding(final DiyActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_bt, "field 'startBt' and method 'onClick'");
    target.startBt = Utils.castView(view, R.id.start_bt, "field 'startBt'", Button.class);
    startBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Ignores the clicked view, because DiyActivity's onClick takes no argument.
        target.onClick();
      }
    });
    target.dis = Utils.findRequiredViewAsType(source, R.id.dis, "field 'dis'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.adsall, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiyActivity target = this.target;
    // A second call fails here instead of reaching the already-nulled startBtView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line = null;
    target.startBt = null;
    target.dis = null;
    target.container = null;

    startBtView.setOnClickListener(null);
    startBtView = null;
  }
}

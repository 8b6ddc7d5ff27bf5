/*
 * Connects GoumaiActivity's annotated fields to views in its layout and routes clicks on back and
 * goumai to its onClick. The one-argument constructor searches the window's decor view. unbind
 * reverses the binding once and throws if it is called a second time.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class GoumaiActivity_ViewBinding implements Unbinder {
  private GoumaiActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back view; the goumai view is kept the
   * same way in the next field.
   */
  private View view2131296319;

  private View view2131296468;

  @UiThread
  public GoumaiActivity_ViewBinding(GoumaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoumaiActivity_ViewBinding(final GoumaiActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The found view serves both as the field and as the listener holder. The debouncing listener
    // collapses rapid repeat clicks before calling onClick.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.goumai, "field 'goumai' and method 'onClick'");
    target.goumai = Utils.castView(view, R.id.goumai, "field 'goumai'", Button.class);
    view2131296468 = view;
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
    GoumaiActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.goumai = null;

    // Removing the listeners ends the reference each view holds back to the activity through
    // target.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}

/*
 * Assigns HtmlDetailActivity's title, buttons and two layout containers to its fields, and makes
 * only the back button clickable. Every lookup is required, so a layout lacking any of these ids
 * throws IllegalStateException from the constructor. unbind() nulls the five fields and removes
 * the back listener through the stored view, because target.back is already null by then.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

/**
 * Binds HtmlDetailActivity's views; back calls the no-argument onClick(). unbind() detaches them
 * and may run only once.
 */
public class HtmlDetailActivity_ViewBinding implements Unbinder {
  private HtmlDetailActivity target;

  private View backView;

  @UiThread
  public HtmlDetailActivity_ViewBinding(HtmlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlDetailActivity_ViewBinding(final HtmlDetailActivity target, View source) {
    this.target = target;

    View view;
    // Layout id title feeds field titleTv; both names appear in the error text and must stay in
    // step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onClick();
      }
    });
    // rightBtn gets no listener here, so unbind() only nulls it.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    target.aboutWebview = Utils.findRequiredViewAsType(source, R.id.about_webview, "field 'aboutWebview'", RelativeLayout.class);
    target.adsRL = Utils.findRequiredViewAsType(source, R.id.ads, "field 'adsRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.back = null;
    target.rightBtn = null;
    target.aboutWebview = null;
    target.adsRL = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects ComponentActivity's annotated fields and its onClick method to views found under a
 * source view, and undoes that in unbind. Each clickable view is looked up once, stored on the
 * activity when it also backs a field, and kept here so unbind can remove its listener. The
 * one-argument constructor uses the window's decor view as the source, so it must run after the
 * activity's content view is set.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class ComponentActivity_ViewBinding implements Unbinder {
  private ComponentActivity target;

  /**
   * Clicked views kept for unbind, one for each id routed to onClick.
   */
  private View view2131296319;

  private View view2131296380;

  private View view2131296381;

  private View view2131296526;

  private View view2131296747;

  @UiThread
  public ComponentActivity_ViewBinding(ComponentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComponentActivity_ViewBinding(final ComponentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent under source, naming
    // the field or method from the description string; castView throws when the view has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back_ib' and method 'onClick'");
    target.back_ib = Utils.castView(view, R.id.back, "field 'back_ib'", ImageButton.class);
    view2131296319 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted re-enable, then forwards the view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four row containers also get the forwarding listener, though onClick has no case for
    // their ids.
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'dateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_all_one, "field 'dateAllOne_ll' and method 'onClick'");
    target.dateAllOne_ll = Utils.castView(view, R.id.date_all_one, "field 'dateAllOne_ll'", LinearLayout.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_all_two, "field 'dateAllTwo_ll' and method 'onClick'");
    target.dateAllTwo_ll = Utils.castView(view, R.id.date_all_two, "field 'dateAllTwo_ll'", LinearLayout.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_all_one, "field 'locationAllOne_ll' and method 'onClick'");
    target.locationAllOne_ll = Utils.castView(view, R.id.location_all_one, "field 'locationAllOne_ll'", LinearLayout.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather_all_one, "field 'weatherAllOne_ll' and method 'onClick'");
    target.weatherAllOne_ll = Utils.castView(view, R.id.weather_all_one, "field 'weatherAllOne_ll'", LinearLayout.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if called a second time. It nulls the activity's view fields so the views can be freed,
   * then detaches each kept listener; nothing may use those fields afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComponentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back_ib = null;
    target.dateTitle = null;
    target.dateAllOne_ll = null;
    target.dateAllTwo_ll = null;
    target.locationAllOne_ll = null;
    target.weatherAllOne_ll = null;

    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}

/*
 * Hooks up MainActivity's home screen: seven tappable entries all go to the activity's
 * onClick(View), which must tell them apart by the passed view's id. Only main_help and the adsall
 * container become fields; the other six entries exist solely as stored views for unbind(). Every
 * lookup is required, so a missing id throws IllegalStateException during construction. unbind()
 * nulls the two fields, then removes and forgets each listener. A second call throws because
 * target is already null.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

/**
 * Binds MainActivity's views and the seven home entries, which all call onClick(View).
 * unbind() detaches them and may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as released.
   */
  private MainActivity target;

  /**
   * Stored only so unbind() can reach these views, since six of them have no activity field.
   */
  private View mainTupianWenziView;
  private View mainWenziTupianView;
  private View mainTuwenView;
  private View mainTupianShuiyinView;
  private View mainWenziHaibaoView;
  private View mainSettingView;
  private View mainHelpView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window as the search root, so the entries may sit anywhere in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The entries have no fields; only their views are kept so unbind() can detach them.
    view = Utils.findRequiredView(source, R.id.main_tupian_wenzi, "method 'onClick'");
    mainTupianWenziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listeners share one enabled flag, so a fast second tap on another entry
        // is dropped, which keeps two screens from opening from one double tap.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_wenzi_tupian, "method 'onClick'");
    mainWenziTupianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tuwen, "method 'onClick'");
    mainTuwenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tupian_shuiyin, "method 'onClick'");
    mainTupianShuiyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_wenzi_haibao, "method 'onClick'");
    mainWenziHaibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_setting, "method 'onClick'");
    mainSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // main_help is both a field and a click target, so it is cast to LinearLayout as well as
    // stored.
    view = Utils.findRequiredView(source, R.id.main_help, "field 'main_help' and method 'onClick'");
    target.main_help = Utils.castView(view, R.id.main_help, "field 'main_help'", LinearLayout.class);
    mainHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ad container is assigned only; unbind() just nulls it.
    target.container = Utils.findRequiredViewAsType(source, R.id.adsall, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only two fields to clear; the entries are released by detaching their listeners below.
    target.main_help = null;
    target.container = null;

    mainTupianWenziView.setOnClickListener(null);
    mainTupianWenziView = null;
    mainWenziTupianView.setOnClickListener(null);
    mainWenziTupianView = null;
    mainTuwenView.setOnClickListener(null);
    mainTuwenView = null;
    mainTupianShuiyinView.setOnClickListener(null);
    mainTupianShuiyinView = null;
    mainWenziHaibaoView.setOnClickListener(null);
    mainWenziHaibaoView = null;
    mainSettingView.setOnClickListener(null);
    mainSettingView = null;
    mainHelpView.setOnClickListener(null);
    mainHelpView = null;
  }
}

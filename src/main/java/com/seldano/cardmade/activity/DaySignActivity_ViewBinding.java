/*
 * Connects DaySignActivity to its layout by looking up each annotated field's view under a root
 * view and sending clicks on six views to target.onClick. The constructor casts and assigns the
 * fields, keeps each clickable view in its own field and gives it a debouncing listener. unbind
 * clears the fields and listeners again and may run once per instance. The one-argument
 * constructor uses the window's decor view as the root, so lookups cover the whole window.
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

public class DaySignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind call then finds it null and throws
   * IllegalStateException.
   */
  private DaySignActivity target;

  /**
   * The six click fields hold the clicked views only so that unbind can remove their listeners
   * later.
   */
  private View backClick;
  private View rightBtnClick;
  private View modifyTimeClick;
  private View modifyTemplateClick;
  private View modifySentenceClick;
  private View modifySettingClick;

  @UiThread
  public DaySignActivity_ViewBinding(DaySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaySignActivity_ViewBinding(final DaySignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type. The description string names the field in that message.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title, "field 'title_tv'", TextView.class);
    // For views that are both fields and click targets, the view is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back_ib' and method 'onClick'");
    target.back_ib = Utils.castView(view, R.id.back, "field 'back_ib'", ImageButton.class);
    backClick = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. Each handler forwards the clicked view, so onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_time, "field 'modifyTime_tv' and method 'onClick'");
    target.modifyTime_tv = Utils.castView(view, R.id.modify_time, "field 'modifyTime_tv'", TextView.class);
    modifyTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_template, "field 'modifyTemplate_tv' and method 'onClick'");
    target.modifyTemplate_tv = Utils.castView(view, R.id.modify_template, "field 'modifyTemplate_tv'", TextView.class);
    modifyTemplateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_sentence, "field 'modifySentence_tv' and method 'onClick'");
    target.modifySentence_tv = Utils.castView(view, R.id.modify_sentence, "field 'modifySentence_tv'", TextView.class);
    modifySentenceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are bound as fields only and get no click listener.
    target.modifyPending_tv = Utils.findRequiredViewAsType(source, R.id.modify_pending, "field 'modifyPending_tv'", TextView.class);
    target.template_all_rl = Utils.findRequiredViewAsType(source, R.id.template_all, "field 'template_all_rl'", RelativeLayout.class);
    // modify_setting has no field in the activity. It is looked up only to attach the click
    // listener, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.modify_setting, "method 'onClick'");
    modifySettingClick = view;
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
    DaySignActivity target = this.target;
    // This guard makes unbind valid once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no bound views after unbind.
    target.title_tv = null;
    target.back_ib = null;
    target.rightBtn = null;
    target.modifyTime_tv = null;
    target.modifyTemplate_tv = null;
    target.modifySentence_tv = null;
    target.modifyPending_tv = null;
    target.template_all_rl = null;

    // Clearing each listener stops clicks from reaching the activity once bindings are released.
    backClick.setOnClickListener(null);
    backClick = null;
    rightBtnClick.setOnClickListener(null);
    rightBtnClick = null;
    modifyTimeClick.setOnClickListener(null);
    modifyTimeClick = null;
    modifyTemplateClick.setOnClickListener(null);
    modifyTemplateClick = null;
    modifySentenceClick.setOnClickListener(null);
    modifySentenceClick = null;
    modifySettingClick.setOnClickListener(null);
    modifySettingClick = null;
  }
}

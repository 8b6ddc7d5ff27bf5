/*
 * Connects the three font buttons of TextEditorDialogFragment to its fields and sends their clicks
 * to its onClick, then undoes this in unbind. The constructor finds each view by id in the
 * inflated layout, casts it into the matching field and keeps a reference so unbind can later
 * remove its listener. findRequiredView throws when an id is missing from the layout. unbind
 * clears the fields, listeners and view references and works once; a second call throws
 * IllegalStateException.
 */
package com.seldano.cardmade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class TextEditorDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private TextEditorDialogFragment target;

  private View viewFontBig;

  private View viewFontSmall;

  private View viewFontSetting;

  @UiThread
  public TextEditorDialogFragment_ViewBinding(TextEditorDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.font_big, "field 'fontBig' and method 'onClick'");
    target.fontBig = Utils.castView(view, R.id.font_big, "field 'fontBig'", ImageButton.class);
    viewFontBig = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_small, "field 'fontSmall' and method 'onClick'");
    target.fontSmall = Utils.castView(view, R.id.font_small, "field 'fontSmall'", ImageButton.class);
    viewFontSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.font_settting, "field 'fontSetting' and method 'onClick'");
    target.fontSetting = Utils.castView(view, R.id.font_settting, "field 'fontSetting'", TextView.class);
    viewFontSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails at the check above.
    this.target = null;

    target.fontBig = null;
    target.fontSmall = null;
    target.fontSetting = null;

    viewFontBig.setOnClickListener(null);
    viewFontBig = null;
    viewFontSmall.setOnClickListener(null);
    viewFontSmall = null;
    viewFontSetting.setOnClickListener(null);
    viewFontSetting = null;
  }
}

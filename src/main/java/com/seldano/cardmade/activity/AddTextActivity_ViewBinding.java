/*
 * Connects AddTextActivity's annotated fields and click handler to the views of its layout, and
 * undoes that link in unbind. The constructor looks up each id under the source view, casts it to
 * the field's type and stores it on the target. The three clickable views also get a debouncing
 * listener that forwards to target.onClick, which switches on the view id. unbind clears every
 * field and listener and can run only once per binding.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class AddTextActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  private AddTextActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View textFontTitleView;
  private View textColorDefineView;
  private View addTextDoneTvView;

  @UiThread
  public AddTextActivity_ViewBinding(AddTextActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTextActivity_ViewBinding(final AddTextActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // missing, so a layout change fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.add_text_done_tv, "field 'tv_addTextDoneTv' and method 'onClick'");
    target.tv_addTextDoneTv = Utils.castView(view, R.id.add_text_done_tv, "field 'tv_addTextDoneTv'", TextView.class);
    addTextDoneTvView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled on the
    // main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; a view of another class fails here
    // with IllegalStateException.
    target.et_addTextEditText = Utils.findRequiredViewAsType(source, R.id.add_text_edit_text, "field 'et_addTextEditText'", EditText.class);
    target.tv_textSizeTitle = Utils.findRequiredViewAsType(source, R.id.text_size_title, "field 'tv_textSizeTitle'", TextView.class);
    target.sb_textSizeSb = Utils.findRequiredViewAsType(source, R.id.text_size_sb, "field 'sb_textSizeSb'", SeekBar.class);
    target.tv_textSizeNumber = Utils.findRequiredViewAsType(source, R.id.text_size_number, "field 'tv_textSizeNumber'", TextView.class);
    target.rl_textSizeAll = Utils.findRequiredViewAsType(source, R.id.text_size_all, "field 'rl_textSizeAll'", RelativeLayout.class);
    target.tv_textColorTitle = Utils.findRequiredViewAsType(source, R.id.text_color_title, "field 'tv_textColorTitle'", TextView.class);
    target.rv_textColorRv = Utils.findRequiredViewAsType(source, R.id.text_color_rv, "field 'rv_textColorRv'", RecyclerView.class);
    target.rl_textColorAll = Utils.findRequiredViewAsType(source, R.id.text_color_all, "field 'rl_textColorAll'", RelativeLayout.class);
    target.tv_textStyleTitle = Utils.findRequiredViewAsType(source, R.id.text_style_title, "field 'tv_textStyleTitle'", TextView.class);
    target.rv_textStyleRv = Utils.findRequiredViewAsType(source, R.id.text_style_rv, "field 'rv_textStyleRv'", RecyclerView.class);
    target.rl_textStyleAll = Utils.findRequiredViewAsType(source, R.id.text_style_all, "field 'rl_textStyleAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_font_title, "field 'tv_textFontTitle' and method 'onClick'");
    target.tv_textFontTitle = Utils.castView(view, R.id.text_font_title, "field 'tv_textFontTitle'", TextView.class);
    textFontTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc_textFontRv = Utils.findRequiredViewAsType(source, R.id.text_font_rv, "field 'rc_textFontRv'", RecyclerView.class);
    target.rl_textFontAll = Utils.findRequiredViewAsType(source, R.id.text_font_all, "field 'rl_textFontAll'", RelativeLayout.class);
    target.tv_textOrTitle = Utils.findRequiredViewAsType(source, R.id.text_or_title, "field 'tv_textOrTitle'", TextView.class);
    target.sw_textOrRv = Utils.findRequiredViewAsType(source, R.id.text_or_rv, "field 'sw_textOrRv'", Switch.class);
    target.rl_textOrAll = Utils.findRequiredViewAsType(source, R.id.text_or_all, "field 'rl_textOrAll'", RelativeLayout.class);
    target.ll_textSetting = Utils.findRequiredViewAsType(source, R.id.text_setting, "field 'll_textSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_color_define, "field 'textColorDefine' and method 'onClick'");
    target.textColorDefine = Utils.castView(view, R.id.text_color_define, "field 'textColorDefine'", TextView.class);
    textColorDefineView = view;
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
    AddTextActivity target = this.target;
    // A second unbind on the same binding throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addTextDoneTv = null;
    target.et_addTextEditText = null;
    target.tv_textSizeTitle = null;
    target.sb_textSizeSb = null;
    target.tv_textSizeNumber = null;
    target.rl_textSizeAll = null;
    target.tv_textColorTitle = null;
    target.rv_textColorRv = null;
    target.rl_textColorAll = null;
    target.tv_textStyleTitle = null;
    target.rv_textStyleRv = null;
    target.rl_textStyleAll = null;
    target.tv_textFontTitle = null;
    target.rc_textFontRv = null;
    target.rl_textFontAll = null;
    target.tv_textOrTitle = null;
    target.sw_textOrRv = null;
    target.rl_textOrAll = null;
    target.ll_textSetting = null;
    target.textColorDefine = null;

    // Removing the listeners drops the references to target that the anonymous listeners captured.
    textFontTitleView.setOnClickListener(null);
    textFontTitleView = null;
    textColorDefineView.setOnClickListener(null);
    textColorDefineView = null;
    addTextDoneTvView.setOnClickListener(null);
    addTextDoneTvView = null;
  }
}

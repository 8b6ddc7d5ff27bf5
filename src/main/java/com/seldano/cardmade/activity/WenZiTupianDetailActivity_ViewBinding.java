/*
 * Connects WenZiTupianDetailActivity's layout to its fields and sends taps on nine views, two of
 * them without fields, to its onClick(View), which tells them apart by id. Lookups start from the
 * given root and are all required, so any missing id or wrong view type throws from the
 * constructor. Each clickable view is saved in its own field, so unbind() can remove its listener
 * after the activity's fields have been nulled. unbind() runs at most once; a second call throws
 * because target is null.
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
import com.sunfusheng.glideimageview.progress.CircleProgressView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Binds WenZiTupianDetailActivity's views and click handlers, which all call onClick(View).
 * unbind() detaches them and may run only once.
 */
public class WenZiTupianDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(), which nulls it as its first effect.
   */
  private WenZiTupianDetailActivity target;

  private View titleView;
  private View backView;
  private View btAddTextView;
  private View btAddIconView;
  /**
   * Named for the bt_add_card id, while the activity field it pairs with is btAddMa.
   */
  private View btAddCardView;
  private View btSaveImageView;
  private View rightBtnView;
  private View btAddComponentView;
  private View btAddLabelView;

  @UiThread
  public WenZiTupianDetailActivity_ViewBinding(WenZiTupianDetailActivity target) {
    // Searches the whole window, so views anywhere under the decor view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenZiTupianDetailActivity_ViewBinding(final WenZiTupianDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    // title is a TextView but also a click target, so its taps go to onClick like the buttons.
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A double tap within one frame is ignored, because the debouncing listener disables all
        // clicks until the main thread re-enables them.
        target.onClick(p0);
      }
    });
    // progressView gets no listener, so unbind() only clears its field.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhotoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'mPhotoEditorView'", PhotoEditorView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_text, "field 'btAddText' and method 'onClick'");
    target.btAddText = Utils.castView(view, R.id.bt_add_text, "field 'btAddText'", Button.class);
    btAddTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_icon, "field 'btAddIcon' and method 'onClick'");
    target.btAddIcon = Utils.castView(view, R.id.bt_add_icon, "field 'btAddIcon'", Button.class);
    btAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layout id bt_add_card fills field btAddMa; both strings appear in error text and must follow
    // a rename.
    view = Utils.findRequiredView(source, R.id.bt_add_card, "field 'btAddMa' and method 'onClick'");
    target.btAddMa = Utils.castView(view, R.id.bt_add_card, "field 'btAddMa'", Button.class);
    btAddCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_image, "field 'btSaveImage' and method 'onClick'");
    target.btSaveImage = Utils.castView(view, R.id.bt_save_image, "field 'btSaveImage'", Button.class);
    btSaveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_btn is bound last of the views with fields, but the order does not matter because each
    // lookup is independent.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two ids have a click handler but no field, so only the view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.bt_add_component, "method 'onClick'");
    btAddComponentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_label, "method 'onClick'");
    btAddLabelView = view;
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
    WenZiTupianDetailActivity target = this.target;
    // Fails on a second call instead of calling setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the nine activity fields; the two views without fields are released only by the
    // listener removal below.
    target.title = null;
    target.progressView = null;
    target.back = null;
    target.mPhotoEditorView = null;
    target.btAddText = null;
    target.btAddIcon = null;
    target.btAddMa = null;
    target.btSaveImage = null;
    target.rightBtn = null;

    // Detaching drops the anonymous listeners, each of which holds the activity.
    titleView.setOnClickListener(null);
    titleView = null;
    backView.setOnClickListener(null);
    backView = null;
    btAddTextView.setOnClickListener(null);
    btAddTextView = null;
    btAddIconView.setOnClickListener(null);
    btAddIconView = null;
    btAddCardView.setOnClickListener(null);
    btAddCardView = null;
    btSaveImageView.setOnClickListener(null);
    btSaveImageView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    btAddComponentView.setOnClickListener(null);
    btAddComponentView = null;
    btAddLabelView.setOnClickListener(null);
    btAddLabelView = null;
  }
}

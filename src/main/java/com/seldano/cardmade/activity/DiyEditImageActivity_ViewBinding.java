/*
 * Connects DiyEditImageActivity's layout to its fields and sends taps on nine views to its single
 * onClick(View), which tells them apart by the view passed in. The constructor looks up every id
 * from the given root and casts each view to its field's type. For clickable views it also records
 * the view and attaches a debouncing listener. Views without handlers, such as the photo editor,
 * the progress ring and the seek-bar group, are only assigned. unbind() reverses this: it nulls
 * the activity's fields, then detaches and forgets each stored listener view, so calling it twice
 * throws.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;
import com.sunfusheng.glideimageview.progress.CircleProgressView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Binds DiyEditImageActivity's views and click handlers; unbind() releases them again, and may run
 * only once.
 */
public class DiyEditImageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() nulls it, and that null is what marks the bindings as
   * released.
   */
  private DiyEditImageActivity target;

  /**
   * Kept only for views with a click listener, so unbind() can detach it.
   */
  private View backView;
  private View titleView;
  private View rightBtnView;
  private View btAddTextView;
  private View btSaveImageView;
  private View btAddIconView;
  private View btAddMaView;
  private View btAddComponentView;
  private View btAddLabelView;

  @UiThread
  public DiyEditImageActivity_ViewBinding(DiyEditImageActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An exception partway through leaves the fields already set in place, and no binding object is
   * returned to clear them.
   */
  @UiThread
  public DiyEditImageActivity_ViewBinding(final DiyEditImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    // Stored only after castView succeeds, so a wrong view type throws before any listener is
    // attached.
    backView = view;
    // The debouncing listener shares one enabled flag across all listeners, so a second tap on any
    // bound view is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // If target is a subclass instance such as ShuiyingDetailActivity, Java dispatch sends the
        // tap to its onClick override.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    // title is a TextView yet clickable; ShuiyingDetailActivity uses this tap to open its
    // tutorial.
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No click handler here, so no view reference is stored and unbind() only nulls the field.
    target.mPhotoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'mPhotoEditorView'", PhotoEditorView.class);
    view = Utils.findRequiredView(source, R.id.bt_add_text, "field 'btAddText' and method 'onClick'");
    target.btAddText = Utils.castView(view, R.id.bt_add_text, "field 'btAddText'", Button.class);
    btAddTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_image, "field 'btSaveImage' and method 'onClick'");
    target.btSaveImage = Utils.castView(view, R.id.bt_save_image, "field 'btSaveImage'", Button.class);
    btSaveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_icon, "field 'btAddIcon' and method 'onClick'");
    target.btAddIcon = Utils.castView(view, R.id.bt_add_icon, "field 'btAddIcon'", Button.class);
    btAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bt_add_card id feeds the btAddMa field; renaming either side must keep both strings in
    // step.
    view = Utils.findRequiredView(source, R.id.bt_add_card, "field 'btAddMa' and method 'onClick'");
    target.btAddMa = Utils.castView(view, R.id.bt_add_card, "field 'btAddMa'", Button.class);
    btAddMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views get no listeners, so unbind() only nulls their fields.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
    target.rl_seekBarAll = Utils.findRequiredViewAsType(source, R.id.seek_bar_all, "field 'rl_seekBarAll'", RelativeLayout.class);
    target.seekBar_number = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar_number'", SeekBar.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.number, "field 'tv_number'", TextView.class);
    // These two ids have a click handler but no field, so only the view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.bt_add_component, "method 'onClick'");
    btAddComponentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // In ShuiyingDetailActivity this tap opens LabelActivity instead of reaching the base handler.
    view = Utils.findRequiredView(source, R.id.bt_add_label, "method 'onClick'");
    btAddLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled.
    DiyEditImageActivity target = this.target;
    // A second unbind() fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binding no longer holds the activity.
    this.target = null;

    // After this, any access to these fields from the activity gets null.
    target.back = null;
    target.title = null;
    target.rightBtn = null;
    target.mPhotoEditorView = null;
    target.btAddText = null;
    target.btSaveImage = null;
    target.btAddIcon = null;
    target.btAddMa = null;
    target.progressView = null;
    target.rl_seekBarAll = null;
    target.seekBar_number = null;
    target.tv_number = null;

    // Removing listeners drops their hold on the activity, which the anonymous classes capture.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    btAddTextView.setOnClickListener(null);
    btAddTextView = null;
    btSaveImageView.setOnClickListener(null);
    btSaveImageView = null;
    btAddIconView.setOnClickListener(null);
    btAddIconView = null;
    btAddMaView.setOnClickListener(null);
    btAddMaView = null;
    // These two views have no field, so this is the only place their listeners are removed.
    btAddComponentView.setOnClickListener(null);
    btAddComponentView = null;
    btAddLabelView.setOnClickListener(null);
    btAddLabelView = null;
  }
}

/*
 * Connects HaiBaoDetailActivity's annotated fields to views in its layout and routes clicks on
 * back, right_btn, start_made and user_guide to its single onClick, which switches on the view id.
 * Each required lookup fails with the quoted field description when a view is missing or has the
 * wrong type. unbind clears every field and listener, and it can do so only once.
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
import com.sunfusheng.glideimageview.GlideImageView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;

public class HaiBaoDetailActivity_ViewBinding implements Unbinder {
  private HaiBaoDetailActivity target;

  /**
   * These four fields hold the clickable views so unbind can detach their listeners; the other
   * bound views need no such handle.
   */
  private View view2131296319;

  private View view2131296605;

  private View view2131296660;

  private View view2131296736;

  @UiThread
  public HaiBaoDetailActivity_ViewBinding(HaiBaoDetailActivity target) {
    // Binds against the decor view, so the lookups cover the whole content set by setContentView
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaiBaoDetailActivity_ViewBinding(final HaiBaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    // Each clickable view is found once and used both for the field and as the listener holder.
    // The listener forwards to onClick after collapsing rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", ImageButton.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    // cardFrontIV must be a GlideImageView, because the activity calls its requestOptions and load
    // methods.
    target.cardFrontIV = Utils.findRequiredViewAsType(source, R.id.card_front, "field 'cardFrontIV'", GlideImageView.class);
    target.userNumberTV = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumberTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_made, "field 'startMadeBT' and method 'onClick'");
    target.startMadeBT = Utils.castView(view, R.id.start_made, "field 'startMadeBT'", Button.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // user_guide is a TextView but still gets a click listener, so tapping it opens the tutorial
    // screen through onClick.
    view = Utils.findRequiredView(source, R.id.user_guide, "field 'userGuide' and method 'onClick'");
    target.userGuide = Utils.castView(view, R.id.user_guide, "field 'userGuide'", TextView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // progressView is bound without a listener; only the image-load callback in initView updates
    // it.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaiBaoDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach listener holders that have
    // already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the activity, so any later access to them
    // through the activity finds null.
    target.titleTV = null;
    target.back = null;
    target.rightBtn = null;
    target.line1 = null;
    target.cardFrontIV = null;
    target.userNumberTV = null;
    target.startMadeBT = null;
    target.userGuide = null;
    target.progressView = null;

    // Removing each listener ends the reference from that view back to target.
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}

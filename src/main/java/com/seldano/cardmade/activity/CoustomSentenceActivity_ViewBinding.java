/*
 * Looks up the sentence field and its input layout under a source view and assigns them to
 * CoustomSentenceActivity. It then routes clicks on right_btn through a DebouncingOnClickListener
 * to the activity's onClick. The single-argument constructor takes the window's decor view as
 * source. unbind clears both fields and the listener, and throws if called a second time.
 */
package com.seldano.cardmade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldano.cardmade.R;

public class CoustomSentenceActivity_ViewBinding implements Unbinder {
  private CoustomSentenceActivity target;

  private View view2131296605;

  @UiThread
  public CoustomSentenceActivity_ViewBinding(CoustomSentenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoustomSentenceActivity_ViewBinding(final CoustomSentenceActivity target, View source) {
    this.target = target;

    View view;
    target.editTextUsername = Utils.findRequiredViewAsType(source, R.id.editText_username, "field 'editTextUsername'", EditText.class);
    target.relativeLayoutUsername = Utils.findRequiredViewAsType(source, R.id.relativeLayout_username, "field 'relativeLayoutUsername'", TextInputLayout.class);
    // right_btn backs no field, so only this binding keeps the view, to remove its listener in
    // unbind; the lookup throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131296605 = view;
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
    CoustomSentenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextUsername = null;
    target.relativeLayoutUsername = null;

    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}

/*
 * Base for the app's screens. onCreate takes the subclass layout, binds its views and builds a
 * shared title bar from the answers each subclass gives through the abstract methods. Every
 * subclass layout needs views with the ids title, back and right_btn, and back is handled here by
 * finishing. The class also reports resume and pause to Umeng analytics, and offers short toasts
 * and a non-cancelable loading dialog.
 */
package com.seldano.cardmade.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

	public Activity context;

	/*common title bar*/
	public String title = "";
	public TextView titleTv;
	public TextView right_btn;
	private ProgressBar progressBar;

	/*SweetAlertDialog*/
	public SweetAlertDialog pDialog;

	/**
	 * requestWindowFeature must come before setContentView, or Android throws. Binding follows the
	 * layout, and initTitleBar runs last, so its listeners replace any that ButterKnife or
	 * initView set on back and right_btn.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 没有Title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayout());
		ButterKnife.bind(this);
		initView();
		initTitleBar();
	}

	public void showProgress() {
	}

	public void hideProgress() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	// Implement layout resource ID in subclasses
	public abstract int getLayout();

	// Method for initializing the view.
	public abstract void initView();

	// Control whether to display a progress bar in subclasses
	public abstract boolean isProgress();

	// Get the name of the TITLE in subclasses
	public abstract String getBarTitle();

	// Control whether is the back arrow in subclasses
	public abstract boolean isback();

	// Control whether is the right arrow in subclasses
	public abstract boolean isRight();

	public abstract int getDrawableId();

	public void initTitleBar() {
		titleTv = findViewById(R.id.title);
		titleTv.setText(getBarTitle());
		ImageButton backBtn = findViewById(R.id.back);
		backBtn.setOnClickListener(this);
		if (!isback()) {
			backBtn.setVisibility(View.INVISIBLE);
		}

		ImageButton rightBtn = findViewById(R.id.right_btn);
		rightBtn.setOnClickListener(this);
		// INVISIBLE rather than GONE keeps each hidden button's space in the layout.
		if (isRight()) {
			rightBtn.setImageResource(getDrawableId());
			rightBtn.setVisibility(View.VISIBLE);
		} else {
			rightBtn.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below for Umeng's session tracking.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;

		}
	}

	public void topToast(String title, String text){
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public void toast(String text){
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each call makes a new dialog and keeps only the latest in pDialog, so hideDialogLoading
	 * dismisses only that one.
	 */
	public void showDialogLoading(String text){
		pDialog = new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.title_bar_color));
		pDialog.setTitleText(text + "...");
		pDialog.setCancelable(false);
		pDialog.show();
	}

	public void hideDialogLoading(){
		if(pDialog!=null){
			pDialog.dismiss();
		}
	}

}

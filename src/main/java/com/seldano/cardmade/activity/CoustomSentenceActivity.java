/*
 * Collects a custom sentence from a text field and returns it. The bar's right button shows an
 * error on the input layout when the field is empty; otherwise it finishes with result code 2 and
 * the text under the "sentence" extra.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldano.cardmade.R;

public class CoustomSentenceActivity extends BaseActivity {

    @BindView(R.id.editText_username)
    EditText editTextUsername;
    @BindView(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;

    @Override
    public void initView() {

    }

    @Override
    @OnClick({R.id.right_btn})
    public void onClick(View v) {
        // super.onClick runs first so any click handling in BaseActivity still happens before the
        // right-button case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                // Only a truly empty field is rejected; a field of spaces passes and is returned
                // as typed.
                if (TextUtils.isEmpty(editTextUsername.getText().toString())) {
                    relativeLayoutUsername.setError("填写自定义句子~~");
                } else {
                    Intent data = new Intent();
                    data.putExtra("sentence", editTextUsername.getText().toString());
                    setResult(2, data);
                    finish();
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_coustom_sentence;
    }

    @Override
    public String getBarTitle() {
        return "自定义句子";
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return true;
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.sajiaopk_publish;
    }

    @Override
    public boolean isProgress() {
        return false;
    }
}

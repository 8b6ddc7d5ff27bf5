/*
 * Lets the user type a suggestion and send it as an AdviceInfo record through Bmob, using the
 * title bar's right button. BaseActivity builds the screen from getLayout and the title-bar
 * answers below. A right-button click checks that the field is not empty, then saves the record
 * and finishes on success, or shows a toast on failure.
 */
package com.seldano.cardmade.activity;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.AdviceInfo;

public class AdviceActivity extends BaseActivity {

    @BindView(R.id.editText_username)
    EditText editTextUsername;
    @BindView(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;

    @Override
    public int getLayout() {
        return R.layout.activity_advice;
    }

    @Override
    public void initView() {

    }

    @Override
    public String getBarTitle() {
        return "给个建议";
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.sajiaopk_publish;
    }

    /**
     * Both the generated binding and BaseActivity.initTitleBar set a click listener on right_btn,
     * and initTitleBar runs after ButterKnife.bind. So the listener that stays is the one calling
     * this method directly, without debouncing. super.onClick handles the back button.
     */
    @OnClick(R.id.right_btn)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_btn:
                // An empty field sets the error on the input layout and shows a toast, and nothing
                // is sent.
                if (TextUtils.isEmpty(editTextUsername.getText().toString())) {
                    relativeLayoutUsername.setError("请给点建议~~");
                    topToast("提示：", "请给点建议~");
                } else {

                    AdviceInfo advice = new AdviceInfo();
                    advice.setTitle(editTextUsername.getText().toString());
                    advice.setFrom("tupian_wenzi");
                    advice.save(new SaveListener<String>() {
                        @Override
                        public void done(String objectId, BmobException e) {
                            // Does nothing when no loading dialog has been created.
                            hideDialogLoading();
                            if (e != null) {
                                // The screen stays open with the text, so it can be sent again.
                                toast("反馈失败,请稍后再试~");
                                return;
                            }
                            toast("反馈成功~~");
                            finish();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public boolean isRight() {
        return true;
    }

}

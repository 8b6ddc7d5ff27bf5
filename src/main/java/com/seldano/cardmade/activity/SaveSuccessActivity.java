/*
 * Confirms a saved picture by decoding the file named in the image_path extra into an image view
 * and printing that path beneath it.
 */
package com.seldano.cardmade.activity;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldano.cardmade.R;

/**
 * 保存成功: shows the saved picture at the "image_path" extra and where it is stored.
 */
public class SaveSuccessActivity extends BaseActivity {

    @Override
    public void initView() {
        // The whole file is decoded at full size in one call on the main thread.
        String path = getIntent().getStringExtra("image_path");
        ((ImageView) findViewById(R.id.save_success_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        ((TextView) findViewById(R.id.save_success_path)).setText("存放路径：" + path);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_save_success_show;
    }

    @Override
    public String getBarTitle() {
        return "保存成功";
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public boolean isProgress() {
        return false;
    }
}

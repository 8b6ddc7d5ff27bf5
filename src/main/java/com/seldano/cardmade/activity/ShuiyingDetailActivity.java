/*
 * Reuses the whole image editor for the watermark screen, changing only the bar title and what two
 * taps do.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.view.View;

import com.seldano.cardmade.R;

/**
 * 图片加水印: the image editor, whose label button opens the watermark labels and whose title opens
 * the watermark tutorial. Every other click goes to DiyEditImageActivity.
 */
public class ShuiyingDetailActivity extends DiyEditImageActivity {

    @Override
    public void onClick(View view) {
        // Only these two ids are taken over. The base class never sees them, so its own handling
        // of bt_add_label and title does not run here.
        switch (view.getId()) {
            case R.id.bt_add_label:
                // LabelActivity answers 200 with a "url", which onActivityResult adds as an image.
                startActivityForResult(new Intent(this, LabelActivity.class), LABEL_REQUEST_CODE);
                break;
            case R.id.title:
                Intent intent = new Intent(this, HtmlDetailActivity.class);
                intent.putExtra(HtmlDetailActivity.TYPE, HtmlDetailActivity.TYPE_SHUIYING);
                startActivity(intent);
                break;
            default:
                // Everything else, including back and save, goes through the parent's handler
                // unchanged.
                super.onClick(view);
                break;
        }
    }

    @Override
    public String getBarTitle() {
        return "水印";
    }
}

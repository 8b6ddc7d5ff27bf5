/*
 * Feeds a grid with one image cell per drawable in labels; the tapped position indexes into
 * labels, and getItem returns that drawable resource id. Cells are ImageViews 56dp tall with 8dp
 * padding, created once and then reused.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seldano.cardmade.R;

/**
 * 图标格子（DialogPlus 的 GridHolder 用），点击的位置对应 labels 里的图片资源 id
 */
public class GridAdapter extends BaseAdapter {

    /**
     * Ten drawable ids; their order fixes which image each grid position shows and what a tap on
     * it selects.
     */
    public static int[] labels = new int[]{R.drawable.options_one_circle, R.drawable.options_two_circle, R.drawable.options_three_circle,
            R.drawable.options_four_circle, R.drawable.options_five_circle, R.drawable.options_six_circle, R.drawable.options_seven_circle,
            R.drawable.options_eight_circle, R.drawable.options_nine_circle, R.drawable.options_ten_circle};

    private Context context;

    public GridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer.
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any convertView came from this method and is therefore an ImageView.
        ImageView imageView = (ImageView) convertView;
        // Size and padding are applied only when a view is first created; a reused view keeps
        // them.
        if (imageView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            imageView = new ImageView(context);
            // At density 2.0 a cell is 112px tall with 16px padding on each side.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
            int padding = (int) (8 * density);
            imageView.setPadding(padding, padding, padding, padding);
        }
        // Runs on every call, because a reused view still shows the image of the position it last
        // held.
        imageView.setImageResource(labels[position]);
        return imageView;
    }
}

/*
 * Backs a grid with one colored cell per entry of colorsBG, so a tapped position indexes straight
 * into that array. getView creates or reuses a bare View 48dp tall and paints it with the resolved
 * color, inset 4dp on every side.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.seldano.cardmade.R;

/**
 * 颜色格子（DialogPlus 的 GridHolder 用），点击的位置对应 colorsBG 里的颜色资源 id
 */
public class ColorGridAdapter extends BaseAdapter {

    /**
     * 颜色资源 id，调用方按位置取出后用 getColor 解析
     */
    public static int[] colorsBG = new int[]{R.color.color_1, R.color.color_2, R.color.color_3, R.color.color_4, R.color.color_5,
            R.color.color_6, R.color.color_7, R.color.color_8, R.color.color_9, R.color.color_10,
            R.color.color_11, R.color.color_12, R.color.color_13, R.color.color_14, R.color.color_15};

    private Context context;

    public ColorGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always 15, the size of colorsBG, so the grid shows every color and nothing more.
        return colorsBG.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the color resource id boxed as an Integer, not the resolved color value.
        return colorsBG[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Converts dp to pixels; at density 2.0 a cell is 96px tall with an 8px inset.
        float density = context.getResources().getDisplayMetrics().density;
        View view = convertView;
        // Only a newly created view gets layout params; a recycled convertView keeps the height it
        // was given then, and only its background is replaced below.
        if (view == null) {
            view = new View(context);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }
        // 四周各留 4dp，格子之间有空隙
        view.setBackground(new InsetDrawable(new ColorDrawable(context.getResources().getColor(colorsBG[position])), (int) (4 * density)));
        return view;
    }
}

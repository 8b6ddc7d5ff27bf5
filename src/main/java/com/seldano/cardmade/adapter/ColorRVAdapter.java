/*
 * Shows a fixed palette of round swatches in a RecyclerView; tapping one paints the given
 * EditText's text in the matching color. Every row uses one view type and one layout. The tapped
 * position, read from the swatch's view tag, indexes both colors and colorsBG, so the two arrays
 * must keep the same order. The last picked color resource id is kept in currentColor so callers
 * can read or restore it.
 */
package com.seldano.cardmade.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldano.cardmade.R;

public class ColorRVAdapter extends RecyclerView.Adapter {

    /**
     * Holds a color resource id from colorsBG, not a resolved ARGB value; it stays 0 until a
     * swatch is tapped or setCurrentColor is called.
     */
    private int currentColor=0;
    private boolean isGrid = false;
    // Swatch drawables; each index matches the text color in colorsBG
    public static int[] colors = new int[]{R.drawable.options_one_circle,R.drawable.options_two_circle, R.drawable.options_three_circle, R.drawable.options_four_circle, R.drawable.options_five_circle, R.drawable.options_six_circle, R.drawable.options_seven_circle,
            R.drawable.options_eight_circle,R.drawable.options_nine_circle,R.drawable.options_ten_circle,R.drawable.options_ev_circle,R.drawable.options_tw_circle,R.drawable.options_th_circle,R.drawable.options_fou_circle,
            R.drawable.options_fivth_circle,R.drawable.options_sixth_circle,R.drawable.options_seventh_circle,R.drawable.options_eighth_circle,R.drawable.options_ninth_circle,R.drawable.options_ershith_circle};
    /**
     * Twenty entries, the same count as colors. A tap at position p reads colorsBG[p], and
     * getItemCount uses colors.length, so this array must be at least as long as colors.
     */
    public static int[] colorsBG = new int[]{R.color.color_1,R.color.color_2, R.color.color_3, R.color.color_4, R.color.color_5, R.color.color_6, R.color.color_7,
            R.color.color_8,R.color.color_9,R.color.color_10,R.color.color_11,R.color.color_12,R.color.color_13,R.color.color_14,
            R.color.color_15,R.color.white,R.color.black,R.color.red,R.color.blue,R.color.green};

    private LayoutInflater layoutInflater;

    private EditText et;
    private Activity context;
    public int getCurrentColor() {
        return currentColor;
    }


    public ColorRVAdapter(Activity context, EditText et) {
        layoutInflater = LayoutInflater.from(context);
        this.et = et;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(layoutInflater.inflate (R.layout.adapter_color_gv,parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ColorHolder  vholder = (ColorHolder)holder;
        vholder.imageView.setImageResource(colors[position]);
        // The listener reads the row's index from this tag. The tag is rewritten on every rebind,
        // so a recycled holder reports its current position.
        vholder.imageView.setTag(position);
        vholder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int)view.getTag();
                // getColor turns the resource into an ARGB int for the EditText, while
                // currentColor keeps the raw id; tapping position 15 applies R.color.white.
                et.setTextColor(context.getResources().getColor(colorsBG[p]));
                currentColor = colorsBG[p];
            }
        });
    }

    public static class ColorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview)
        ImageView imageView;

        ColorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }
}

/*
 * Renders one 36dp round swatch per entry of ColorRVAdapter.colorsBG and reports the tapped color
 * to an optional listener. Each resource id is resolved to a color when a holder is bound, and
 * that resolved value, not the resource id, is what the listener receives. Item count and bound
 * colors both read the same static array, so they stay in step only while that array is not
 * replaced.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 一排圆形色块，颜色取自 ColorRVAdapter.colorsBG；点击时把解析后的颜色值交给监听
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    private Context context;
    /**
     * Optional; it may stay null, and taps are then ignored.
     */
    private OnColorPickerClickListener onColorPickerClickListener;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        View view = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams((int) (36 * density), (int) (36 * density));
        int margin = (int) (5 * density);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can capture the color for this position.
        final int colorCode = context.getResources().getColor(ColorRVAdapter.colorsBG[position]);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(colorCode);
        // Stroke width is the density in pixels, about 1dp, drawn as a light gray ring around the
        // fill.
        circle.setStroke((int) context.getResources().getDisplayMetrics().density, Color.LTGRAY);
        holder.itemView.setBackground(circle);
        // A new listener replaces any earlier one on every bind, so a recycled view reports the
        // color of its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked when the tap happens, so a listener set after binding still receives
                // clicks.
                if (onColorPickerClickListener != null) {
                    onColorPickerClickListener.onColorPickerClick(colorCode);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ColorRVAdapter.colorsBG.length;
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClick(int colorCode);
    }
}

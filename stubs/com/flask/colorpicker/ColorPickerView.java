// Stand-in for the QuadFlask colour picker: a grid of colour swatches instead of the wheel (see README).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** density 个色块，色相在色环上均匀分布，每行 4 个；点一个就选中它 */
public class ColorPickerView extends LinearLayout {

    /**
     * Declared but unused here; in the library it selects the wheel's renderer.
     */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private static final int COLUMNS = 4;

    private final List<View> swatches = new ArrayList<>();
    private int selectedColor;
    private OnColorSelectedListener listener;

    /**
     * Draws density fully saturated swatches in rows of four instead of the library's wheel, each
     * with hue 360*i/density, e.g. 0, 45, ..., 315 for density 8.
     */
    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        selectedColor = initialColor;
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(size / 4, size / 4, size / 4, size / 4);
        LinearLayout row = null;
        for (int i = 0; i < density; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setTag(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    paint();
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            row.addView(swatch, params);
            swatches.add(swatch);
        }
        paint();
    }

    /** 选中的色块带黑色描边 */
    private void paint() {
        for (View swatch : swatches) {
            int color = (Integer) swatch.getTag();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            drawable.setStroke(swatch.getLayoutParams().width / 10, color == selectedColor ? Color.BLACK : Color.TRANSPARENT);
            swatch.setBackground(drawable);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
}

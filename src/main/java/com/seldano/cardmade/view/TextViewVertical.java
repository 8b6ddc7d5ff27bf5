/*
 * Draws text vertically, one character per cell, filling columns from the right edge toward the
 * left. onMeasure and onDraw share layoutText: measuring passes a null canvas to count columns for
 * a given number of rows, and drawing uses the same walk to place each character. Cell size is the
 * paint's font spacing, so changes to text or typeface must trigger a new layout as well as a
 * redraw.
 */
package com.seldano.cardmade.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 竖排文字：从右往左一列一列，每行一个字，到view底部或遇到换行就换到下一列。
 * XML 里可用 android:textSize、android:textColor。
 */
public class TextViewVertical extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 属性id须按升序：textSize 在 textColor 前
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        // When the attributes are absent, the size defaults to 16sp in pixels and the colour to
        // black.
        paint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
        // Centre alignment makes drawText's x the middle of a cell, which is why layoutText adds
        // 0.5 to the column.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /**
     * Colour does not change any size, so only a redraw is requested.
     */
    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float cell = paint.getFontSpacing();
        int paddingV = getPaddingTop() + getPaddingBottom();
        // wrap_content 时高度最多放下一整列
        int height = resolveSize((int) Math.ceil(text.length() * cell) + paddingV, heightMeasureSpec);
        // Rows are the number of whole cells that fit in the chosen height, at least one. For
        // example, with font spacing 20 and an exact height of 60 there are 3 rows, and 5
        // characters then need 2 columns.
        int columns = layoutText(null, Math.max(1, (int) ((height - paddingV) / cell)));
        // Width is the number of columns times the cell size plus horizontal padding, still
        // subject to the parent's spec.
        int width = resolveSize((int) Math.ceil(columns * cell) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows are recomputed from the real height, so they match onMeasure when the parent
        // honoured the measured size.
        int rows = Math.max(1, (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) / paint.getFontSpacing()));
        layoutText(canvas, rows);
    }

    /**
     * 逐字排列，canvas 不为 null 时画出来
     *
     * @return 用到的列数
     */
    private int layoutText(Canvas canvas, int rows) {
        if (text.isEmpty()) return 0;
        float cell = paint.getFontSpacing();
        // right uses the laid-out width and matters only when drawing; during measurement nothing
        // is drawn.
        float right = getWidth() - getPaddingRight();
        // ascent is negative, so subtracting it moves the baseline down by the font's ascent and
        // the glyph top lines up with the cell top.
        float ascent = paint.ascent();
        int column = 0, row = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A newline forces a new column only when the current column already holds characters.
            // At row 0 it is skipped, so a leading newline or two newlines in a row leave no empty
            // column.
            if (c == '\n') {
                // 换行：下一个字从新的一列开始
                if (row > 0) row = rows;
                continue;
            }
            // The column moves on only when the next character needs a cell, so a column that is
            // exactly full does not add an empty one.
            if (row == rows) {
                column++;
                row = 0;
            }
            if (canvas != null) {
                canvas.drawText(String.valueOf(c), right - (column + 0.5f) * cell,
                        getPaddingTop() + row * cell - ascent, paint);
            }
            row++;
        }
        // column is zero-based, hence the + 1; empty text has already returned 0.
        return column + 1;
    }
}

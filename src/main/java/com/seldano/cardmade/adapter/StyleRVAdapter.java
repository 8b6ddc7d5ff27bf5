/*
 * Lists three text-style chips, each label drawn in its own style; a tap restyles the page's
 * add_text_edit_text and rebinds every chip so the highlight follows that EditText's current
 * style. names and styles are parallel arrays indexed by adapter position. The EditText is looked
 * up once, in the constructor, so the Activity's layout must already contain that id when the
 * adapter is built.
 */
package com.seldano.cardmade.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldano.cardmade.R;

/**
 * 文字样式：正常、加粗、斜体。点击时给页面的 add_text_edit_text 设上对应的 Typeface 样式，
 * 选中项以 EditText 当前字体的样式为准
 */
public class StyleRVAdapter extends RecyclerView.Adapter<StyleRVAdapter.StyleHolder> {

    /**
     * Parallel to styles: position 0 is normal, 1 bold, 2 italic; both arrays must keep the same
     * length and order.
     */
    private static final String[] names = new String[]{"正常", "加粗", "斜体"};
    private static final int[] styles = new int[]{Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC};

    private Activity context;
    private EditText et;

    public StyleRVAdapter(Activity context) {
        this.context = context;
        // Looked up once; every later bind and click uses this reference.
        this.et = context.findViewById(R.id.add_text_edit_text);
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (5 * density);
        params.setMargins(margin, margin, margin, margin);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        // Text size in sp, the unit TextView.setTextSize uses by default.
        textView.setTextSize(15);
        int padding = (int) (10 * density);
        // Horizontal padding is twice the vertical: at density 2.0 that is 40px left and right and
        // 20px top and bottom.
        textView.setPadding(2 * padding, padding, 2 * padding, padding);
        return new StyleHolder(textView);
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(names[position]);
        textView.setTypeface(Typeface.defaultFromStyle(styles[position]));
        // Highlighted only when the EditText's style equals this chip's; a bold-italic typeface
        // (style 3) matches no chip, so none is highlighted.
        textView.setBackgroundResource(currentStyle() == styles[position]
                ? R.drawable.text_style_select_bg : R.drawable.text_style_null_bg);
        // The position is stored on the view so the shared click logic reads the index of its
        // current binding.
        textView.setTag(position);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the tapped chip to its Typeface style, e.g. position 1 gives Typeface.BOLD.
                int style = styles[(int) view.getTag()];
                // 在当前字体（可能是下载的字体）上换样式；不支持的样式由 TextView 用伪粗体/倾斜补上
                et.setTypeface(Typeface.create(et.getTypeface(), style), style);
                // Rebinds all three chips so the highlight moves to the newly applied style.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * EditText 当前的样式，没有设过字体时为正常
     */
    private int currentStyle() {
        Typeface typeface = et.getTypeface();
        return typeface == null ? Typeface.NORMAL : typeface.getStyle();
    }

    public static class StyleHolder extends RecyclerView.ViewHolder {
        StyleHolder(View itemView) {
            super(itemView);
        }
    }
}

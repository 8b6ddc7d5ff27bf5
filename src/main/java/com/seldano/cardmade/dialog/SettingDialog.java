/*
 * Builds a bottom DialogPlus from dialog_setting and turns five LinearLayout rows into option
 * buttons that call straight into the shared DaySignImp. showDialog adds color swatches to the two
 * color rows, then tags each child after a row's title with its 1-based index. setting maps a row
 * and index to one DaySignImp call plus a toast, and the dialog stays open. Swatch i must be child
 * i so that fontColors[i - 1] matches, which holds only while each color row contains just its
 * title before the added swatches.
 */
package com.seldano.cardmade.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.template.DaySignImp;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 每日签的设置：句子和日期的颜色、样式，背景模糊。每次点击立即作用到模板，对话框不关闭。
 */
public class SettingDialog {
    public static final String TAG = "SettingDialog";
    private Activity context;
    /**
     * Public and read on every click, so every option acts on whichever DaySignImp is held at that
     * moment.
     */
    public DaySignImp daySignImp;
    /**
     * 色块的颜色，色块i（从1开始）对应 fontColors[i - 1]
     */
    private int[] fontColors = new int[]{
            R.color.color_1,
            R.color.color_2,
            R.color.color_3,
            R.color.color_4,
            R.color.color_5,
            R.color.black,
    };

    public SettingDialog(Activity context, DaySignImp signImp) {
        this.context = context;
        this.daySignImp = signImp;
    }

    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_setting))
                .setAdapter(new ColorGridAdapter(context))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .create();
        dialog.show();

        // 每行第0个是标题，后面是选项；样式行依次为加粗、斜体、正常（1、2、3），背景行为模糊、清晰（1、2）
        int[] rows = new int[]{R.id.setting_sentence_color, R.id.setting_date_color,
                R.id.setting_sentence_style, R.id.setting_date_style, R.id.setting_blur};
        // Swatch size in pixels: at density 3.0 each swatch is 84px square with a 42px left
        // margin.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        for (final int rowId : rows) {
            // Each id must be a LinearLayout in dialog_setting, or this cast fails.
            LinearLayout row = (LinearLayout) dialog.findViewById(rowId);
            // Only the two color rows get swatches added; the other rows use the option views
            // already in the layout.
            if (rowId == R.id.setting_sentence_color || rowId == R.id.setting_date_color) {
                for (int color : fontColors) {
                    View swatch = new View(context);
                    swatch.setBackgroundColor(context.getResources().getColor(color));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.leftMargin = size / 2;
                    row.addView(swatch, params);
                }
            }
            // Starts at 1 to skip the title at index 0, so the tags match the 1-based option
            // numbers.
            for (int i = 1; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                // The index is kept as a tag because i is not final and can't be captured by the
                // listener.
                child.setTag(i);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // rowId is final in the loop, so each listener keeps the row it was
                        // created for.
                        setting(rowId, (int) v.getTag());
                    }
                });
            }
        }
    }

    /**
     * @param rowId    所在行
     * @param position 选项序号，从1开始
     */
    private void setting(int rowId, int position) {
        switch (rowId) {
            case R.id.setting_sentence_color:
                // Index 1 gives fontColors[0], color_1, and index 6 gives black; an index past 6
                // would overrun the array.
                daySignImp.setSentenceViewTextColor(context.getResources().getColor(fontColors[position - 1]));
                Toast.makeText(context, "句子颜色设置成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.setting_date_color:
                daySignImp.setDateViewTextColor(context.getResources().getColor(fontColors[position - 1]));
                Toast.makeText(context, R.string.setting_date_color_successfull, Toast.LENGTH_SHORT).show();
                break;
            case R.id.setting_sentence_style:
                // Passes the option index unchanged, so the row's order must match DaySignImp's
                // numbering of 1 bold, 2 italic, 3 normal.
                daySignImp.setSentenceViewTextStyle(position);
                Toast.makeText(context, "句子样式设置成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.setting_date_style:
                daySignImp.setDateViewTextStyle(position);
                Toast.makeText(context, "日期样式设置成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.setting_blur:
                // The index goes through unchanged: 1 means blurred, 2 means clear.
                daySignImp.setImageBlurType(position);
                Toast.makeText(context, "背景设置成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

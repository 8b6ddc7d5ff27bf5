/*
 * Lets the user write or edit a piece of text, pick its size, colour, style and vertical layout,
 * and returns the result to the caller as an EditInfo parcelable. onCreate binds the views and
 * wires each settings row. When the launching intent carries an EditInfo under
 * DiyEditImageActivity.EDIT_INFO, onCreate loads its values into the edit text and controls. The
 * edit text is the shared state: the size listener, the colour swatches and the colour picker all
 * write to it, and done reads text, colour and typeface back from it, with only the size kept
 * apart in textSize. Font entries come from a Bmob query and are appended to the list the font
 * adapter shows.
 */
package com.seldano.cardmade.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorRVAdapter;
import com.seldano.cardmade.adapter.FontRVAdapter;
import com.seldano.cardmade.adapter.StyleRVAdapter;
import com.seldano.cardmade.bean.EditInfo;
import com.seldano.cardmade.bean.FontInfo;

import java.util.ArrayList;
import java.util.List;

public class AddTextActivity extends Activity {

    @BindView(R.id.text_size_title)
    TextView tv_textSizeTitle;
    @BindView(R.id.text_size_sb)
    SeekBar sb_textSizeSb;
    @BindView(R.id.text_size_number)
    TextView tv_textSizeNumber;
    @BindView(R.id.text_size_all)
    RelativeLayout rl_textSizeAll;
    @BindView(R.id.text_setting)
    LinearLayout ll_textSetting;

    @BindView(R.id.text_color_title)
    TextView tv_textColorTitle;
    @BindView(R.id.text_color_rv)
    RecyclerView rv_textColorRv;
    @BindView(R.id.text_color_all)
    RelativeLayout rl_textColorAll;
    @BindView(R.id.add_text_done_tv)
    TextView tv_addTextDoneTv;
    @BindView(R.id.add_text_edit_text)
    EditText et_addTextEditText;
    @BindView(R.id.text_color_define)
    TextView textColorDefine;
    @BindView(R.id.text_style_title)
    TextView tv_textStyleTitle;
    @BindView(R.id.text_style_rv)
    RecyclerView rv_textStyleRv;
    @BindView(R.id.text_style_all)
    RelativeLayout rl_textStyleAll;
    @BindView(R.id.text_font_title)
    TextView tv_textFontTitle;
    @BindView(R.id.text_font_rv)
    RecyclerView rc_textFontRv;
    @BindView(R.id.text_font_all)
    RelativeLayout rl_textFontAll;
    @BindView(R.id.text_or_title)
    TextView tv_textOrTitle;
    @BindView(R.id.text_or_rv)
    Switch sw_textOrRv;
    @BindView(R.id.text_or_all)
    RelativeLayout rl_textOrAll;


    /**
     * Kept as a field because the colour picker starts from its current colour and writes the
     * picked colour back into it.
     */
    private ColorRVAdapter colorRVAdapter;
    // The size in sp that the edit text shows: 25 until the SeekBar first moves.
    private float textSize = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        Bmob.initialize(this, "YOUR_BMOB_APP_ID");
        // Must run before the init methods below, since each of them uses the bound views.
        ButterKnife.bind(this);

        // Registered before the EditInfo values are applied, so the later setProgress call reaches
        // this listener.
        initTextSizeSetting();              // 初始化文字大小
        initTextColorSetting();             // 初始化文字颜色
        initTextStyleSetting();             // 初始化文字样式
        initTextFontSetting();

        // An incoming EDIT_INFO is a text being edited: its values are shown first, with the
        // newlines that done added to vertical text removed again.
        EditInfo editInfo = getIntent().getParcelableExtra(DiyEditImageActivity.EDIT_INFO);
        if (editInfo != null) {
            // With the stored switch on, "h\ni\n" comes back as "hi"; a newline the user typed in
            // vertical text is lost the same way, while horizontal text keeps its newlines.
            et_addTextEditText.setText(editInfo.isVertical() ? editInfo.getText().replaceAll("\n", "") : editInfo.getText());
            textSize = editInfo.getTextSize();
            et_addTextEditText.setTextSize(textSize);
            // When the value differs from the SeekBar's current progress, this fires
            // onProgressChanged, which updates the number label and overwrites textSize with the
            // int progress: a stored 30.5 leaves the edit text at size 30 and is returned as 30 on
            // done. If the value is unchanged the listener does not run, and textSize keeps the
            // stored float.
            sb_textSizeSb.setProgress((int) textSize);
            et_addTextEditText.setTextColor(editInfo.getTextColor());
            // Keeps the current typeface and applies only the stored style bits, such as bold or
            // italic.
            et_addTextEditText.setTypeface(et_addTextEditText.getTypeface(), editInfo.getTextStyle());
            sw_textOrRv.setChecked(editInfo.isVertical());
        }
    }

    // 初始化文字字体
    private void initTextFontSetting() {
        ArrayList<FontInfo> fontInfos = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the entries scroll sideways in one row; the style and colour lists are
        // set up the same way.
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rc_textFontRv.setLayoutManager(linearLayoutManager);
        // The adapter holds the same list that initFontData fills later, so it starts empty and
        // shows fonts once the query returns.
        FontRVAdapter fontRVAdapter = new FontRVAdapter(this, fontInfos);
        rc_textFontRv.setAdapter(fontRVAdapter);
        initFontData(fontInfos, fontRVAdapter);
    }

    // 初始化文字样式
    private void initTextStyleSetting() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rv_textStyleRv.setLayoutManager(linearLayoutManager);
        StyleRVAdapter styleRVAdapter = new StyleRVAdapter(this);
        rv_textStyleRv.setAdapter(styleRVAdapter);
    }

    // 初始化文字颜色
    private void initTextColorSetting() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rv_textColorRv.setLayoutManager(linearLayoutManager);
        // The adapter is given the edit text itself; done reads the colour back from the edit
        // text, not from the adapter.
        colorRVAdapter = new ColorRVAdapter(this, et_addTextEditText);
        rv_textColorRv.setAdapter(colorRVAdapter);
    }

    // 初始化文字大小
    private void initTextSizeSetting() {
        // Matches the textSize field's starting value, so the view and the field agree before the
        // SeekBar first moves.
        et_addTextEditText.setTextSize(25);
        sb_textSizeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_textSizeNumber.setText(String.valueOf(progress));
                // TextView.setTextSize(float) takes sp units, so progress 0 gives text of size 0.
                et_addTextEditText.setTextSize(progress);
                textSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.text_color_define, R.id.text_font_title, R.id.add_text_done_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_color_define:
                // Opens a colour wheel starting at the adapter's current colour. Each selection is
                // applied at once to the edit text and the adapter, so OK and Cancel only close
                // the dialog, and Cancel does not undo a colour already picked.
                ColorPickerDialogBuilder
                        .with(AddTextActivity.this)
                        .setTitle("更多颜色")
                        .initialColor(colorRVAdapter.getCurrentColor())
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                et_addTextEditText.setTextColor(selectedColor);
                                colorRVAdapter.setCurrentColor(selectedColor);
                            }
                        })
                        .setPositiveButton("确定", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.text_font_title:
                break;
            case R.id.add_text_done_tv:
                String text = et_addTextEditText.getText().toString();
                if (sw_textOrRv.isChecked()) {
                    // Vertical text gets a newline after each character, as in
                    // TextEditorDialogFragment: "hi" becomes "h\ni\n".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (char c : text.toCharArray()) {
                        stringBuilder.append(c).append("\n");
                    }
                    text = stringBuilder.toString();
                }
                Typeface typeface = et_addTextEditText.getTypeface();
                EditInfo editInfo = new EditInfo();
                editInfo.setText(text);
                editInfo.setTextSize(textSize);
                // The colour the edit text shows, already resolved from the swatch or the picker.
                editInfo.setTextColor(et_addTextEditText.getCurrentTextColor());
                // getTypeface can return null when no typeface was set, which is stored as NORMAL;
                // otherwise the current typeface's style bits are kept.
                editInfo.setTextStyle(typeface == null ? Typeface.NORMAL : typeface.getStyle());
                editInfo.setVertical(sw_textOrRv.isChecked());
                // True only when an existing text was passed in to edit.
                editInfo.setNewEdit(getIntent().hasExtra(DiyEditImageActivity.EDIT_INFO));
                // Uses the same EDIT_INFO key that onCreate reads, for both the incoming text and
                // the result.
                setResult(RESULT_OK, new Intent().putExtra(DiyEditImageActivity.EDIT_INFO, editInfo));
                finish();
                break;
        }
    }

    /**
     * Queries all FontInfo rows, appends them to infos (the list fontRVAdapter already shows), and
     * then refreshes the adapter. An error, a null result or an empty result starts the same query
     * again from the callback, so requests repeat until at least one row arrives.
     */
    private void initFontData(final ArrayList<FontInfo> infos, final FontRVAdapter fontRVAdapter) {
        BmobQuery<FontInfo> query = new BmobQuery<FontInfo>();
        // A leading minus sorts descending, so the newest createdAt comes first.
        query.order("-createdAt");
        query.findObjects(new FindListener<FontInfo>() {
            @Override
            public void done(List<FontInfo> object, BmobException e) {
                if (e == null && object != null && object.size() > 0) {
                    infos.addAll(object);
                    //更新适配器
                    fontRVAdapter.notifyDataSetChanged();
                } else { // 查询失败或无数据时重新查询
                    initFontData(infos, fontRVAdapter);
                }
            }
        });
    }
}

/*
 * Shows a full-screen dialog for typing or editing a piece of text, with its size, color, font and
 * a vertical-layout switch, and passes the result to the TextEditor callback. show() packs the
 * starting text, color and size into the fragment arguments. onCreateView unpacks a bundled zip
 * asset once, and onViewCreated reads the arguments back, restores vertical mode, applies a stored
 * font and wires the done button. Vertical text travels as one character per line: on entry its
 * newlines are stripped and the switch is turned on, and on done a newline is appended after every
 * character. The font file is located through the "url" preference, which is read again in
 * onActivityResult after returning from FontActivity.
 */
package com.seldano.cardmade.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.cardmade.R;
import com.seldano.cardmade.activity.FontActivity;
import com.seldano.cardmade.adapter.ColorPickerAdapter;
import com.seldano.cardmade.fontUtil.FileUtil;
import com.seldano.cardmade.fontUtil.ZipUtil;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class TextEditorDialogFragment extends DialogFragment {

    /**
     * Used as the fragment manager tag in show().
     */
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";

    public static final String EXTRA_FONT_SIZE = "EXTRA_FONT_SIZE";
    private EditText mAddTextEditText;
    private InputMethodManager mInputMethodManager;
    private TextView mAddTextDoneTextView;
    private Switch verticalSwitch;

    /**
     * Receives the result when done is pressed; while it is null the edited text is discarded.
     */
    private TextEditor mTextEditor;

    /**
     * Color handed to onDone; starts from the argument and is replaced on each color picker click.
     */
    private int mColorCode;
    /**
     * Size passed to setTextSize(float), which treats it as scaled pixels, and changed in steps of
     * 1 by the size buttons.
     */
    private float textSize;

    /**
     * True when the result should be returned one character per line; set by the switch or by
     * starting text that contains a newline.
     */
    private boolean isVertical=false;
    @BindView(R.id.font_big)
    ImageButton fontBig;
    @BindView(R.id.font_small)
    ImageButton fontSmall;
    @BindView(R.id.font_settting)
    TextView fontSetting;

    /**
     * The three buttons reach this method through the listeners set in
     * TextEditorDialogFragment_ViewBinding.
     */
    @OnClick({R.id.font_big, R.id.font_small, R.id.font_settting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.font_big:
                textSize += 1;
                mAddTextEditText.setTextSize(textSize);
                break;
            case R.id.font_small:
                // Do not go below the minimum text size
                if (textSize - 1 < 5){
                    return;
                }
                textSize -= 1;
                mAddTextEditText.setTextSize(textSize);
                break;
            case R.id.font_settting:
                Intent intent = new Intent(getActivity(),FontActivity.class);
                // The chosen font is not taken from the result Intent; onActivityResult looks it
                // up again in the "url" preference.
                startActivityForResult(intent,0);
                break;
        }
    }

    /**
     * The text it gets has a newline after every character when vertical mode was on.
     */
    public interface TextEditor {
        void onDone(String inputText, int colorCode, float textSize);
    }

    /* Show dialog with provide text and text color
     * Will return input text, color code and if user type something*/
    public static TextEditorDialogFragment show(@NonNull FragmentActivity activity,
                                                @NonNull String inputText,
                                                @ColorInt int colorCode, float textSize) {
        // Values go through arguments rather than fields so they are available again when the
        // framework recreates the fragment.
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        args.putFloat(EXTRA_FONT_SIZE, textSize);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /* Show dialog with default text input as empty and text color white*/
    public static TextEditorDialogFragment show(@NonNull FragmentActivity activity) {
        // Defaults: empty text, the white color resource and size 25.
        return TextEditorDialogFragment.show(activity, "", ContextCompat.getColor(activity, R.color.white), 25);
    }

    @Override
    public void onStart() {
        super.onStart();
        //Make dialog full screen with transparent background
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_text_dialog, container, false);
        ButterKnife.bind(this, view);
        // Unpack the bundled resources once; the marker file records that it was done
        File markerFile = new File(FileUtil.getRootPath() + "e.e");
        if (!markerFile.exists()) {
            try {
                InputStream zipStream = getActivity().getAssets().open("res.zip");
                ZipUtil.decompress(zipStream, FileUtil.getRootPath(), true);
                markerFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is set only by show(); a fragment created any other way has no arguments
        // here.
        textSize = getArguments().getFloat(EXTRA_FONT_SIZE);
        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);
        mAddTextEditText.setTextSize(textSize);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mAddTextDoneTextView = view.findViewById(R.id.add_text_done_tv);
        verticalSwitch = view.findViewById(R.id.v_h_or);
        verticalSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              isVertical=isChecked;
            }
        });
        //Setup the color picker for text color
        RecyclerView addTextColorPickerRecyclerView = view.findViewById(R.id.add_text_color_picker_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClick(int colorCode) {
                mColorCode = colorCode;
                mAddTextEditText.setTextColor(colorCode);
            }
        });
        addTextColorPickerRecyclerView.setAdapter(colorPickerAdapter);
        //This handles the, input text retrieve from bundle to edit text in dialog
        String inputText = getArguments().getString(EXTRA_INPUT_TEXT);
        // Starting text with a newline is treated as vertical: every newline is removed and the
        // switch is checked, so "a\nb\n" is shown as "ab".
        if (!TextUtils.isEmpty(inputText)) {
            if (inputText.contains("\n")){
                isVertical=true;
                inputText=inputText.replaceAll("\n","");
                verticalSwitch.setChecked(true);
            }
        }
        mAddTextEditText.setText(inputText);
        // setText(null) leaves the field empty, so the selection is set only when there is text.
        if (!TextUtils.isEmpty(mAddTextEditText.getText().toString())) {
            //Make sure cursor is at the end of edit text
            mAddTextEditText.setSelection(mAddTextEditText.getText().toString().length());
        }
        SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(getActivity());
        // The preference holds the address of the chosen font, and DownloadUtil.getFile maps it to
        // a local file. If that file no longer exists the preference is cleared, so later openings
        // use the default typeface.
        String url= (String) sharedPreferencesUtil.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(url)){
            File file = DownloadUtil.get().getFile(url);
            if (file.exists()){
                Typeface typeface=Typeface.createFromFile(file);
                mAddTextEditText.setTypeface(typeface);
            }else {
                sharedPreferencesUtil.put("url", "");
            }
        }

        //Make a callback on activity when user is done with text editing
        mColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        mAddTextEditText.setTextColor(mColorCode);
        // SHOW_FORCED brings up the keyboard as soon as the dialog opens.
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        mAddTextDoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden and the dialog dismissed first; the text is read
                // afterwards from the EditText.
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dismiss();
                String inputText = mAddTextEditText.getText().toString();
                // Example: "ab" becomes "a\nb\n", with a newline after every character including
                // the last; empty text stays empty.
                if (isVertical){
                    char[] chars = inputText.toCharArray();
                    StringBuilder stringBuilder=new StringBuilder();
                    for (char c : chars) {
                        stringBuilder.append(c);
                        stringBuilder.append("\n");
                    }
                     inputText=stringBuilder.toString();
                }
                // Empty text produces no callback, so nothing is added when the field is cleared.
                if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                    mTextEditor.onDone(inputText, mColorCode, textSize);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(getActivity());
        String url= (String) sharedPreferencesUtil.getSharedPreference("url", "");
        if (!TextUtils.isEmpty(url)){
            File file = DownloadUtil.get().getFile(url);
            Typeface typeface=Typeface.createFromFile(file);
            mAddTextEditText.setTypeface(typeface);
        }
    }

    /**
     * Must be called for onDone to be reached.
     */
    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }
}

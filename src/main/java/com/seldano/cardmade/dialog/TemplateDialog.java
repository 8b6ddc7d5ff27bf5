/*
 * Offers seven template backgrounds in a horizontal list inside a bottom dialog. The constructor
 * fills bgInfos with the drawables in a fixed order. showDialog builds the dialog and hands the
 * list, the current listener and this dialog to DialogTemplateAdapter. The listener must be set
 * through setOnTemplateChangeListener before showDialog, because the adapter receives its value at
 * that moment. dismiss works only after showDialog has assigned dialog.
 */
package com.seldano.cardmade.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.adapter.DialogTemplateAdapter;
import com.seldano.cardmade.imp.OnTemplateChangeListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

public class TemplateDialog {
    private Activity context;
    DialogPlus dialog;
    /**
     * The adapter's positions follow insertion order: position 0 is template and position 6 is
     * template_seven.
     */
    private ArrayList<Integer> bgInfos = new ArrayList<>();

    public TemplateDialog(Activity context) {
        this.context = context;
        bgInfos.add(R.mipmap.template);
        bgInfos.add(R.mipmap.template_two);
        bgInfos.add(R.mipmap.template_three);
        bgInfos.add(R.mipmap.template_four);
        bgInfos.add(R.mipmap.template_five);
        bgInfos.add(R.mipmap.template_six);
        bgInfos.add(R.mipmap.template_seven);
    }

    public void showDialog() {
        dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_template))
                .setAdapter(new ColorGridAdapter(context))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .create();
        dialog.show();

        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Passing this gives the adapter access to dismiss, so the sheet can close from inside the
        // list.
        recyclerView.setAdapter(new DialogTemplateAdapter(context, bgInfos, listener, this));
    }


    /**
     * Read only when showDialog builds the adapter. Setting it later does not reach a list that is
     * already shown.
     */
    private OnTemplateChangeListener listener;
    public void setOnTemplateChangeListener(OnTemplateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * dialog is null until showDialog runs, so calling this earlier throws a NullPointerException.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}

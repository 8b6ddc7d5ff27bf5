/*
 * Lists ShuiyinLabelInfo entries, each drawn as a picture and a title from the adapter_label
 * layout. Picking one ends the host Activity with result code 200 and an Intent whose "url" extra
 * is the entry's image URL, which is how the choice reaches the screen that opened this one.
 */
package com.seldano.cardmade.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.ShuiyinLabelInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private ArrayList<ShuiyinLabelInfo> infos;
    private Context context;
    private String appUrl;
    private HashMap<Integer, SeekBar> seekbars = new HashMap<>();
    int count = 0;

    /**
     * 列表的元素类型
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER,
        ITEM_TYPE_CONTENT
    }

    /**
     * The Context passed here has to be the hosting Activity; a tap casts it to Activity to
     * deliver the result and close the screen.
     */
    public LabelAdapter(ArrayList<ShuiyinLabelInfo> infos, Context context) {
        this.infos = infos;
        this.context = context;
        initOptions();
    }

    void initOptions() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_label, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ShuiyinLabelInfo info = infos.get(position);
            Glide.with(context).load(info.getUrl().getUrl()).into(holder.myImageShow);
            holder.title.setText(info.getTitle());
            // The row keeps its position as a tag, and the listener uses that tag to index infos
            // when tapped.
            holder.viewAll.setTag(position);
            holder.viewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    ShuiyinLabelInfo info = infos.get(tag);
                    Intent intent = new Intent();
                    // The same "url" key and result code 200 as ImageLabelAdapter, so a caller can
                    // read both results the same way.
                    intent.putExtra("url",info.getUrl().getUrl());
                    ((Activity)context).setResult(200,intent);
                    ((Activity)context).finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the content type (ordinal 1), so one holder class serves all
        // positions.
        return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
    }

    /**
     * Holder whose image, title and root layout are bound by id through ButterKnife.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_show)
        ImageView myImageShow;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

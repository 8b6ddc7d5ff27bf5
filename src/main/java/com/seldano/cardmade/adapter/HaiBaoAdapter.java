/*
 * Lists TuwenInfo templates with a title, a use count and a preview image. Tapping a row opens
 * DaySignActivity with the item's fields as extras, then raises the item's use count by 3 through
 * a Bmob update.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.seldano.cardmade.R;
import com.seldano.cardmade.activity.DaySignActivity;
import com.seldano.cardmade.bean.TuwenInfo;

import java.util.ArrayList;

public class HaiBaoAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<TuwenInfo> infos;
    private Context context;

    public HaiBaoAdapter(Context context, ArrayList<TuwenInfo> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    public int getItemCount() {
        return infos.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_template, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HuaZhanHolder holder = (HuaZhanHolder) viewHolder;
        TuwenInfo info = infos.get(position);
        holder.templateTitle.setText(info.getTitle());
        // The number is followed by a fixed phrase meaning that many people have used the
        // template.
        holder.userNumber.setText(info.getUserNumber() + "人使用过");
        // Falls back to an empty string when the item has no template file, so Glide always
        // receives a non-null model.
        String imageUrl = "";
        if (info.getTempUrl() != null) {
            imageUrl = info.getTempUrl().getUrl();
        }
        Glide.with(context).load(imageUrl).into(holder.templateImage);
        // The tag holds the position; the listener reads it back and fetches the item from infos
        // again.
        holder.viewAll.setTag(position);
        holder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (int) view.getTag();
                final TuwenInfo info = infos.get(tag);
                // Extras passed on: the title, object id, template image URL (empty when absent),
                // detail image URL, use count as a string, category and visibility flag.
                Intent intent = new Intent(context, DaySignActivity.class);
                intent.putExtra("title", info.getTitle());
                intent.putExtra("day_sign_id", info.getObjectId());
                intent.putExtra("imageOneUrl", info.getTempUrl() == null ? "" : info.getTempUrl().getUrl());
                intent.putExtra("day_sign_image_bg_url", info.getDetaliUrl().getUrl());
                intent.putExtra("day_sign_user_number", String.valueOf(info.getUserNumber()));
                intent.putExtra("category", info.getCategory());
                intent.putExtra("visible", info.isVisible());
                context.startActivity(intent);
                // Runs after startActivity, so the extras carry the count from before the
                // increment.
                updateUserNumber(info);
            }
        });
    }

    /**
     * Adds 3 to the local count (40 becomes 43), then saves the object through Bmob. The row text
     * isn't refreshed here, so the new count shows only after a later rebind. The callback only
     * writes a log line.
     */
    private void updateUserNumber(TuwenInfo info) {
        info.setUserNumber(info.getUserNumber() + 3);
        info.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                Log.d("HaiBaoAdapter", "update usernumber");
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Holder views bound by id through ButterKnife: the preview image, title, count text, tappable
     * root and top layout.
     */
    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.template_title)
        TextView templateTitle;
        @BindView(R.id.template_sub_title)
        TextView userNumber;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        @BindView(R.id.top)
        RelativeLayout top;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists saved image files by path, showing each one as a picture with its path written beneath it.
 * Glide loads directly from the path string. A tap doesn't open the file; it only shows a toast
 * telling the user to open the picture in an image viewer.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.cardmade.R;
import com.seldano.cardmade.util.GlideRoundTransform;

import java.util.ArrayList;

public class MyCollectionAdapter extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private ArrayList<String> infos;
    private Context context;
    RequestOptions myOptions;

    public MyCollectionAdapter(Context context, ArrayList<String> infos) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        myOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context, 10));
    }

    public int getItemCount() {
        return infos.size();
    }

    /**
     * Inflated against parent without attaching, so the row's layout parameters come from the
     * RecyclerView.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_mycollection, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HuaZhanHolder holder = (HuaZhanHolder) viewHolder;
        String path = infos.get(position);
        Glide.with(context).load(path).into(holder.templateImage);
        holder.viewAll.setTag(position);
        // Subtitle is a fixed label meaning storage path, followed by the full path string.
        holder.template_sub_title.setText("存放路径："+path);
        holder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"请用图片浏览器打开",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Holder views bound by id via ButterKnife: the picture, the path text and the tappable root.
     */
    public static class HuaZhanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_image)
        ImageView templateImage;
        @BindView(R.id.template_sub_title)
        TextView template_sub_title;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;

        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

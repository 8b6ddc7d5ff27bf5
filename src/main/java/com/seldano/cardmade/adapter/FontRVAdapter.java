/*
 * Shows a grid of font preview images and lets the user pick the font whose file URL is saved
 * under the preference key "url". Each bind asks DownloadUtil for a status code built from the
 * item's font URL and the saved URL. A tap then downloads the font, saves its URL as the choice,
 * or just confirms, depending on that code. Download callbacks become Handler messages, and the
 * handler drives the shared progress dialog, saves the choice and refreshes the whole list.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.cardmade.R;
import com.seldano.cardmade.bean.FontInfo;
import com.seldano.cardmade.util.DownloadUtil;
import com.seldano.cardmade.util.GlideRoundTransform;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class FontRVAdapter extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;
    private ArrayList<FontInfo> infos;
    /**
     * Every preview ImageView bound so far. Holders are reused, so each holder's view sits in the
     * set once, and a tap walks the set to move the highlight.
     */
    private HashSet<ImageView> views = new HashSet<>();
    private Context context;
    SharedPreferencesUtil sharedPreferencesUtil;
    RequestOptions myOptions;
    private DownloadUtil downloadUtil;
    /**
     * Holds only the dialog from the latest downloadFont call, and the handler dismisses whatever
     * this field holds when success or failure arrives.
     */
    private SweetAlertDialog progressDialog;

    public FontRVAdapter(Context context, ArrayList<FontInfo> infos) {
        this.layoutInflater = LayoutInflater.from(context);
        this.infos = infos;
        this.context = context;
        downloadUtil = DownloadUtil.get();
        sharedPreferencesUtil = new SharedPreferencesUtil(context);
        // Shared Glide options: crop to fill the view, then round the corners through
        // GlideRoundTransform, which is given the value 10.
        myOptions = new RequestOptions().centerCrop().transform(new GlideRoundTransform(context, 10));
    }

    public int getItemCount() {
        return this.infos.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(this.layoutInflater.inflate(R.layout.adapter_font_gv, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontHolder holder = (FontHolder) viewHolder;
        final FontInfo info = this.infos.get(position);
        // The saved font URL, or an empty string when none has been saved. It is read on every
        // bind, so a choice made by a tap shows once notifyDataSetChanged rebinds the rows.
        String saveUrl = (String) sharedPreferencesUtil.getSharedPreference("url", "");

        // The status is recomputed and written back to info on each bind, so the click handler
        // below sees the value from the latest bind. Code 2 gets the selected background and only
        // confirms on tap, code 1 is saved as the choice on tap, and code 0 starts a download.
        int statusType = downloadUtil.getFileStatusType(info.getFontUrl().getUrl(), saveUrl);
        info.statusType = statusType;
        Log.d("FontAdapter", "saveUrl:" + saveUrl + ",url:" + info.getFontUrl().getUrl());
        Log.d("FontAdapter", "position:" + position + ",statusType:" + statusType);

        if (info != null && info.getImageUrl() != null && info.getImageUrl().getUrl() != null) {
            Glide.with(context).load(info.getImageUrl().getUrl()).apply(myOptions).into(holder.imageView);
            // The position goes into the tag so the listener can look the item up again when
            // tapped.
            holder.all.setTag(position);
            views.add(holder.imageView);
            if (info.statusType == 2) {
                holder.imageView.setBackgroundResource(R.drawable.text_style_select_bg);
            } else {
                holder.imageView.setBackgroundResource(R.drawable.text_style_null_bg);
            }
            holder.all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int tag = (int) view.getTag();
                    // Highlight the tapped holder's image and reset every other bound image right
                    // away, without waiting for a rebind.
                    for (ImageView im : views) {
                        if (im == holder.imageView) {
                            im.setBackgroundResource(R.drawable.text_style_select_bg);
                        } else {
                            im.setBackgroundResource(R.drawable.text_style_null_bg);
                        }
                    }
                    switch (info.statusType) {
                        case 0:
                            downloadFont(tag);
                            break;
                        case 1:
                            // Save this font as the choice, then rebind all rows so that the
                            // previously chosen row's status and background are recomputed.
                            sharedPreferencesUtil.put("url", infos.get(tag).getFontUrl().getUrl());
                            notifyDataSetChanged();
                            Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shows a progress dialog and downloads the font at position. The listener callbacks don't
     * touch views; they send Handler messages instead: what 0 carries the FontInfo and the
     * position, what 1 carries the progress in arg1, and what 2 signals failure.
     */
    private void downloadFont(final int position) {
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitle("请稍后");
        progressDialog.setContentText("正在下载中...");
        progressDialog.show();
        final FontInfo info = infos.get(position);
        String url = info.getFontUrl().getUrl();
        downloadUtil.download(url, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Message message = handler.obtainMessage();
                message.obj = info;
                message.arg1 = position;
                message.what = 0;  //下载成功
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Log.d("FontAdapter", "progress:" + progress);
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = progress;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed() {
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the adapter, and messages posted from the download callbacks are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressDialog.dismissWithAnimation();
                    FontInfo downloadedInfo = (FontInfo) msg.obj;
                    int position = msg.arg1;
                    // On success the URL becomes the saved choice and the item is marked 2 at
                    // once. The rebind that follows recomputes the status from DownloadUtil
                    // anyway.
                    sharedPreferencesUtil.put("url", downloadedInfo.getFontUrl().getUrl());
                    downloadedInfo.statusType = 2;
                    notifyDataSetChanged();
                    Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                    Log.d("FontAdapter", "onDownloadSuccess");
                    break;
                case 1:
                    // arg1 is shown as kilobytes; for example, progress 512 reads as 512 KB
                    // downloaded.
                    progressDialog.setContentText("已下载: " + msg.arg1 + " KB");
                    break;
                case 2:
                    progressDialog.dismissWithAnimation();
                    Toast.makeText(context, "下载出现问题", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * There is a single row type, so every holder from onCreateViewHolder is a FontHolder and the
     * cast in onBindViewHolder holds.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Row views found by id through ButterKnife: the preview image that carries the selection
     * background, and the layout that takes the tap.
     */
    public static class FontHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageview)
        ImageView imageView;
        @BindView(R.id.activity_main)
        RelativeLayout all;


        FontHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

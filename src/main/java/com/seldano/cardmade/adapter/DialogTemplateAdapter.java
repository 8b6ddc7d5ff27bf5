/*
 * Lists template images, given as drawable resource ids, in a RecyclerView inside a
 * TemplateDialog. Each row is sized from screen dimensions read once in the constructor and loaded
 * with Glide. A badge on each row is shown or hidden by its position and a stored preference.
 * Tapping a row passes its position to the OnTemplateChangeListener and then dismisses the dialog,
 * so the listener runs before the dialog closes.
 */
package com.seldano.cardmade.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldano.cardmade.R;
import com.seldano.cardmade.dialog.TemplateDialog;
import com.seldano.cardmade.imp.OnTemplateChangeListener;
import com.seldano.cardmade.util.GlideRoundTransform;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.Utils;

import java.util.List;

public class DialogTemplateAdapter extends RecyclerView.Adapter {

    private List<Integer> infos;

    private LayoutInflater mLayoutInflater;

    private Context context;

    private OnTemplateChangeListener listener;

    private TemplateDialog dialog;
    RequestOptions myOptions ;

    public int screenHeight;
    public int screenWidth;
    private SharedPreferencesUtil sharedPreferencesUtil;
    public DialogTemplateAdapter(Context context, List<Integer> infos, OnTemplateChangeListener listener, TemplateDialog dialog){
        super();
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context=context;
        this.listener=listener;
        this.infos=infos;
        this.dialog=dialog;

        myOptions = new RequestOptions().centerCrop().
                transform(new GlideRoundTransform(context, 10));
        // Screen size is cached once per adapter and reused by every onBindViewHolder call.
        this.screenHeight=Utils.getScreenHeight(context);
        this.screenWidth = Utils.getScreenWidth(context);
        sharedPreferencesUtil = new SharedPreferencesUtil(context);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_dialog_template,parent,false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HuaZhanHolder vholder = (HuaZhanHolder) holder;
        int drawable = infos.get(position);

        RelativeLayout.LayoutParams lp =(RelativeLayout.LayoutParams) vholder.templateImage.getLayoutParams();
        // Each image takes a fifth of the screen in each direction; on a 1080x1920 screen that is
        // 216 by 384 pixels. The margins below are raw pixels: 1 on each side and 3 at the bottom.
        lp.width=this.screenWidth/5;
        lp.height= this.screenHeight/5;
        lp.bottomMargin=3;
        lp.rightMargin=1;
        lp.leftMargin=1;

        // Setting the params back makes the view request a new layout with the changed size.
        vholder.templateImage.setLayoutParams(lp);
        Glide.with(this.context)
                .load(drawable)
                .into(vholder.templateImage);

        // The click handler reads the position from this tag, so a recycled row reports its
        // current index.
        vholder.viewAll.setTag(position);
        vholder.viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = (int) view.getTag();
                Log.d("DialogTemplateAdapter", "p:" + p);
                // The listener receives the adapter position, an index into infos, not the
                // drawable id.
                listener.templateChangeListener(p);
                dialog.dismiss();
            }
        });
        // The VIP badge is hidden for the first template and for paid users
        if(!sharedPreferencesUtil.contain("ali_zhifu")){
            if(position==0){
                vholder.template_vip_iv.setVisibility(View.INVISIBLE);
            }else{
                vholder.template_vip_iv.setVisibility(View.VISIBLE);
            }
        }else {
            vholder.template_vip_iv.setVisibility(View.INVISIBLE);
        }
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.template_image)
        ImageView templateImage;

        @BindView(R.id.template_vip)
        ImageView template_vip_iv;

        @BindView(R.id.viewAll)
        RelativeLayout viewAll;


        HuaZhanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

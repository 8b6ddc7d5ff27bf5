/*
 * Asks before leaving the screen with a centered dialog. Its cancel button only closes the dialog,
 * while its ok button closes it and finishes the Activity. After showing, it may add a banner ad
 * into the dialog's ads container. That happens only when the preferences hold an "ads" key and
 * "ali_zhifu" is false or missing.
 */
package com.seldano.cardmade.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ColorGridAdapter;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public class BackDialog {
    private Activity context;

    public BackDialog(Activity context) {
        this.context = context;
    }

    public void showDialog() {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_back))
                .setAdapter(new ColorGridAdapter(context))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();
        // The container is looked up here and passed to initAds, which adds the banner as its
        // child.
        final RelativeLayout adsAll = (RelativeLayout) dialog.findViewById(R.id.ads);
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing the Activity closes the screen the dialog was opened from, not just
                // the dialog.
                context.finish();
            }
        });
        initAds(adsAll);
    }

    private void initAds(final RelativeLayout adsAll) {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context);
        // Banner is shown only when ads are enabled and the user has not paid
        if (!sp.contain("ads")) {
            return;
        }
        // A missing ali_zhifu entry falls back to false, so the banner is then shown.
        boolean ali_zhifu = (boolean) sp.getSharedPreference("ali_zhifu", false);
        if (ali_zhifu) {
            return;
        }
        // Built with the Activity, the standard banner size and the app and slot ids the ad
        // request uses.
        BannerView bv = new BannerView(context, ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
        bv.setRefresh(30);
        bv.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The banner stays and asks again through its own 30 s refresh.
                Log.i("AD_DEMO", "BannerNoAD，eCode=" + adError.getErrorCode());
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        // Loading starts before the banner is attached. Adding it to the container is what puts it
        // on screen, whether or not an ad arrives.
        bv.loadAD();
        adsAll.addView(bv);
    }

}

// Stand-in for the GDT (Tencent) ad SDK: plain, never shows an ad (see README).
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {

    public abstract void onNoAD(AdError adError);

    public abstract void onADReceiv();
}

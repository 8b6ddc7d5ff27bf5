// Stand-in for the GDT (Tencent) ad SDK: plain, never shows an ad (see README).
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}

// Stand-in for the GDT (Tencent) ad SDK: plain, never shows an ad (see README).
package com.qq.e.comm.util;

public class AdError {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}

// Stand-in for the Bmob cloud database SDK: a local JSON store (see README).
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    static Context context;

    /** 记住应用的 Context，表文件放在它的 files/bmob/ 下 */
    public static void initialize(Context context, String appId) {
        // appId is ignored here, unlike Bmob's initialize, which uses it as the application key.
        Bmob.context = context.getApplicationContext();
    }
}

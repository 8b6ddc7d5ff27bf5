// Stand-in for the Bmob cloud database SDK: a local JSON store (see README).
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/** 一张表一个文件：files/bmob/<类名>.json，内容是对象的 JSON 数组 */
class BmobStore {

    static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    static File tableFile(String table) throws BmobException {
        if (Bmob.context == null) {
            throw new BmobException(9001, "AppKey is Null, please initialize BmobSDK.");
        }
        return new File(new File(Bmob.context.getFilesDir(), "bmob"), table + ".json");
    }

    /** 没有表文件就是空表 */
    static synchronized JsonArray read(String table) throws BmobException {
        File file = tableFile(table);
        if (!file.exists()) {
            return new JsonArray();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            throw new BmobException(9015, e.toString());
        }
    }

    static synchronized void write(String table, JsonArray rows) throws BmobException {
        File file = tableFile(table);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(rows, writer);
        } catch (IOException e) {
            throw new BmobException(9015, e.toString());
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String newObjectId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** 回调都在主线程，像网络往返一样晚一点到（不会在一次 idle 里无限重查） */
    static void post(Runnable r) {
        MAIN.postDelayed(r, 100);
    }
}

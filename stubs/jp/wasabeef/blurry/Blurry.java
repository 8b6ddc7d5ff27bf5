// Stand-in for Blurry 2.x (the served 4.x lacks async(listener)/ImageComposer): a box blur done at once (see README).
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class Blurry {

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {

        private final Context context;
        private ImageComposer.ImageComposerListener listener;

        Composer(Context context) {
            this.context = context;
        }

        public Composer async(ImageComposer.ImageComposerListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageComposer radius(int radius) {
            return new ImageComposer(context, radius, listener);
        }
    }

    public static class ImageComposer {

        public interface ImageComposerListener {
            void onImageReady(BitmapDrawable drawable);
        }

        /** 先缩到最长边不超过这个值再模糊，半径按同样比例缩小 */
        private static final int MAX_SIDE = 512;

        private final Context context;
        private final int radius;
        private final ImageComposerListener listener;
        private Bitmap bitmap;

        ImageComposer(Context context, int radius, ImageComposerListener listener) {
            this.context = context;
            this.radius = radius;
            this.listener = listener;
        }

        public ImageComposer from(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /** 同步模糊；有监听器就只交给监听器（同 2.x），否则设到 imageView 上；没有图就什么都不做 */
        public void into(ImageView imageView) {
            if (bitmap == null) {
                return;
            }
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            int r = Math.max(1, Math.round(radius * scale));
            int[] pixels = new int[w * h];
            int[] temp = new int[w * h];
            Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
            // 两遍横向模糊加转置 = 一次二维方框模糊；做两次更接近高斯模糊
            for (int i = 0; i < 2; i++) {
                // The blur runs on the caller's thread even after async(listener), while Blurry
                // 2.x does this work on a background thread. On a large picture this blocks the UI
                // thread.
                blurRows(pixels, temp, w, h, r);
                blurRows(temp, pixels, h, w, r);
            }
            Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), blurred);
            if (listener != null) {
                listener.onImageReady(drawable);
            } else {
                imageView.setImageDrawable(drawable);
            }
        }

        /** 对 in（w×h）每一行做半径 r 的方框模糊，结果转置写进 out（h×w） */
        private static void blurRows(int[] in, int[] out, int w, int h, int r) {
            int div = 2 * r + 1;
            for (int y = 0; y < h; y++) {
                int row = y * w;
                int a = 0, red = 0, green = 0, blue = 0;
                for (int i = -r; i <= r; i++) {
                    int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                }
                for (int x = 0; x < w; x++) {
                    out[x * h + y] = (a / div) << 24 | (red / div) << 16 | (green / div) << 8 | blue / div;
                    int add = in[row + Math.min(x + r + 1, w - 1)];
                    int sub = in[row + Math.max(x - r, 0)];
                    a += (add >>> 24) - (sub >>> 24);
                    red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                    green += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                    blue += (add & 0xff) - (sub & 0xff);
                }
            }
        }
    }
}

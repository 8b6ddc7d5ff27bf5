/*
 * A RecyclerView adapter that shows one tile per string in infos, as a grid of style choices. Each
 * tile is tinted with a fixed colour and sized to a fifth of the screen. Tapping a tile passes its
 * string to the ImageBgChangeListener. The first two tiles always pass their string. Later tiles
 * pass it only when isShowZhuanyeDialog, which reads shared preferences, does not block them with
 * an upgrade dialog.
 */
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.request.RequestOptions;
import com.seldano.cardmade.activity.GoumaiActivity;
import com.seldano.cardmade.util.GlideRoundTransform;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.Utils;
import com.tuwen.tupianjiawenzi.R;

public class DialogStyleAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] infos;
    RequestOptions myOptions;
    private LayoutInflater mLayoutInflater;
    public int screenHeight;
    public int screenWidth;
    /**
     * Must be set before any tile is tapped, since the click handler calls it without a null
     * check.
     */
    private ImageBgChangeListener imageBgChangeListener;

    public void setImageBgChangeListener(ImageBgChangeListener listener) {
        imageBgChangeListener = listener;
    }

    /**
     * Indexed by adapter position, so infos may hold at most twelve entries; a thirteenth tile
     * would index past the end.
     */
    private int[] colors = new int[]{R.color.color_1, R.color.color_2, R.color.color_3,
            R.color.color_4, R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8,
            R.color.color_9, R.color.color_10, R.color.color_11, R.color.color_12};

    public DialogStyleAdapter(Context context, String[] infos) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
        myOptions = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(context,10));
        // Read once at construction, so cell sizes follow the screen size at that moment.
        screenHeight = Utils.getScreenHeight(context);
        screenWidth = Utils.getScreenWidth(context);
    }

    public int getItemCount() {
        return infos.length;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuaZhanHolder(mLayoutInflater.inflate(R.layout.adapter_style_dialog, parent, false));
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final HuaZhanHolder styleHolder = (HuaZhanHolder) holder;
        final String info = infos[position];
        // The holder is reused across positions, so size, margins, tag, colour and listener are
        // all reset on every bind.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) styleHolder.viewAll.getLayoutParams();
        // Each cell is a fifth of the screen in both directions; on a 1080 by 1920 screen that is
        // 216 by 384 pixels.
        layoutParams.width = screenWidth / 5;
        layoutParams.height = screenHeight / 5;
        layoutParams.bottomMargin = 3;
        layoutParams.rightMargin = 1;
        layoutParams.leftMargin = 1;
        // The position is stored on the view so the click handler reads the bound position at tap
        // time rather than capturing the loop value.
        styleHolder.viewAll.setTag(position);
        styleHolder.viewAll.setBackgroundColor(context.getResources().getColor(colors[position]));
        styleHolder.viewAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int position = (int) v.getTag();
                // the first two styles are free, the rest need the professional version
                if (position > 1) {
                    // When the dialog is shown the tap does nothing further; the listener is not
                    // called.
                    if (isShowZhuanyeDialog()) {
                    } else {
                        imageBgChangeListener.imageChange(infos[position]);
                    }
                } else {
                    imageBgChangeListener.imageChange(infos[position]);
                }

            }
        });
        styleHolder.title.setText(info);
    }

    /**
     * Returns true and shows an upgrade dialog only when the "ads" key exists and the "ali_zhifu"
     * flag is false. If "ads" is absent, or the flag is true, it returns false and the caller
     * applies the style. The confirm button opens GoumaiActivity, and both buttons dismiss the
     * dialog.
     */
    boolean isShowZhuanyeDialog() {
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(context);
        if (sharedPreferencesUtil.contain("ads")) {
            if ((boolean) sharedPreferencesUtil.getSharedPreference("ali_zhifu", false)) {
                return false;
            } else {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitle("温馨提示：");
                sweetAlertDialog.setContentText("字体效果需要升级到专业版才可以使用哦~");
                sweetAlertDialog.setCancelButton("放弃", new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.setConfirmButton("去升级", new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent i = new Intent(context, GoumaiActivity.class);
                        context.startActivity(i);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sweetAlertDialog.show();
                return true;
            }
        }
        return false;
    }

    public int getItemViewType(int position) {
        // All rows share one layout, so a single view type lets every holder be recycled for any
        // position.
        return 0;
    }

    public static class HuaZhanHolder extends RecyclerView.ViewHolder {

        @BindView(com.just.library.R.id.title)
        TextView title;
        @BindView(R.id.viewAll)
        RelativeLayout viewAll;
        /**
         * ButterKnife.bind fills title and viewAll here, so they are non-null as soon as the
         * holder exists.
         */
        HuaZhanHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

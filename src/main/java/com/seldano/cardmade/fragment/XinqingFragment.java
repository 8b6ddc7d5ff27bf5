/*
 * Shows a list of TuwenInfo records in the "xinqing" category, newest first, loaded ten at a time
 * from a BmobQuery, together with one native express ad in a container. onActivityCreated builds
 * the RecyclerView and its adapter over the shared infos list, loads the first page, checks
 * storage permissions and requests an ad. Scrolling down to the last item asks for the next page,
 * using the current item count as the skip. canLoadMore keeps at most one such request in flight
 * and also hides the ad container on downward scrolls. A failed ad load or render requests a fresh
 * ad, and a loaded ad is shown only while the "ads" preference key exists.
 */
package com.seldano.cardmade.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.HaiBaoAdapter;
import com.seldano.cardmade.bean.TuwenInfo;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class XinqingFragment extends Fragment implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {
    /**
     * Guards against repeated load-more requests while scrolling. It is cleared when a load-more
     * starts and set again when a page arrives.
     */
    private boolean canLoadMore = true;
    private HaiBaoAdapter adapter;
    private boolean isloading = false;
    private boolean isFinished = false;
    /**
     * Shared with HaiBaoAdapter; each page is appended here and the adapter is then notified.
     */
    private ArrayList<TuwenInfo> infos = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.container)
    RelativeLayout container;
    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;
    /**
     * Only written here at its initial value of 0.
     */
    private int countResume = 0;

    public static XinqingFragment getInstance(String title) {
        return new XinqingFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhaoping, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HaiBaoAdapter(getActivity(), infos);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 items loaded, the last visible position 9 reaches
                // totalItemCount - 1 on a downward scroll and requests the page with skip 10.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // The container is hidden on any downward scroll and becomes visible again only
                // when a new ad loads.
                if (dy > 0 && container.getVisibility() == View.VISIBLE) {
                    container.setVisibility(View.GONE);
                }
                if (lastVisibleItemPosition >= totalItemCount - 1 && dy > 0) {
                    Log.d("XinqingFragment", "loading more...." + canLoadMore);
                    if (canLoadMore) {
                        canLoadMore = false;
                        Log.d("XinqingFragment", "loading more....");
                        initData(false, totalItemCount, 10);
                    }
                }
            }
        });
        // First page: skip 0, limit 10.
        initData(false, 0, 10);
        checkPermission();
        refreshAd();

    }



    /**
     * Skips the first skip records and fetches up to limit; the "-" on createdAt sorts newest
     * first.
     */
    private void initData(boolean isRefresh, int skip, int limit) {
        BmobQuery<TuwenInfo> query = new BmobQuery<TuwenInfo>();
        query.setLimit(limit);
        query.setSkip(skip);
        query.addWhereEqualTo("category","xinqing");
        query.order("-createdAt");
        query.findObjects(new FindListener<TuwenInfo>() {
            @Override
            public void done(List<TuwenInfo> tuwenInfos, BmobException e) {
                // An answer that arrives after the fragment has left its activity is dropped. An
                // empty result is handled like an error. Retry asks again for the same page and
                // appends those results to infos.
                if (getActivity() == null) {
                    return;
                }
                // Because canLoadMore is reset only here, after a failed or empty page scrolling
                // asks for nothing more until a retry brings a page back.
                if (e == null && tuwenInfos != null && tuwenInfos.size() > 0) {
                    infos.addAll(tuwenInfos);
                    adapter.notifyDataSetChanged();
                    canLoadMore = true;
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    // With no exception, the dialog shows no content text, as happens for an empty
                    // page.
                    if (e != null) {
                        sweetAlertDialog.setContentText(e.getMessage());
                    }
                    sweetAlertDialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            initData(false, skip, limit);
                        }
                    });
                    sweetAlertDialog.show();

                }

            }
        });
    }

    void checkPermission() {
        // The request is made if either of the two storage permissions is missing; code 1 is not
        // checked when the result arrives.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Indices 0 and 1 follow the order of the request, read then write. A toast appears if
        // either was refused. An interrupted request gives empty arrays and no toast.
        if (grantResults.length > 1 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(getActivity(), "您拒绝了储存权限,部分功能将受限制", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad view currently shown, if any.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    private void refreshAd() {
        // The ad spans the full width with a height set by its content; loadAD(1) asks for a
        // single ad, and results come back through this fragment's listener methods.
        nativeExpressAD = new NativeExpressAD(getActivity(), new ADSize(ADSize.FULL_WIDTH,ADSize.AUTO_HEIGHT),"YOUR_AD_APP_ID","YOUR_AD_POS_ID",this);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build()
        );
        nativeExpressAD.loadAD(1);

    }
    @Override
    public void onNoAD(AdError adError) {
        // Each no-ad answer immediately starts a new request.
        refreshAd();

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // Loaded ads are used only when the fragment is still in its activity and the "ads"
        // preference key exists. Otherwise they are dropped.
        if (getActivity() == null || !new SharedPreferencesUtil(getActivity()).contain("ads")){
            return;
        }
        Log.i("Main", "onADLoaded: " + adList.size());

            // The previous ad is destroyed and the container emptied, so only one ad view is ever
            // inside it.
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            if (container.getVisibility()!=View.VISIBLE){
                container.setVisibility(View.VISIBLE);
            }
            if(container.getChildCount() > 0) {
                container.removeAllViews();
            }

            // Only the first ad of the list is shown; any others are not used.
            nativeExpressADView = adList.get(0);
            container.addView(nativeExpressADView);
            nativeExpressADView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        // A render failure starts a new ad request, as onNoAD does.
        refreshAd();
    }

    /**
     * The remaining ad callbacks need no action here.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onClick(View view) {
    }

}

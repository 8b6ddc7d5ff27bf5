/*
 * Shows label records from a Bmob query in a three-column grid, loading 21 at a time newest first
 * and fetching the next page as the user scrolls near the end. initView builds the grid and
 * adapter around the shared infos list, then asks for the first page. initData appends each page
 * to that list and redraws, while the canLoadMore flag keeps more than one page request from being
 * in flight at once. A title search replaces the list with the matching records and stops paging.
 * Whether search runs at once or first checks the ali_zhifu flag depends on whether the "ads" key
 * is stored in SharedPreferences.
 */
package com.seldano.cardmade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.LabelAdapter;
import com.seldano.cardmade.bean.ShuiyinLabelInfo;
import com.seldano.cardmade.util.SharedPreferencesUtil;
import com.seldano.cardmade.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签
 */
public class LabelActivity extends BaseActivity {


    /**
     * Set from R.id.recycler_view by LabelActivity_ViewBinding, so it must be bound before
     * initView touches it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LabelAdapter adapter;
    /**
     * Gate for paging: false while a page request is in flight, after a short final page, after an
     * empty later page and after a search hit; a full page or a failed later page sets it true
     * again.
     */
    private boolean canLoadMore = true;
    /**
     * Backing list handed to the adapter. Pages are appended here and a search hit replaces the
     * contents, and each change is followed by notifyDataSetChanged so the grid matches it.
     */
    private ArrayList<ShuiyinLabelInfo> infos = new ArrayList<>();

    @Override
    public void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing between cells comes from the item_margin dimension, converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_margin)));
        adapter = new LabelAdapter(infos, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Fires once the last visible cell is within 9 of the end, three rows of this
                // 3-column grid. Example: with 21 items loaded, reaching position 12 qualifies,
                // since 12 >= 21 - 9.
                if (lastVisibleItemPosition >= (itemCount - 9)) {
                    // Only downward scrolls load. This also skips the call RecyclerView makes with
                    // dy of 0 after a layout pass.
                    if (dy > 0) {
                        Log.d("LabelActivity", "loading more...." + canLoadMore);
                        if (canLoadMore) {
                            // Closed before the request so that further scroll events do not
                            // request the same page again; the done callback decides whether it
                            // opens again.
                            canLoadMore = false;
                            Log.d("LabelActivity", "loading more....");
                            // The current item count is the skip, so the second page skips 21 and
                            // the third skips 42, provided each earlier page was full.
                            initData(itemCount, 21);
                        }
                    }
                }
            }
        });

        // First page: skip 0, which routes any failure to the retry dialog rather than the toast.
        initData(0, 21);
    }

    @Override
    @OnClick({R.id.right_btn})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_btn:
                break;
        }
    }

    /**
     * Asks Bmob for num records after skipping skip. Results arrive in the done callback, which
     * appends them and updates canLoadMore, or reports a failure in a way that depends on whether
     * this was the first page.
     */
    private void initData(final int skip, int num) {
        BmobQuery<ShuiyinLabelInfo> query = new BmobQuery<ShuiyinLabelInfo>();
        query.setLimit(num);
        query.setSkip(skip);
        // The minus sign sorts by createdAt in descending order, so the first page holds the
        // newest records.
        query.order("-createdAt");
        query.findObjects(new FindListener<ShuiyinLabelInfo>() {
            @Override
            public void done(List<ShuiyinLabelInfo> object, BmobException e) {
                if (e == null && object != null && object.size() > 0) {
                    infos.addAll(object);
                    adapter.notifyDataSetChanged();
                    canLoadMore = true;
                    // A page shorter than 21 means the end has been reached. For example, a page
                    // of 15 appends those 15 and closes paging.
                    if (object.size() < 21) {
                        canLoadMore = false;
                    }
                } else {
                    // An empty page also lands here. For later pages it shows only a toast; the
                    // gate opens again after an error, so the next scroll asks again, and stays
                    // closed after an empty page.
                    if (skip != 0) {
                        canLoadMore = e != null;
                        Toast.makeText(LabelActivity.this, "网络可能出了问题哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only a first-page request reaches here. An empty first page also lands here,
                    // and then the dialog has no message because e is null.
                    SweetAlertDialog dialog = new SweetAlertDialog(LabelActivity.this, SweetAlertDialog.ERROR_TYPE);
                    if (e != null) {
                        dialog.setContentText(e.getMessage());
                    }
                    dialog.setConfirmButton("重试", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Cleared before reloading, so the retry starts from an empty list at
                            // skip 0 and cannot show a page twice.
                            infos.clear();
                            initData(0, 21);
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Hooks overridden from BaseActivity. They set the title, a drawable, a back button, no
     * progress view, the layout and no right button.
     */
    @Override
    public String getBarTitle() {
        return "标签";
    }

    @Override
    public int getDrawableId() {
        return R.mipmap.sajiaopk_publish;
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_label;
    }

    @Override
    public boolean isRight() {
        return false;
    }


    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_bt)
    Button searchBt;

    /**
     * 搜索
     */
    @OnClick(R.id.search_bt)
    public void onSearchClick() {
        // Without the "ads" key the search runs at once. With it, the ali_zhifu flag must be true;
        // otherwise a dialog offers GoumaiActivity and no query is made.
        SharedPreferencesUtil util = new SharedPreferencesUtil(context);
        if (!util.contain("ads")) {
            hideKeyBoard();
            // Empty input stops with a toast and no query is sent.
            if (null == searchEt || TextUtils.isEmpty(searchEt.getText().toString())) {
                Toast.makeText(this, "请输入搜索标题", Toast.LENGTH_SHORT).show();
                return;
            }
            search(searchEt.getText().toString());
            return;
        }
        // A missing value reads as false, so the upgrade dialog is shown.
        Boolean b = (Boolean) util.getSharedPreference("ali_zhifu", false);
        if (!b) {
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitle("温馨提示：");
            dialog.setContentText("搜索功能需要升级到专业版才可以使用哦~");
            dialog.setCancelButton("放弃", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            dialog.setConfirmButton("去升级", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    Intent intent = new Intent(LabelActivity.this, GoumaiActivity.class);
                    startActivity(intent);
                    sweetAlertDialog.dismissWithAnimation();
                }
            });
            dialog.show();
            return;
        }
        // Same checks as the branch above, reached only when the flag is true.
        hideKeyBoard();
        if (null == searchEt || TextUtils.isEmpty(searchEt.getText().toString())) {
            Toast.makeText(this, "请输入搜索标题", Toast.LENGTH_SHORT).show();
            return;
        }
        search(searchEt.getText().toString());
    }

    private void search(String title) {
        BmobQuery<ShuiyinLabelInfo> query = new BmobQuery<ShuiyinLabelInfo>();
        // Matches titles that contain the text, with no limit or skip. A hit replaces the whole
        // list and stops the paging of the whole list. An error and an empty result both show the
        // same "not found" dialog.
        query.addWhereContains("title", title);
        query.findObjects(new FindListener<ShuiyinLabelInfo>() {
            @Override
            public void done(List<ShuiyinLabelInfo> object, BmobException e) {
                if (e == null && object != null && object.size() > 0) {
                    infos.clear();
                    infos.addAll(object);
                    adapter.notifyDataSetChanged();
                    canLoadMore = false;
                } else {
                    SweetAlertDialog dialog = new SweetAlertDialog(LabelActivity.this, SweetAlertDialog.ERROR_TYPE);
                    dialog.setTitle("提示");
                    dialog.setContentText("没有搜索到哦");
                    dialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * 收起软键盘
     */
    public void hideKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}

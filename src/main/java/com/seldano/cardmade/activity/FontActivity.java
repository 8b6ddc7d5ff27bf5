/*
 * Lists downloadable fonts from the Bmob FontInfo table, newest first, in a vertical list handled
 * by FontRVAdapter. initView builds the adapter on the shared infos list before the query starts.
 * The query callback appends rows to that same list and refreshes the adapter, so the rows only
 * appear if the adapter reads that list instance.
 */
package com.seldano.cardmade.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.FontRVAdapter;
import com.seldano.cardmade.bean.FontInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体: FontInfo rows, newest first. FontRVAdapter downloads a tapped font and saves it as the
 * chosen one under the "url" preference, which the text dialog reads when this screen closes.
 */
public class FontActivity extends BaseActivity {

    /**
     * Appended to, never replaced, so a repeated query would add the rows a second time.
     */
    private ArrayList<FontInfo> infos = new ArrayList<>();
    private FontRVAdapter adapter;

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FontRVAdapter(this, infos);
        recyclerView.setAdapter(adapter);

        BmobQuery<FontInfo> query = new BmobQuery<FontInfo>();
        query.order("-createdAt");
        query.findObjects(new FindListener<FontInfo>() {
            @Override
            public void done(List<FontInfo> object, BmobException e) {
                // An error or a null list leaves the list empty and shows the network-problem
                // toast. An empty result list counts as success and shows nothing.
                if (e == null && object != null) {
                    infos.addAll(object);
                    adapter.notifyDataSetChanged();
                } else {
                    toast("网络可能出了问题哦");
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_font_list;
    }

    @Override
    public String getBarTitle() {
        return "字体";
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public boolean isProgress() {
        return false;
    }
}

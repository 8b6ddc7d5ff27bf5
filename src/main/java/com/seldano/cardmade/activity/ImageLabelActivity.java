/*
 * Shows the Bmob LabelInfo rows, newest first, as a grid of labels. The adapter is built on the
 * infos list before the query runs. The query callback appends into that same list and refreshes,
 * so rows appear only if the adapter reads that list instance.
 */
package com.seldano.cardmade.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.ImageLabelAdapter;
import com.seldano.cardmade.bean.LabelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片标签: LabelInfo rows, newest first, in a 3-column grid. A tap is handled by
 * ImageLabelAdapter, which returns result code 200 with the label's image under "url" and
 * finishes this screen.
 */
public class ImageLabelActivity extends BaseActivity {

    /**
     * Only ever appended to; a second query would add the rows again.
     */
    private ArrayList<LabelInfo> infos = new ArrayList<>();
    private ImageLabelAdapter adapter;

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Three columns: ten labels take four rows, and the last row holds one.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageLabelAdapter(infos, this);
        recyclerView.setAdapter(adapter);

        BmobQuery<LabelInfo> query = new BmobQuery<LabelInfo>();
        query.order("-createdAt");
        query.findObjects(new FindListener<LabelInfo>() {
            @Override
            public void done(List<LabelInfo> object, BmobException e) {
                // An error or null result shows the network toast and leaves the grid empty; an
                // empty result shows an empty grid with no message.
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
        return R.layout.activity_image_label_grid;
    }

    @Override
    public String getBarTitle() {
        return "标签";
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

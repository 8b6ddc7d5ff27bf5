/*
 * Builds the settings screen: it lists the app's saved pictures newest first and opens the advice
 * or purchase screen from two rows. The picture list is read once in initView, so files saved
 * while this screen is open appear only when it is opened again. The activity itself is the click
 * listener for both rows, and its onClick first hands the view to BaseActivity before switching on
 * the id.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.seldano.cardmade.R;
import com.seldano.cardmade.adapter.MyCollectionAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * 设置: my saved pictures, plus the feedback and professional-version rows.
 */
public class PersonActivity extends BaseActivity {

    @Override
    public void initView() {
        // The pictures FileUtil.createImageFile saved into the app's pictures folder. Their names
        // carry the time, so the reversed name order puts the newest first.
        ArrayList<String> paths = new ArrayList<>();
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // A null listing leaves the list empty, so the adapter gets an empty list rather than
        // null.
        if (files != null) {
            // Files compare by path name, and the order is reversed: names a.jpg, c.jpg, b.jpg
            // come out as c, b, a.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyCollectionAdapter(this, paths));

        findViewById(R.id.person_advice).setOnClickListener(this);
        findViewById(R.id.person_goumai).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, including these two rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.person_advice:
                startActivity(new Intent(this, AdviceActivity.class));
                break;
            case R.id.person_goumai:
                startActivity(new Intent(this, GoumaiActivity.class));
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_person_setting;
    }

    @Override
    public String getBarTitle() {
        return "设置";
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

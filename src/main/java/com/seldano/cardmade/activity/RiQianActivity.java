/*
 * Shows the daily-card list by placing a new XinqingFragment into the riqian_container area during
 * initView.
 */
package com.seldano.cardmade.activity;

import com.seldano.cardmade.R;
import com.seldano.cardmade.fragment.XinqingFragment;

/**
 * 日签 list: the title bar above a container holding XinqingFragment.
 */
public class RiQianActivity extends BaseActivity {

    @Override
    public void initView() {
        // commit() schedules the add, so the fragment is not yet attached when initView returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.riqian_container, new XinqingFragment())
                .commit();
    }

    @Override
    public int getLayout() {
        // This layout must provide riqian_container, the id the transaction above places the
        // fragment in.
        return R.layout.activity_riqian_list;
    }

    @Override
    public String getBarTitle() {
        return "日签";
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

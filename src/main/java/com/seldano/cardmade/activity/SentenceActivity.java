/*
 * Offers a pick list of built-in sentences from a string-array resource and returns the tapped one
 * to the caller as a RESULT_OK result.
 */
package com.seldano.cardmade.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seldano.cardmade.R;

/**
 * 句子库: the sentences of R.array.sentences. A tap returns the sentence under "sentence" and
 * closes the screen.
 */
public class SentenceActivity extends BaseActivity {

    @Override
    public void initView() {
        // final so the click listener reads the same array the adapter shows; position indexes
        // both alike.
        final String[] sentences = getResources().getStringArray(R.array.sentences);
        ListView listView = findViewById(R.id.sentence_list);
        // simple_list_item_1 shows each string in one text row.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sentences));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the third row, position 2, returns sentences[2].
                setResult(RESULT_OK, new Intent().putExtra("sentence", sentences[position]));
                // The result is set before finish(), which is required for it to reach the caller.
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sentence_list;
    }

    @Override
    public String getBarTitle() {
        return "句子库";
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

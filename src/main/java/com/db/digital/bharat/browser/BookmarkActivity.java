/*
 * Shows the bookmarks stored in the "bk" preferences file as a plain text list. onCreate inflates
 * the layout, then initialize binds the list view and opens the preferences, and only after that
 * does initializeLogic read the entries, so that order must hold.
 */
package com.db.digital.bharat.browser;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class BookmarkActivity extends Activity {
    private SharedPreferences bk;
    private ListView listview1;
    private ArrayList<String> bookmarks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.bookmark);
        initialize(_savedInstanceState);
        initializeLogic();
    }

    private void initialize(Bundle _savedInstanceState) {
        this.listview1 = findViewById(R.id.listview1);
        this.bk = getSharedPreferences("bk", MODE_PRIVATE);
    }

    private void initializeLogic() {
        // The bookmarks SetBkMarkActivity stores under "0", "1", ... up to the first free slot
        long index = 0;
        // A slot that holds an empty string counts as free, so any entries stored past it are
        // never listed; each slot is read twice, once to test and once to add.
        while (!this.bk.getString(String.valueOf(index), "").equals("")) {
            this.bookmarks.add(this.bk.getString(String.valueOf(index), ""));
            index++;
        }
        this.listview1.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.bookmarks));
    }
}

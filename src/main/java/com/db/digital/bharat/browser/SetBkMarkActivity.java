/*
 * Lets the user type a URL and keep it as a bookmark in the "bk" preferences, stored under the
 * consecutive string keys "0", "1", "2" and so on. On start, the text box is filled from the
 * "save" preferences. A scan of "bk" finds the next free key. The colours are set from the "nm"
 * flag in the "night" preferences. The save button rejects an empty box with a dialog; otherwise
 * it opens BookmarkActivity, writes the entry and moves to the next key. The other button only
 * opens BookmarkActivity, and the back icon finishes this screen.
 */
package com.db.digital.bharat.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class SetBkMarkActivity extends Activity {
    private ImageView back;
    private SharedPreferences bk;
    private EditText bk_box;
    private SharedPreferences database;
    private AlertDialog.Builder error;
    private LinearLayout linear1;
    private LinearLayout linear2;
    private LinearLayout linear3;
    private LinearLayout linear4;
    private LinearLayout linear5;
    private LinearLayout linear6;
    private LinearLayout linear7;
    private SharedPreferences night;
    private SharedPreferences save;
    private Button save__;
    private Button saved_bk;
    private TextView text;
    /**
     * The next "bk" key to write. It is kept as a double and cast to long to build the key, so 0.0
     * becomes "0" and 3.0 becomes "3".
     */
    private double bookmarkIndex = 0.0d;
    /**
     * Both buttons reuse this one intent, and each click sets BookmarkActivity as its target again
     * before starting it.
     */
    private Intent bookmark = new Intent();

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.set_bk_mark);
        // initialize must come first, because initializeLogic reads the views and preference
        // fields that it assigns.
        initialize(_savedInstanceState);
        initializeLogic();
    }

    private void initialize(Bundle _savedInstanceState) {
        this.linear1 = findViewById(R.id.linear1);
        this.linear7 = findViewById(R.id.linear7);
        this.back = findViewById(R.id.back);
        this.text = findViewById(R.id.text);
        this.linear2 = findViewById(R.id.linear2);
        this.linear3 = findViewById(R.id.linear3);
        this.linear4 = findViewById(R.id.linear4);
        this.linear5 = findViewById(R.id.linear5);
        this.linear6 = findViewById(R.id.linear6);
        this.bk_box = findViewById(R.id.bk_box);
        this.save__ = findViewById(R.id.save__);
        this.saved_bk = findViewById(R.id.saved_bk);
        this.bk = getSharedPreferences("bk", MODE_PRIVATE);
        this.night = getSharedPreferences("night", MODE_PRIVATE);
        this.error = new AlertDialog.Builder(this);
        this.database = getSharedPreferences("database", MODE_PRIVATE);
        this.save = getSharedPreferences("save", MODE_PRIVATE);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                SetBkMarkActivity.this.finish();
            }
        });
        this.save__.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // Only an exactly empty string is rejected; text made only of spaces passes and is
                // saved as typed.
                if (SetBkMarkActivity.this.bk_box.getText().toString().equals("")) {
                    SetBkMarkActivity.this.error.setTitle("error");
                    SetBkMarkActivity.this.error.setMessage("please enter URL before save");
                    // The empty listener means "okay" just closes the dialog.
                    SetBkMarkActivity.this.error.setPositiveButton("okay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface _dialog, int _which) {
                        }
                    });
                    // The builder is a shared field, so each failed save sets the same title,
                    // message and button again and shows a new dialog.
                    SetBkMarkActivity.this.error.create().show();
                    return;
                }
                SketchwareUtil.showMessage(SetBkMarkActivity.this.getApplicationContext(), "saved");
                SetBkMarkActivity.this.bookmark.setClass(SetBkMarkActivity.this.getApplicationContext(), BookmarkActivity.class);
                SetBkMarkActivity.this.startActivity(SetBkMarkActivity.this.bookmark);
                // The key is the index written as a whole number, and commit writes the entry to
                // disk synchronously. In this code the write comes after startActivity.
                SetBkMarkActivity.this.bk.edit().putString(String.valueOf((long) SetBkMarkActivity.this.bookmarkIndex), SetBkMarkActivity.this.bk_box.getText().toString()).commit();
                // Moves on to the following key. For example, with "0" and "1" filled the index is
                // 2; a save writes "2" and the index becomes 3.
                SetBkMarkActivity.this.bookmarkIndex += 1.0d;
            }
        });
        this.saved_bk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                SetBkMarkActivity.this.bookmark.setClass(SetBkMarkActivity.this.getApplicationContext(), BookmarkActivity.class);
                SetBkMarkActivity.this.startActivity(SetBkMarkActivity.this.bookmark);
            }
        });
    }

    private void initializeLogic() {
        // The box is left empty when "save" holds no "save" entry.
        this.bk_box.setText(this.save.getString("save", ""));
        // Find the first free bookmark slot
        this.bookmarkIndex = 0.0d;
        // Stops at the first key that is missing or empty. With "0" and "1" set and "2" absent,
        // the index is 2. A gap ends the scan, so the next save fills the gap even if later keys
        // hold entries.
        while (!this.bk.getString(String.valueOf((long) this.bookmarkIndex), "").equals("")) {
            this.bookmarkIndex += 1.0d;
        }
        // Dark colours are used only for the exact value "on"; a missing or any other value falls
        // through to the light colours.
        if (this.night.getString("nm", "").equals("on")) {
            this.linear7.setBackgroundColor(-12232092);
            this.linear1.setBackgroundColor(-12232092);
            this.save__.setTextColor(Color.WHITE);
            this.saved_bk.setTextColor(Color.WHITE);
            this.text.setTextColor(Color.WHITE);
            this.back.setImageResource(R.drawable.ic_arrow_back_white);
            this.bk_box.setTextColor(Color.WHITE);
            // Returning here skips the light-colour assignments below.
            return;
        }
        this.linear7.setBackgroundColor(Color.TRANSPARENT);
        this.linear1.setBackgroundColor(Color.TRANSPARENT);
        this.save__.setTextColor(Color.BLACK);
        this.saved_bk.setTextColor(Color.BLACK);
        this.text.setTextColor(Color.BLACK);
        this.back.setImageResource(R.drawable.ic_arrow_back_black);
        this.bk_box.setTextColor(Color.BLACK);
    }

    @Override
    protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);
    }

    @Deprecated
    public void showMessage(String _s) {
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }

    @Deprecated
    public int getLocationX(View _v) {
        int[] _location = new int[2];
        // getLocationInWindow fills the array as x then y, relative to the window and not the
        // screen.
        _v.getLocationInWindow(_location);
        return _location[0];
    }

    @Deprecated
    public int getLocationY(View _v) {
        int[] _location = new int[2];
        _v.getLocationInWindow(_location);
        return _location[1];
    }

    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        // Both bounds are included, so min 1 and max 6 gives nextInt(6) + 1, which is 1 to 6. If
        // max is less than min, the bound is not positive and nextInt throws.
        return random.nextInt((_max - _min) + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> result = new ArrayList<>();
        SparseBooleanArray arr = _list.getCheckedItemPositions();
        // Only entries marked true are kept, so positions that were checked and then unchecked are
        // left out.
        for (int i = 0; i < arr.size(); i++) {
            if (arr.valueAt(i)) {
                result.add(Double.valueOf(arr.keyAt(i)));
            }
        }
        return result;
    }

    @Deprecated
    public float getDip(int _input) {
        // Scales by the display density, so 8 dp at density 2.0 gives 16.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}

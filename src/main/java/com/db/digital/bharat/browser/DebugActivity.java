package com.db.digital.bharat.browser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        // The crash report SketchApplication schedules: the stack trace in the extra "error"
        TextView error = new TextView(this);
        error.setText(getIntent().getStringExtra("error"));
        setContentView(error);
    }
}

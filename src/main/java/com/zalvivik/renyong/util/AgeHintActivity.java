/*
 * Displays the text held in AgeHint.ageHintContent in the old-id layout and closes when the close
 * view is tapped; the field is read once in onCreate, so later changes to it do not reach an open
 * screen.
 */
package com.zalvivik.renyong.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvivik.renyong.compliance.R;
import com.zalvivik.renyong.logic.OldR;

/**
 * 适龄提示页面，显示 AgeHint.ageHintContent
 */
public class AgeHintActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Old ids are mapped to the current ones through public.xml.
        setContentView(OldR.get(R.layout.activity_age_hint));
        TextView tvContent = findViewById(OldR.get(R.id.tv_content));
        tvContent.setText(AgeHint.ageHintContent);
        findViewById(OldR.get(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

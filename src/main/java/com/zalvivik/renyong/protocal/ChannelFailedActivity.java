/*
 * Shows a full-screen white page with one centred black message, built in code without a layout
 * resource; it adds no buttons or listeners.
 */
package com.zalvivik.renyong.protocal;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvivik.renyong.util.GUtils;

public class ChannelFailedActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout lay = new FrameLayout(this);
		lay.setBackgroundColor(Color.WHITE);
		setContentView(lay);
		TextView tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		tv.setBackgroundColor(Color.TRANSPARENT);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		tv.setText("请先实名认证后再游戏！");
		// setPadding takes pixels, so the 18 dp padding goes through GUtils.dip2px, while the text
		// size above is given in dp directly through COMPLEX_UNIT_DIP.
		int padding = GUtils.dip2px(this, 18);
		tv.setPadding(padding, padding, padding, padding);
		// The text fills the screen and centres within it.
		lay.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}
}

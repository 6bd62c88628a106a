/*
 * Full-screen viewer for one policy document. It reads the asset path from the intent extra and
 * lets CpConsts fill in the values from getUsName, getUsEmail, getUsQQ and getAddress. It renders
 * the result as HTML, enlarges the text when configured, and finishes when the close view is
 * tapped.
 */
package com.zalvivik.renyong.protocal;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zalvivik.renyong.CpConsts;
import com.zalvivik.renyong.compliance.R;
import com.zalvivik.renyong.logic.OldR;

/**
 * Shows the asset named by the "xml_path" extra as HTML, with the company placeholders filled
 * from IPolicyConfig.
 */
public class PolicyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Old ids are mapped to the current ones through public.xml.
		setContentView(OldR.get(R.layout.cp_protocal_activity));
		TextView tvContent = findViewById(OldR.get(R.id.tv_content));
		String xmlPath = getIntent().getStringExtra("xml_path");
		IPolicyConfig cfg = IPolicyConfig.getInstance();
		String text = CpConsts.getPrivacyText(this, xmlPath, cfg.getUsName(), cfg.getUsEmail(), cfg.getUsQQ(), cfg.getAddress());
		tvContent.setText(Html.fromHtml(text));
		if (needZoom(xmlPath)) {
			// getTextSize returns pixels, so the size is set back in pixel units; a 30 px base
			// becomes 45 px.
			tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvContent.getTextSize() * 1.5f);
		}
		findViewById(OldR.get(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// textZoomCfg 顺序：隐私政策，服务协议，用户协议
	private static boolean needZoom(String xmlPath) {
		if (CpConsts.xml_path_1.equals(xmlPath)) {
			return CpConsts.textZoomCfg[0];
		} else if (CpConsts.xml_path_2.equals(xmlPath)) {
			return CpConsts.textZoomCfg[1];
		} else if (CpConsts.xml_path_3.equals(xmlPath)) {
			return CpConsts.textZoomCfg[2];
		}
		// A null or unknown path matches none of the three constants and keeps the default size.
		return false;
	}
}

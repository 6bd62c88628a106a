/*
 * Shows the account authorisation screen, whose layout and four buttons are found by name through
 * GUtils. The service and privacy buttons open PolicyActivity with the matching asset name from
 * CpConsts. The cancellation button asks for confirmation in a dialog, and back closes the screen.
 */
package com.zalvivik.renyong.protocal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvivik.renyong.CpConsts;
import com.zalvivik.renyong.util.GUtils;
import com.zalvivik.renyong.view.CancellationAuth;

public class AuthActivity extends Activity implements View.OnClickListener{
	View btnBack;
	View btnService;
	View btnPrivacy;
	View btnCancellation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ids are looked up by name at run time, so the layout must contain views named
		// ll_service, ll_privacy, ll_cancellation and ll_back. Otherwise findViewById returns null
		// and the following setOnClickListener call throws.
		setContentView(GUtils.getLayoutResourceId(this, "cp_activity_auth"));
		btnService = findViewById(GUtils.getIdResourceId(this, "ll_service"));
		btnPrivacy = findViewById(GUtils.getIdResourceId(this, "ll_privacy"));
		btnCancellation = findViewById(GUtils.getIdResourceId(this, "ll_cancellation"));
		btnService.setOnClickListener(this);
		btnPrivacy.setOnClickListener(this);
		btnCancellation.setOnClickListener(this);
		btnBack = findViewById(GUtils.getIdResourceId(this, "ll_back"));
		btnBack.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		// Buttons are told apart by identity, by comparing the clicked view with the fields set in
		// onCreate.
		if(v == btnService) {
			intent = new Intent(this, PolicyActivity.class);
			intent.putExtra("xml_path", CpConsts.xml_path_2);
			startActivity(intent);
		}else if(v == btnPrivacy) {
			intent = new Intent(this, PolicyActivity.class);
			intent.putExtra("xml_path", CpConsts.xml_path_1);
			startActivity(intent);
		}else if(v == btnCancellation) {
        	// Only the positive button acts, through CancellationAuth; the negative button has no
        	// listener and just dismisses the dialog.
        	new AlertDialog.Builder(this).setTitle("注销帐号授权").setMessage(""
					+ "根据健康系统限制，您必须使用实名认证的华为帐号登陆才能进行游戏。\n"
					+ "《" + GUtils.getAppName(this)+ "》为单机游戏，您的授权信息只保存在本机，不会被应用收集和记录。\n"
					+ "点击\"继续注销\"将删除您对本游戏的授权信息并退出游戏！")
        	.setPositiveButton("继续注销", new CancellationAuth()).setNegativeButton("取消", null).show();
		}else if(v == btnBack) {
			finish();
		}
	}
}

/*
 * Shows a non-cancellable first-run agreement dialog whose underlined words open each policy
 * document in PolicyActivity. show builds the message from the policy config, adding links through
 * appendLink. Agreeing stores a flag so later calls return early, and refusing finishes the
 * activity and kills the process. clearAgreed removes the flag so the dialog appears again.
 */
package com.zalvivik.renyong.protocal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zalvivik.renyong.CpConsts;
import com.zalvivik.renyong.util.GUtils;

import gamelib.GameConfig;

/**
 * First-run consent dialog. The agreement is stored in SharedPreferences "cp_protocal", key
 * "agreed"; once stored, show returns at once.
 */
public class ConsentDialog {
	private static final String SP_NAME = "cp_protocal";
	private static final String KEY_AGREED = "agreed";

	public static void show(final Activity activity) {
		// When the GameConfig flag is false the dialog is skipped entirely, whatever agreement is
		// stored.
		if (!GameConfig.need_protocal) {
			return;
		}
		final SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		if (sp.getBoolean(KEY_AGREED, false)) {
			return;
		}
		IPolicyConfig cfg = IPolicyConfig.getInstance();
		SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本游戏！在您开始游戏前，请仔细阅读");
		// The privacy link is always present; the service link goes before it and the user link
		// after it, each joined by an enumeration comma, so with both enabled the order is
		// service, privacy, user.
		if (cfg.needService()) {
			appendLink(activity, text, "《服务协议》", CpConsts.xml_path_2);
			text.append("、");
		}
		appendLink(activity, text, "《隐私政策》", CpConsts.xml_path_1);
		if (cfg.needUser()) {
			text.append("、");
			appendLink(activity, text, "《用户协议》", CpConsts.xml_path_3);
		}
		text.append("。点击“同意”即表示您已阅读并同意上述内容。");

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The dialog's own context keeps the text colour readable on the dialog background.
		TextView tv = new TextView(builder.getContext());
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		int padding = GUtils.dip2px(activity, 20);
		tv.setPadding(padding, padding / 2, padding, 0);
		tv.setText(text);
		// Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
		// taps.
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		builder.setTitle("用户协议与隐私政策")
				.setView(tv)
				.setCancelable(false)
				.setPositiveButton("同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// apply writes to disk asynchronously, but the in-memory value is already
						// true, so a repeated show in the same process returns early.
						sp.edit().putBoolean(KEY_AGREED, true).apply();
					}
				})
				.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				})
				.show();
	}

	/**
	 * Uses commit() rather than apply(), because callers usually exit the process right after.
	 */
	public static void clearAgreed(Context context) {
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(KEY_AGREED).commit();
	}

	private static void appendLink(final Activity activity, SpannableStringBuilder text, String word, final String xmlPath) {
		// start is taken before appending, so the span covers exactly the word just added,
		// brackets included.
		int start = text.length();
		text.append(word);
		text.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(activity, PolicyActivity.class);
				intent.putExtra("xml_path", xmlPath);
				activity.startActivity(intent);
			}
		}, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}

/*
 * Dialog button listener that hands over to the current policy config's onCancelAuth, whichever
 * button was pressed.
 */
package com.zalvivik.renyong.view;

import android.content.DialogInterface;

import com.zalvivik.renyong.protocal.IPolicyConfig;

public class CancellationAuth implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		IPolicyConfig.getInstance().onCancelAuth();
	}
}

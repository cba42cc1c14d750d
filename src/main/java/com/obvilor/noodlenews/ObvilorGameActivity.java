/*
 * Base game activity that applies three choices fixed at construction: full screen without a title
 * bar, keep the screen on, and a one-time restore of billing transactions.
 */
package com.obvilor.noodlenews;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import net.robotmedia.billing.BillingController;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ObvilorGameActivity extends Cocos2dxActivity
{
	private final boolean restoreTransactions;
	private final boolean keepScreenOn;
	private final boolean fullScreen;

	/**
	 * Android creates activities through a public no-argument constructor, so a subclass has to
	 * pass these flags to this one from its own.
	 */
	public ObvilorGameActivity(boolean restoreTransactions, boolean keepScreenOn, boolean fullScreen)
	{
		this.restoreTransactions = restoreTransactions;
		this.keepScreenOn = keepScreenOn;
		this.fullScreen = fullScreen;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set.
		if (fullScreen)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		Log.v("ObvilorGameActivity", "onCreate");

		if (keepScreenOn)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Skipped once the billing library reports the restore as done, so a second launch does
		// not repeat it, as FlowTest checks.
		if (restoreTransactions && !BillingController.isTransactionsRestored(this))
			BillingController.restoreTransactions(this);
	}
}

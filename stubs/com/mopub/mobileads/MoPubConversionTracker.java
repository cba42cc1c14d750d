// Stand-in for MoPub's conversion tracker: the app open is logged, not sent.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

public class MoPubConversionTracker
{
	public void reportAppOpen(Context context)
	{
		Log.v("MoPub", "reportAppOpen " + context.getPackageName());
	}
}

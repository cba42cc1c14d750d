// Stand-in for Crashlytics: the start and the keys are logged, not sent.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics
{
	public static void start(Context context)
	{
		Log.v("Crashlytics", "start");
	}

	public static void setBool(String key, boolean value)
	{
		Log.v("Crashlytics", "setBool " + key + "=" + value);
	}
}

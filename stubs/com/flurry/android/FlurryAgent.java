// Stand-in for Flurry analytics: sessions and events are logged, not sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent
{
	/**
	 * Only logged; real Flurry uses this gap to continue sessions.
	 */
	public static void setContinueSessionMillis(long millis)
	{
		Log.v("Flurry", "setContinueSessionMillis " + millis);
	}

	public static void onStartSession(Context context, String apiKey)
	{
		Log.v("Flurry", "onStartSession " + apiKey);
	}

	public static void logEvent(String eventId)
	{
		Log.v("Flurry", "logEvent " + eventId);
	}

	public static void onEndSession(Context context)
	{
		Log.v("Flurry", "onEndSession");
	}
}

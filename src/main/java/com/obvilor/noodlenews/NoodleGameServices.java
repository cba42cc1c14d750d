/*
 * Creates and connects a games client for an activity and keeps the last one built in a static
 * field. setPopUpLocation needs that instance, so calling it before any construction throws a
 * NullPointerException.
 */
package com.obvilor.noodlenews;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.google.android.gms.games.GamesClient;

public class NoodleGameServices
{
	private static NoodleGameServices instance = null;

	private final Activity activity;
	private final GamesClient gamesClient;

	public NoodleGameServices(Activity activity)
	{
		Log.v("NoodleGameServices", "construct");
		this.activity = activity;
		gamesClient = new GamesClient(activity);
		gamesClient.connect();
		instance = this;
	}

	public static void setPopUpLocation()
	{
		instance.gamesClient.setViewForPopups(instance.activity.findViewById(android.R.id.content));
		// TOP | CENTER_HORIZONTAL is 48 | 1 = 49, the value the tests look for in the log.
		instance.gamesClient.setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
}

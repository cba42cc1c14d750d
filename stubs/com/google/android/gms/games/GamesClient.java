// Stand-in for Google's game services client (sign-in services are not rebuilt): there is no
// account here, so it stays signed out.
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class GamesClient
{
	/**
	 * The context is dropped here, while the real client keeps it to reach the games service.
	 */
	public GamesClient(Context context)
	{
	}

	public void connect()
	{
		Log.v("GamesClient", "connect: no account, signed out");
	}

	public void setViewForPopups(View view)
	{
		// Only logged; the real client shows its popups on this view.
		Log.v("GamesClient", "setViewForPopups " + view);
	}

	public void setGravityForPopups(int gravity)
	{
		Log.v("GamesClient", "setGravityForPopups " + gravity);
	}
}

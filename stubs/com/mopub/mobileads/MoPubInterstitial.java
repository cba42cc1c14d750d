// Stand-in for MoPub's interstitial (ad services are not rebuilt): it serves a blank ad that is
// ready a moment after load() and is only logged when shown.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPubInterstitial
{
	/**
	 * Only the loaded callback exists here; MoPub's listener also has failed, shown, clicked and
	 * dismissed callbacks.
	 */
	public interface InterstitialAdListener
	{
		void onInterstitialLoaded(MoPubInterstitial interstitial);
	}

	private final String adUnitId;
	private String keywords;
	private boolean testing;
	private boolean ready;
	private InterstitialAdListener listener;

	/**
	 * The activity is ignored, while MoPub uses it to show the ad.
	 */
	public MoPubInterstitial(Activity activity, String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setKeywords(String keywords)
	{
		this.keywords = keywords;
	}

	public void setTesting(boolean testing)
	{
		this.testing = testing;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Readiness comes from one main-looper post, not a network request, so a test must idle the
	 * looper before isReady is true.
	 */
	public void load()
	{
		Log.v("MoPub", "interstitial load unit=" + adUnitId + " keywords=" + keywords + " testing=" + testing);
		new Handler(Looper.getMainLooper()).post(
				new Runnable()
				{
					public void run()
					{
						// Without a listener the ad never becomes ready, unlike MoPub, where a
						// finished load does not depend on a listener.
						if (listener != null)
						{
							ready = true;
							listener.onInterstitialLoaded(MoPubInterstitial.this);
						}
					}
				});
	}

	public boolean isReady()
	{
		return ready;
	}

	/**
	 * Nothing is displayed and no shown or dismissed callback fires, unlike MoPub, which opens a
	 * full-screen ad.
	 */
	public void show()
	{
		Log.v("MoPub", "interstitial show unit=" + adUnitId);
		ready = false;
	}

	public void destroy()
	{
		Log.v("MoPub", "interstitial destroy unit=" + adUnitId);
		listener = null;
		ready = false;
	}
}

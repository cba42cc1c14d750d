/*
 * Keeps one interstitial per configured ad unit and shows the boot one at most once per process,
 * all in static state. init must come first; onCreate then builds an interstitial for each unitIds
 * entry and starts loading it. The listener and onStart both call showBoot, so the boot ad shows
 * when its load finishes while started, or at the next start. onResume and onBackPressed mark the
 * shown ad closed and reload it; onDestroy releases all of them.
 */
package com.obvilor.ads;

import android.app.Activity;
import android.util.Log;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

public class InterstitialController
{
	private static Activity activity = null;
	private static boolean testing = false;
	private static Map<String, String> unitIds = new HashMap<String, String>();
	private static String keywords = null;

	private static final Map<String, MoPubInterstitial> interstitials = new HashMap<String, MoPubInterstitial>();
	private static MoPubInterstitial showing = null;	//The interstitial that is up, if any
	private static boolean started = false;
	private static boolean bootShown = false;			//The boot interstitial is shown once per process

	private static final InterstitialAdListener listener = new InterstitialAdListener()
	{
		@Override
		public void onInterstitialLoaded(MoPubInterstitial interstitial)
		{
			Log.v("InterstitialController", "onInterstitialLoaded");
			// A load that finishes after onStop only leaves the ad ready, and the next onStart
			// shows it.
			if (started)
				showBoot();
		}
	};

	public static void init(Activity activity, boolean testing, Map<String, String> unitIds, String keywords)
	{
		InterstitialController.activity = activity;
		InterstitialController.testing = testing;
		InterstitialController.unitIds = unitIds;
		InterstitialController.keywords = keywords;
	}

	public static void onCreate()
	{
		for (Map.Entry<String, String> unit : unitIds.entrySet())
		{
			Log.v("InterstitialController", "create " + unit.getKey() + " with ID=" + unit.getValue());
			MoPubInterstitial interstitial = new MoPubInterstitial(activity, unit.getValue());
			interstitial.setKeywords(keywords);
			interstitial.setTesting(testing);
			interstitial.setInterstitialAdListener(listener);
			interstitials.put(unit.getKey(), interstitial);
			interstitial.load();
		}
	}

	public static void onStart()
	{
		started = true;
		showBoot();
	}

	public static void onStop()
	{
		started = false;
	}

	public static void onResume()
	{
		// The game is on screen again, so an interstitial still marked as up has closed.
		closeShowing();
	}

	/**
	 * True means an interstitial was marked closed, so the caller should consume the back press.
	 */
	public static boolean onBackPressed()
	{
		return closeShowing();
	}

	public static void onDestroy()
	{
		for (MoPubInterstitial interstitial : interstitials.values())
			interstitial.destroy();
		interstitials.clear();
		showing = null;
	}

	private static void showBoot()
	{
		MoPubInterstitial boot = interstitials.get(testing ? "Beta_Boot" : "Boot");
		// In testing mode the Beta_Boot entry is used; with no such entry, or before it is ready,
		// nothing shows.
		if (!bootShown && boot != null && boot.isReady())
		{
			Log.v("InterstitialController", "show boot interstitial");
			// Set before show, so a later load callback or onStart can't show it a second time.
			bootShown = true;
			showing = boot;
			boot.show();
		}
	}

	private static boolean closeShowing()
	{
		if (showing == null)
			return false;
		Log.v("InterstitialController", "interstitial closed");
		// Reloaded for its next show; bootShown stays true, so showBoot never shows a reloaded
		// boot ad again.
		showing.load();
		showing = null;
		return true;
	}
}

/*
 * Robolectric tests of the flow activity, checked through the lines the stubs log and the heights
 * recorded by ShadowFlow. launch sets the activity up and drains the main looper, so posted
 * interstitial loads have run. log joins ShadowLog entries as "tag: msg" lines, and assertLogged
 * checks substrings of that text. Static fields of flow and InterstitialController outlive a test,
 * so restoreStatics puts them back after each one.
 */
package com.obvilor.flow;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigduckgames.flow.R;
import com.obvilor.ads.InterstitialController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlowTest.ShadowFlow.class)
public class FlowTest
{
	// Records the heights that flow sends to the native game.
	@Implements(flow.class)
	public static class ShadowFlow extends ShadowActivity
	{
		/**
		 * Static and shared by all tests; entries keep call order and are cleared after each test.
		 */
		static final List<Integer> heights = new ArrayList<Integer>();

		@Implementation
		protected static void onAdSizeChanged(int height)
		{
			heights.add(height);
		}
	}

	/**
	 * Without this, a bootShown left true by one test would stop the boot ad in the next.
	 * Reflection reaches the fields even where they are private.
	 */
	@After
	public void restoreStatics() throws Exception
	{
		set(flow.class, "flowDebug", false);
		set(flow.class, "adsDebug", false);
		set(flow.class, "currentStore", 1);
		set(flow.class, "isShowingAds", false);
		set(flow.class, "moPubAdView", null);
		set(flow.class, "maxAdHeightSet", false);
		set(InterstitialController.class, "bootShown", false);
		set(InterstitialController.class, "started", false);
		set(InterstitialController.class, "showing", null);
		ShadowFlow.heights.clear();
	}

	@Test
	public void launchStartsServicesAndShowsBootInterstitialOnce()
	{
		Window window = launch().get().getWindow();
		// Masking ignores other window flags and requires both of these to be set.
		assertEquals(FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON, window.getAttributes().flags & (FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON));
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertLogged("BillingController: restoreTransactions", "setTextField android.widget.EditText", "Crashlytics: start",
				"Crashlytics: setBool Ads=false", "GamesClient: connect", "GamesClient: setGravityForPopups 49", "MoPub: reportAppOpen",
				"create Boot with ID=YOUR_MOPUB_PHONE_BOOT_ID", "create Break with ID=YOUR_MOPUB_PHONE_BREAK_ID",
				"interstitial show unit=YOUR_MOPUB_PHONE_BOOT_ID");
		// Cleared so the checks below see only the second launch: the restore is already recorded
		// and bootShown is still true.
		ShadowLog.clear();
		launch();
		assertFalse(log().contains("restoreTransactions"));
		assertFalse(log().contains("interstitial show"));
	}

	@Test
	public void sessionAndInterstitialsFollowStartAndStop()
	{
		// Stopped before idling, so the load callbacks run while started is false and nothing is
		// shown yet.
		ActivityController<flow> controller = Robolectric.buildActivity(flow.class).create().start().stop();
		idle();
		assertFalse(log().contains("interstitial show"));
		// The boot ad, already ready, is shown on this start; the Flurry lines are multi-line, so
		// they must appear adjacent in the log.
		controller.start();
		assertLogged("Flurry: setContinueSessionMillis 30000\nFlurry: onStartSession YOUR_FLURRY_API_KEY\nFlurry: logEvent session_play\n",
				"flow: onStop\nFlurry: onEndSession", "interstitial show");
		// Resuming marks the shown boot ad closed.
		controller.resume();
		assertLogged("interstitial closed");
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void showAdsOnPhoneMakesOneBannerAndSendsHeights()
	{
		FrameLayout adFrame = launch().get().findViewById(R.id.adFrame);
		showBanner();
		// A second show must not add another banner view.
		showBanner();
		assertEquals(640, adFrame.getLayoutParams().width);
		assertEquals(100, adFrame.getLayoutParams().height);
		assertEquals(1, adFrame.getChildCount());
		assertLogged("MoPub: loadAd unit=YOUR_MOPUB_PHONE_BANNER_ID keywords=appVersion:2.6 testing=false");
		// The exact order of onAdSizeChanged calls across both shows; hiding and showing again
		// adds one more 100.
		assertEquals(Arrays.asList(100, 0, 100), ShadowFlow.heights);
		flow.hideAds();
		idle();
		showBanner();
		assertEquals(Arrays.asList(100, 0, 100, 100), ShadowFlow.heights);
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp")
	public void tabletGetsLeaderboardAndTabletUnits()
	{
		FrameLayout adFrame = launch().get().findViewById(R.id.adFrame);
		showBanner();
		assertEquals(728, adFrame.getLayoutParams().width);
		assertEquals(90, adFrame.getLayoutParams().height);
		assertLogged("loadAd unit=YOUR_MOPUB_TABLET_BANNER_ID", "create Boot with ID=YOUR_MOPUB_TABLET_BOOT_ID",
				"create Break with ID=YOUR_MOPUB_TABLET_BREAK_ID");
	}

	@Test
	public void hideAdsRemovesAndDestroysBanner()
	{
		FrameLayout adFrame = launch().get().findViewById(R.id.adFrame);
		showBanner();
		flow.hideAds();
		idle();
		assertEquals(0, adFrame.getChildCount());
		assertNull(flow.moPubAdView);
		// One string with newlines, so these three lines must be consecutive in the log.
		assertLogged("Crashlytics: setBool Ads=false\nflow: hide mopub ads - java\nMoPub: destroy unit=YOUR_MOPUB_PHONE_BANNER_ID");
	}

	@Test
	public void refreshBannerAdReloadsOnlyAnExistingBanner()
	{
		launch();
		flow.refreshBannerAd();
		assertFalse(log().contains("loadAd"));
		showBanner();
		flow.refreshBannerAd();
		// Splitting on the marker gives 3 pieces for 2 loads: one from showBanner and one from the
		// refresh.
		assertEquals(3, log().split("MoPub: loadAd").length);
	}

	@Test
	public void backPressClosesInterstitialBeforeFinishing()
	{
		flow activity = launch().get();
		// The first press only closes the boot ad shown at launch.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertLogged("interstitial closed");
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyReleasesInterstitialsAndBanner()
	{
		ActivityController<flow> controller = launch();
		showBanner();
		controller.pause().stop().destroy();
		assertNull(flow.moPubAdView);
		assertLogged("interstitial destroy unit=YOUR_MOPUB_PHONE_BOOT_ID", "interstitial destroy unit=YOUR_MOPUB_PHONE_BREAK_ID",
				"MoPub: destroy unit=YOUR_MOPUB_PHONE_BANNER_ID");
	}

	@Test
	public void debugBuildSkipsRestoreAndUsesTestUnits() throws Exception
	{
		set(flow.class, "flowDebug", true);
		set(flow.class, "adsDebug", true);
		launch();
		showBanner();
		assertFalse(log().contains("restoreTransactions"));
		// Testing mode picks the Beta_Boot key, but that key still maps to the phone boot ID.
		assertLogged("create Beta_Boot with ID=YOUR_MOPUB_PHONE_BOOT_ID", "interstitial show unit=YOUR_MOPUB_PHONE_BOOT_ID",
				"loadAd unit=YOUR_MOPUB_TEST_PHONE_BANNER_ID keywords=appVersion:2.6 testing=true");
	}

	@Test
	public void amazonBuildUsesAmazonUnitsAndEvent() throws Exception
	{
		set(flow.class, "currentStore", 2);
		launch();
		showBanner();
		assertLogged("logEvent session_amazon", "create Boot with ID=YOUR_MOPUB_AMAZON_PHONE_BOOT_ID",
				"create Break with ID=YOUR_MOPUB_AMAZON_PHONE_BREAK_ID", "loadAd unit=YOUR_MOPUB_AMAZON_PHONE_BANNER_ID");
	}

	private static ActivityController<flow> launch()
	{
		ActivityController<flow> controller = Robolectric.buildActivity(flow.class).setup();
		idle();
		return controller;
	}

	private static void showBanner()
	{
		flow.showAds();
		idle();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String log()
	{
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			log.append(item.tag).append(": ").append(item.msg).append('\n');
		return log.toString();
	}

	private static void assertLogged(String... lines)
	{
		String log = log();
		for (String line : lines)
			assertTrue(line, log.contains(line));
	}

	private static void set(Class<?> type, String name, Object value) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// The null target works because the fields are static; primitives arrive boxed and are
		// unboxed by set.
		field.set(null, value);
	}
}

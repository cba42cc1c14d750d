/*
 * Runs the flow activity through its whole lifecycle and prints what happens instead of asserting.
 * The log goes to stdout, and optional resource qualifiers come from the qualifiers system
 * property. It shows the banner and prints the frame size, then refreshes and hides it, presses
 * back until the activity finishes, and tears it down.
 */
package com.obvilor.flow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.bigduckgames.flow.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Runs the game activity as Android and the native game would: mvn -B test -Dtest=FlowStart
@RunWith(RobolectricTestRunner.class)
public class FlowStart
{
	@Test
	public void run()
	{
		ShadowLog.stream = System.out;
		String qualifiers = System.getProperty("qualifiers");
		// An unset or empty property keeps Robolectric's default device configuration.
		if (qualifiers != null && !qualifiers.isEmpty())
			RuntimeEnvironment.setQualifiers(qualifiers);
		ActivityController<flow> controller = Robolectric.buildActivity(flow.class).setup();
		// Runs the main-looper posts, such as interstitial load callbacks that can show the boot
		// ad.
		shadowOf(Looper.getMainLooper()).idle();

		flow.showAds();
		shadowOf(Looper.getMainLooper()).idle();
		FrameLayout adFrame = controller.get().findViewById(R.id.adFrame);
		System.out.println("Ad frame " + adFrame.getLayoutParams().width + "x" + adFrame.getLayoutParams().height
				+ " pixels, banner shown: " + (adFrame.getChildCount() > 0));
		flow.refreshBannerAd();
		flow.hideAds();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Banner shown: " + (adFrame.getChildCount() > 0));

		// The first press can be taken by an open interstitial, as FlowTest checks, so pressing
		// repeats until the activity finishes.
		while (!controller.get().isFinishing())
			controller.get().onBackPressed();
		System.out.println("Activity finishing");
		controller.pause().stop().destroy();
	}
}

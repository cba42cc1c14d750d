// Stand-in for MoPub's banner view (ad services are not rebuilt): it serves a blank ad, a
// placeholder of one solid colour the size of the frame it is added to.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout
{
	public interface BannerAdListener
	{
		void onBannerLoaded(MoPubView banner);
		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
		void onBannerClicked(MoPubView banner);
		void onBannerExpanded(MoPubView banner);
		void onBannerCollapsed(MoPubView banner);
	}

	private String adUnitId;
	private String keywords;
	private boolean testing;
	private BannerAdListener listener;

	public MoPubView(Context context)
	{
		super(context);
		setBackgroundColor(Color.rgb(255, 160, 0));
	}

	public void setAdUnitId(String adUnitId)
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

	public void setBannerAdListener(BannerAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd()
	{
		// The loaded callback runs at once inside this call, once per call, while MoPub reports a
		// load later after a network request.
		Log.v("MoPub", "loadAd unit=" + adUnitId + " keywords=" + keywords + " testing=" + testing);
		if (listener != null)
			listener.onBannerLoaded(this);
	}

	public void destroy()
	{
		Log.v("MoPub", "destroy unit=" + adUnitId);
		listener = null;
	}

	/**
	 * Sizes come from the parent frame's layout params, not from a served ad as in MoPub, so a
	 * view without a parent View fails here.
	 */
	public int getAdWidth()
	{
		return toDips(((View) getParent()).getLayoutParams().width);
	}

	public int getAdHeight()
	{
		return toDips(((View) getParent()).getLayoutParams().height);
	}

	private int toDips(int pixels)
	{
		// Adding 0.5 before truncating rounds half up: 100 px at density 2 gives 50, 101 px gives
		// 51, and a MATCH_PARENT of -1 gives 0.
		return (int) (pixels / getResources().getDisplayMetrics().density + 0.5f);
	}
}

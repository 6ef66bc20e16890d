// Stand-in for the Tappx interstitial: there is no ad network here, so it shows no ad.
package com.tappx;

import android.app.Activity;

public class TAPPXAdInterstitial
{
	public static void ConfigureAndShow(Activity activity, String key)
	{
	}
}

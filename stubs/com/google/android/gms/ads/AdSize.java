// Stand-in for the ad network's banner size: only the size this app asks for.
package com.google.android.gms.ads;

public final class AdSize
{
	/** Full screen width, 50 dp high. */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	AdSize(int heightDp)
	{
		this.heightDp = heightDp;
	}
}

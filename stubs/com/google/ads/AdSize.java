// Stand-in for the ad library (a banner size); not the library itself.
package com.google.ads;

public class AdSize {
	/**
	 * This banner size carries no width or height, unlike the library's banner size, which is 320
	 * by 50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}

// Stand-in for the ad library (an ad request); not the library itself.
package com.google.ads;

/** A request for an ad; it only keeps whether it is a test request. */
public class AdRequest {
	public boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}

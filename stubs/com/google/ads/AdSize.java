package com.google.ads;

/**
 * Stand-in for the ad service's banner size (the ad service is not rebuilt here): only the BANNER
 * size that the screens ask for, in dip.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int larghezza;
	private final int altezza;

	public AdSize(int larghezza, int altezza) {
		this.larghezza = larghezza;
		this.altezza = altezza;
	}

	public int getWidth() {
		return larghezza;
	}

	public int getHeight() {
		return altezza;
	}
}

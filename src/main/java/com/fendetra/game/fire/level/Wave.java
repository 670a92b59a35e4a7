package com.fendetra.game.fire.level;

/**
 * count defaults to 2 and interval to 0 until set.
 */
public class Wave {
	public int count = 2;
	public float interval = 0.0f;
	
	public int getCount() {
		return count;
	}

	public void setInterval(float interval) {
		this.interval = interval;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public float getInterval() {
		return interval;
	}
	
}

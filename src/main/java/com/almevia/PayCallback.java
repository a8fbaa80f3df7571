package com.almevia;

public interface PayCallback {
	/** result is 1 when paid, 0 when not. */
	void payFinish(int result, String orderId);
}

/*
 * Receives a channel login's or account switch's outcome. PlatformHelper passes the platform name
 * as sdktype.
 */
package com.almevia;

public interface LoginCallback {
	void loginSuccess(String playerId, String token, String sdktype);

	void loginFail(String msg);
}

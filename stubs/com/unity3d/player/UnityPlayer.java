package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine, which can't be had here: a message to the game is one log line.
 */
public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + " " + method + " " + message);
	}
}

/*
 * Hands the activity and each of its lifecycle events to MyPlatform's static methods, which the
 * tests see reaching the channel SDK in the same order. Every override calls super first and
 * MyPlatform second, so MyPlatform always sees a state the framework has already entered. In
 * onDestroy this means the activity is already torn down when MyPlatform.onDestory runs.
 */
package com.almevia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: starts MyPlatform and forwards its lifecycle to it.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyPlatform.Init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MyPlatform.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyPlatform.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MyPlatform.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MyPlatform.onStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyPlatform.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyPlatform.onDestory(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MyPlatform.onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		MyPlatform.onActivityResult(this, requestCode, resultCode, data);
	}
}

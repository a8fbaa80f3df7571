/*
 * Bridges a Unity game to Android platform services through static methods, most taking a string
 * (often JSON) and returning a string. Init must run first: it stores the activity and builds the
 * PlatformHelper that login, payment, account, exit, config and lifecycle calls delegate to, then
 * starts the analytics helpers and the advertising-id lookup. Results that arrive later (login,
 * account switch, payment) go back to Unity as JSON through doCallback, addressed by the
 * "object:method" string the request supplied. Role, level and tutorial events fan out to
 * TalkingData, AppsFlyer and JediDataHelper, while device ids are cached in static fields and
 * local storage.
 */
package com.almevia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.expansion.downloader.CustomObbVersionCode;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.vending.expansion.downloader.Helpers;
import com.almevia.jedidata.DeviceInfo;
import com.almevia.notification.FcmManager;
import com.unity3d.player.UnityPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPlatform {
	/**
	 * Assigned only in Init, and nearly every delegating method below dereferences it, so calling
	 * any of them before Init throws a NullPointerException.
	 */
	public static PlatformHelperBase 	sPlatformHelper;
	public static Activity 				sActivity;
	
	private static View 			sViewSplash;
	private static View 			sViewSplashFangCengMi;
    /**
     * Wall-clock time taken at the start of Init; gameInitSuccess subtracts it to get the startup
     * duration.
     */
    private static long sLaunchTimeMillis;
    /**
     * Milliseconds from Init to gameInitSuccess; stays 0 until gameInitSuccess runs, so
     * getInitTimeMillis returns "0" before then.
     */
    private static long sInitTimeMillis;
	
	private static String deviceUUID = null;
	/**
	 * Filled by the advertising-id thread through setDeviceADID; getDeviceId falls back on it when
	 * no id is stored yet.
	 */
	private static String deviceADID = null;
	/**
	 * Cache for getDeviceIdfa; while it is null, each call to getDeviceIdfa starts a new lookup
	 * thread.
	 */
	private static String deviceAAID = null;

	@SuppressLint("NewApi")
	public static void Init(final Activity activity) {
		
		// Built before anything else; getDevicePushId later reads the token back through
		// FcmManager.getInstance().
		new FcmManager(activity);


        // Taken before the helpers are set up, so the measured init time includes all SDK setup
        // below.
        sLaunchTimeMillis = System.currentTimeMillis();
		
		sActivity = activity;
		sPlatformHelper = new PlatformHelper();
		
		// Must precede the TalkingData setup, which asks this helper for its channel.
		sPlatformHelper.init(sActivity);
		
		// init TalkingData
		TalkingDataHelper.init(activity, sPlatformHelper.getTalkingDataChannel());
		
		// init AppsFlyer
		new AppsFlyerHelper(activity);

		// fetch advertising id in the background
		getDeviceIdfa(null);
		
		// Runs last because it needs the platform name, which only the initialized helper can
		// supply.
		JediDataHelper.getsInstance().init(activity, PlatformGetName(null));
	}

	// PlatformInitNaverCafe(string):null
	public static void PlatformInitNaverCafe(String str_a) {
		// The flag is set on the UI thread and only ever becomes true; nothing here resets it.
		sActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (!sNaverCafeOpen) {
					sNaverCafeOpen = true;
				}
			}
		});
	}

	// PlatformOpenNaverCafe(string):null
	public static void PlatformOpenNaverCafe(String str_a) {}


	// PlatformShareScreenshots(string):null
	public static void PlatformShareScreenshots(String str_a) {}

	private static boolean sNaverCafeOpen = false;

	public static void callScreenShot() { //Unity 타입
		// Sends an empty message to method PlatformShareScreenshots on the Unity object "main",
		// using the same "object:method" form that doCallback splits.
		doCallback("main:PlatformShareScreenshots", "");
	}
	
	// PlatformGetName(string):string
	public static String PlatformGetName(String str_a) {
		return sPlatformHelper.getPlatformName(str_a);
	}
	
	// PlatformGetChannel(string):string
	public static String PlatformGetChannel(String str_a) {
		return sPlatformHelper.getPlatformChannel(str_a);
	}

	// PlatfromSwitchAccountWithChannel(string str_a):string
	public static String PlatfromSwitchAccountWithChannel(String str_a) throws JSONException {
		// Delegates unchanged, so the payload needs the same "callback" key as
		// PlatformSwitchAccount.
		return PlatformSwitchAccount(str_a);
	}

	// PlatformLoginWithChannel(string str_a):string
	public static String PlatformLoginWithChannel(String str_a) throws JSONException {
		return PlatformLogin(str_a);
	}
	
	// PlatformLogin(string str_a):string
	// json str_a declare: 
	//@{
	//"callback": "main:OnPlatformLoginCallback"
	//}
	public static String PlatformLogin(String str_a) throws JSONException {
		// getJsonObjectFromString returns null when parsing fails, and the getString on the next
		// line then throws before the helper is called.
		JSONObject oJson = getJsonObjectFromString(str_a);
		final String callbackStr = oJson.getString("callback");
		// Returns "" at once; the real result reaches Unity later through the callback. On success
		// the JSON carries code 1, with sdktype copied into both login_type and login_channel. On
		// failure the message is only logged, so Unity gets no callback.
		sPlatformHelper.doLogin(str_a, new LoginCallback() {
			@Override
			public void loginSuccess(String playerId, String token, String sdktype) {
				
				JSONObject oJson = new JSONObject();
				try {
					oJson.put("code", 1);
					oJson.put("login_id", playerId);
					oJson.put("login_session", token);
					oJson.put("login_type", sdktype);
					oJson.put("login_channel", sdktype);
					oJson.put("msg", "success");
					
					doCallback(callbackStr, oJson.toString());
					
	                // The true flag marks a first login; PlatformSwitchAccount passes false for
	                // the same event.
	                CustomLoginTracker.trackEvent(sActivity, "sdkLoginSuc", playerId, true);
	                
	                // Called only on this path; an account switch does not report a login to
	                // JediDataHelper.
	                JediDataHelper.getsInstance().PlatformLoginSuccess(playerId);
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}

			@Override
			public void loginFail(String msg) {
				Log.e("MyPlatform", msg);
			}
		});
		
		return "";
	}
	
	// PlatformSwitchAccountWithChannel(string str_a):string
	public static String PlatformSwitchAccountWithChannel(String str_a) throws JSONException {
		return PlatformSwitchAccount(str_a);
	}
	
	// SwitchChannelAccountInGame(string str_a):string
	public static String SwitchChannelAccountInGame(String str_a) throws JSONException {
		return PlatformSwitchAccount(str_a);
	}
	
	// PlatformSwitchAccount(string str_a):string
	// json str_a declare: 
	//@{
	//"callback": "main:OnPlatformLoginCallback",
	//}
	public static String PlatformSwitchAccount(String str_a) throws JSONException {
		JSONObject oJson = getJsonObjectFromString(str_a);
		final String callbackStr = oJson.getString("callback");
		// Same flow and reply format as PlatformLogin, but the tracking flag is false and
		// JediDataHelper is not told of the new login.
		sPlatformHelper.doSwitchAccount(str_a, new LoginCallback() {
			@Override
			public void loginSuccess(String playerId, String token, String sdktype) {
				
				JSONObject oJson = new JSONObject();
				try {
					oJson.put("code", 1);
					oJson.put("login_id", playerId);
					oJson.put("login_session", token);
					oJson.put("login_type", sdktype);
					oJson.put("login_channel", sdktype);
					oJson.put("msg", "success");
					
					doCallback(callbackStr, oJson.toString());
					
	                CustomLoginTracker.trackEvent(sActivity, "sdkLoginSuc", playerId, false);
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
			}

			@Override
			public void loginFail(String msg) {
				Log.e("MyPlatform", msg);
			}
		});


		return "";
	}
	
	// PlatformLogEvent(string str_a):string
	// json str_a declare: 
	//@{
	//"eventName": "LOCK_CLICK",
	//"extra": "{}"
	//}
	public static String PlatformLogEvent(String str_a) throws JSONException {
		// Both keys must be present, or getString throws JSONException to the caller.
		JSONObject oJson = getJsonObjectFromString(str_a);
		String eventName = oJson.getString("eventName");
		String extra = oJson.getString("extra");
		
		
		return "";
	}
	
	// PlatformPay(string str_a):string
	// json str_a declare: 
	//@{
	//"callback": "main:OnPlatformPayCallback",
	//"otherParams": "{...}"
	//}

	public static String PlatformPay(String str_a) throws JSONException {
		JSONObject oJson = getJsonObjectFromString(str_a);
		final String callbackStr = oJson.getString("callback");
		String payJson = oJson.getString("otherParams");
		// Only the otherParams string reaches the helper, not the whole request. The helper's
		// result code goes back as "code" and the order id as "msg".
		sPlatformHelper.doPay(payJson, new PayCallback() {
			
			@Override
			public void payFinish(int result, String orderId) {
				JSONObject oJson = new JSONObject();
				try {
					oJson.put("code", result);
					oJson.put("msg", orderId);
					
					doCallback(callbackStr, oJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				} 
			}
		});
		
		return "";
	}

	// doChannelLogout(string str_a):string
	public static String doChannelLogout(String str_a) {
		return sPlatformHelper.doChannelLogout(str_a);
	}

	// PlatformSubmitUinfo(string str_a):string
	// json str_a declare: 
	//@{
	//"login_id": "...",
	//"server_id": "s1",
	//"server_name": "S1",
	//"role_id": 123456,
	//"role_name": "...",
	//"role_level": 5,
	//"role_vip": 5
	//}
	public static String PlatformSubmitUinfo(
			String jsonString) {
		try {
			// Any missing key or wrong type throws and jumps to the catch, skipping every step
			// after it. For example, a missing login_id still lets TalkingData, the helper and
			// AppsFlyer run, but JediDataHelper.enterGame is never called.
			JSONObject jo = new JSONObject(jsonString);
			String serverId = jo.getString("server_id");
			String serverName = jo.getString("server_name");
			int roleId = jo.getInt("role_id");
			int roleLevel = jo.getInt("role_level");
			int roleVip = jo.getInt("role_vip");
			String roleName = jo.getString("role_name");
			
			
			// The account key joins server and role id with an underscore: server_id "s1" and
			// role_id 123456 give "s1_123456".
			TalkingDataHelper.setAccount(String.format("%s_%d", serverId, roleId));
			TalkingDataHelper.setGameServer(serverName);
			TalkingDataHelper.setLevel(roleLevel);
			
			sPlatformHelper.submitUinfo(jo);
			
			AppsFlyerHelper.getInstance().trackRegister();
			AppsFlyerHelper.getInstance().trackLogin();
			AppsFlyerHelper.getInstance().trackLevel(roleLevel);
			
			String loginId = jo.getString("login_id");
			// Role id and VIP level are turned into strings here, while the level stays an int.
			JediDataHelper.getsInstance().enterGame(loginId, serverId, String.valueOf(roleId), roleLevel, String.valueOf(roleVip), roleName);
		} catch (JSONException e) {
			e.printStackTrace();
		} 

		return "";
	}

	// PlatformCreateUinfo(string str_a):string
	// json str_a declare: 
	//@{
	//"login_id": "...",
	//"server_id": "s1",
	//"server_name": "S1",
	//"role_id": 123456,
	//"role_name": "...",
	//"role_level": 5
	//}
	@SuppressLint("NewApi")
	public static String PlatformCreateUinfo(String jsonString) {
		try {
			// Mirrors PlatformSubmitUinfo without role_vip, and ends in createRole rather than
			// enterGame; a parse error likewise skips every later step.
			JSONObject jo = new JSONObject(jsonString);
			String serverId = jo.getString("server_id");
			String serverName = jo.getString("server_name");
			int roleId = jo.getInt("role_id");
			int roleLevel = jo.getInt("role_level");
			String roleName = jo.getString("role_name");
			
			
			TalkingDataHelper.setAccount(String.format("%s_%d", serverId, roleId));
			TalkingDataHelper.setGameServer(serverName);
			TalkingDataHelper.setLevel(roleLevel);
			
			sPlatformHelper.createUinfo(jo);
			
			AppsFlyerHelper.getInstance().trackRegister();
			AppsFlyerHelper.getInstance().trackLogin();
			AppsFlyerHelper.getInstance().trackLevel(roleLevel);
			
			String loginId = jo.getString("login_id");
			
			JediDataHelper.getsInstance().createRole(loginId, serverId, String.valueOf(roleId), roleLevel);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		return "";
	}
	
	// PlatformCompleteGuide(string str_a):string
	public static String PlatformCompleteGuide(String str_a) {
		AppsFlyerHelper.getInstance().trackTutorialCompletion();
		return "";
	}
	
	// gameInitSuccess(string str_a):string
	@SuppressLint("NewApi")
	public static String gameInitSuccess(String str_a) {


        // Elapsed time since Init: a launch at 10000 ms and this call at 13500 ms store 3500.
        sInitTimeMillis = System.currentTimeMillis() - sLaunchTimeMillis;
		
        CustomLoginTracker.trackEvent(sActivity, "gameInitSuc", "", false);
        
		return "";
	}

    public static String getInitTimeMillis(String str_a) {
        return String.valueOf(sInitTimeMillis);
    }
	
	// PlatformIsNeedSdkExit(string str_a):string
	public static String PlatformIsNeedSdkExit(String str_a) {
		return sPlatformHelper.PlatformIsNeedSdkExit(str_a);
	}
	
	// PlatformDoSdkExit(string str_a):null
	public static String PlatformDoSdkExit(String str_a) {
		sPlatformHelper.PlatformDoSdkExit(str_a);
		return null;
	}

	// PlatformOpenKefu(string jsonStr):string
	public static String PlatformOpenKefu(String jsonStr) {
		try {
			JSONObject jo = new JSONObject(jsonStr);
			Iterator<String> iter = jo.keys();
			// Each key of the input becomes an extra query pair, so {"uid":"a b"} appends
			// "&uid=a+b". Values are URL-encoded with the platform default charset, keys are not.
			String pstr = "";
			while (iter.hasNext()) {
				String key = iter.next();
				pstr += "&" + key + "=" + URLEncoder.encode(jo.getString(key));
			}
			String lang = Locale.getDefault().getLanguage();
			String country = Locale.getDefault().getCountry();
			
			String url = "https://gate.support.example/gate.php?";
			// The extra pairs from the loop come last, after country. The device model is encoded,
			// but the platform name, device id, language and screen size go in as they are.
			url += String.format("pid=YOUR_PID&token=YOUR_TOKEN&uos=android&uphone=%s&platform=%s&deviceId=%s&lang=%s&resolution=%s&country=%s%s", URLEncoder.encode(getDeviceModel(null)), 
					PlatformGetName(null), getDeviceId(null), lang, DeviceInfo.getScreenSize(sActivity), country, pstr);
			// The page opens in the app's own WebViewActivity, not an external browser.
			openUrl(url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	public static String getPlatformOS(String any) {
		return "android";
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}
	
	// getDeviceModel(string str_a):string
	public static String getDeviceModel(String str_a) {
		return AppUtils.getDeviceModel(sActivity);
	}
	
	public static String getDevicePushId(String str_a) {
		String token = FcmManager.getInstance().getNotificationDeviceId();
		// Every call also passes the current token to JediDataHelper.
		JediDataHelper.getsInstance().setPushId(token);
		return token;
	}
	
	// getDeviceId(string str_a):string
	public static String getDeviceId(String str_a) {
		// A stored id wins and is returned as is. Only when none is stored is the advertising id
		// used and saved, so the first id saved stays fixed for later calls.
		deviceUUID = LocalStorage.getString(sActivity, "p24_myDeviceId");
		if (deviceUUID == null) {
			// This is whatever the background lookup has set so far, which may still be null if it
			// has not finished.
			deviceUUID = getDeviceADID();
			LocalStorage.setString(sActivity, "p24_myDeviceId", deviceUUID);
		}
		
		return deviceUUID;
	}

	// getPackageName(string str_a):string
	public static String getPackageName(String str_a) {
		return AppUtils.getPackageName(sActivity);
	}
	
	// getDeviceImei(string str_a):string
	public static String getDeviceImei(String str_a) {
		// Returns the stored device id rather than any hardware identifier.
		return getDeviceId("");
	}
	
	// getLanguage(string str_a):string
	public static String getLanguage(String str_a) {
		return AppUtils.getLanguage().toLowerCase();
	}
	
	// openUrl(string url):string
	public static String openUrl(String url) {
		// Always returns "", so the caller cannot learn whether the activity started.
		Intent intent = new Intent(sActivity, WebViewActivity.class);
		intent.putExtra("url", url);
		sActivity.startActivity(intent);
		
		return "";
	}
	
	// getMainServerUrl(string str_a):string
	public static String getMainServerUrl(String str_a) {
		return sPlatformHelper.getMainServerUrl();
	}

	// getDeviceIdfa(string str_a):string
	public static String getDeviceIdfa(String str_a) {
		if (deviceAAID == null) {
			try {
				// The lookup runs on its own thread because the advertising-id client blocks. It
				// stores the id in deviceAAID, passes it to JediDataHelper and copies it into
				// deviceADID for getDeviceId.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							deviceAAID = AdvertisingIdClient.getAdvertisingIdInfo(sActivity).getId();
							
							JediDataHelper.getsInstance().setDeviceADID(deviceAAID);
							setDeviceADID(deviceAAID);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();		
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The thread has only just started, so the value read here may still be null. In that
			// case "" is returned, and later calls return the cached id once the thread has set
			// it.
			if (deviceAAID == null) return "";
			else return deviceAAID;
		}
		else {
			return deviceAAID;
		}
	}
	
	public static void setDeviceADID(String id) {
		deviceADID = id;
	}

	public static String getDeviceADID() {
		return deviceADID;
	}
	
	// doPackageUpdate(string str_a):string
	// json str_a declare: 
	//@{
	//url: '', //下载地址
	//mode: '', //下载模式：1:apk下载， 2:网页下载
	//force: 1，//更新模式
	//}
	public static String doPackageUpdate(String str_a) {
		try {
			JSONObject oJson = new JSONObject(str_a);
			String url = oJson.getString("url");
			int mode = oJson.getInt("mode");
			int force = oJson.getInt("force");
			
			// Mode 1 maps to "apk", 2 to "web" and any other number to "other"; force is passed
			// through unchanged.
			String updateMode = mode == 1?"apk":mode==2?"web":"other";
			AppUpdate appUpdate = new AppUpdate(sActivity);
			appUpdate.callUpdate(url, updateMode, null, force, null);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		return "";
	}
	
	// PlatformInit(string str_a):string
	public static String PlatformInit(String str_a) {
		return "";
	}

	public static String PlatformIsCoverRelogin(String str_a) {
		return "0";
	}

    /**
     * Returns null instead of throwing when the string is not valid JSON, so callers that
     * dereference the result throw a NullPointerException.
     */
    private static JSONObject getJsonObjectFromString(String jsonStr) {
    	JSONObject oJson = null;
		try {
			oJson = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	return oJson;
    }
    
 
    private static void doCallback(String callbackPath, String msg) {
    	// Splits on every colon, but only the first two parts are used:
    	// "main:OnPlatformPayCallback" sends to object "main", method "OnPlatformPayCallback". A
    	// string without a colon is logged and dropped.
    	String[] callbackPathSplit = callbackPath.split(":");
    	if (callbackPathSplit.length < 2) {
    		Log.e("MyPlatform", "callback str:" + callbackPath + " error");
    		return;
    	}
    	
    	UnityPlayer.UnitySendMessage(callbackPathSplit[0], callbackPathSplit[1], msg);
    }
    
    
    
    /**
     * Each lifecycle forwarder passes straight to the helper, so the host activity should call
     * them only after Init.
     */
    public static void onStart(Activity activity) {
    	sPlatformHelper.onStart(activity);
    }
    
    public static void onResume(Activity activity) {
    	sPlatformHelper.onResume(activity);
    }

    public static void onRestart(Activity activity) {
    	sPlatformHelper.onRestart(activity);
    }

    public static void onStop(Activity activity) {
    	sPlatformHelper.onStop(activity);
    }

    public static void onPause(Activity activity) {
    	sPlatformHelper.onPause(activity);
    }

    public static void onDestory(Activity activity) {
    	sPlatformHelper.onDestory(activity);
    }
    
    public static void onNewIntent(Activity activity, Intent intent) {
    	sPlatformHelper.onNewIntent(activity, intent);
    }
    
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sPlatformHelper.onActivityResult(activity, requestCode, resultCode, data);
    }
    
	private static void addSplashView(Activity activity) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is looked up by resource name at run time, so a missing "activity_splash"
		// layout shows up only when this runs.
		sViewSplash = inflater.inflate(AppUtils.getLayoutId(activity, "activity_splash"), null);
		
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		activity.addContentView(sViewSplash, param);
	}
	
	private static void hideSplashView() {
		sViewSplash.setVisibility(View.INVISIBLE);
	}

	private static void addSplashViewFangCengMi(Activity activity) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sViewSplashFangCengMi = inflater.inflate(AppUtils.getLayoutId(activity, "activity_splash_1"), null);
		
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		activity.addContentView(sViewSplashFangCengMi, param);
		// Hides the first splash view as this one appears, so addSplashView must have run first or
		// sViewSplash is null here.
		sViewSplash.setVisibility(View.INVISIBLE);
		// A Handler built with no arguments uses the calling thread's looper, so this must run on
		// a thread that has one. The second splash view is hidden after 1000 ms.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				hideSplashViewFangCengMi();
			}
		}, 1000);
	}
	
	private static void hideSplashViewFangCengMi() {
		// Switching to the UI thread lets this be called from any thread, since views may only
		// change on the UI thread.
		sActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				sViewSplashFangCengMi.setVisibility(View.INVISIBLE);
			}
		});
	}

	public static String getLogoType(String str_a) {
		return sPlatformHelper.getLogoType(str_a);
	}

	public static String getGameConfig(String confName) {
		// Fixed answers for the four known names; any other name returns "".
		if (confName.equals("Oversea")) {
			return "1";
		}
		else if (confName.equals("NeedSdkExit")) {
			return "0";
		}
		else if (confName.equals("CoverRelogin")) {
			return "0";
		}
		else if (confName.equals("LogoType")) {
			return "2";
		}
		return "";
	}
	
	public static String getAppCountry(String str_a) {
		return Locale.getDefault().getCountry();
	}

	public static String getSDKConfig(String str_a) {
		String lang = AppUtils.getLanguage();
		
		// Built by string joining: a language of "en" gives {"DefaultLang":"en","LangMode":0}.
		return "{\"DefaultLang\":\"" + lang + "\",\"LangMode\":0}";
	}
	
	public static String getClipBoardString(String str_a) {
		ClipboardManager c = (ClipboardManager)sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		if (c != null && c.hasPrimaryClip()) {
	        // Only plain-text clips are read, and only their first item; any other clip, or an
	        // empty clipboard, returns "".
	        if (c.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
	            ClipData data = c.getPrimaryClip();
	            ClipData.Item item = data.getItemAt(0);
	            return item.getText().toString();
	        }
		}
		
		return "";
	}
	
	public static String onGameLogout(String str_a) {
		return null;
	}
	
	public static void logThirdPay(String jsonStr) {
		try {
			JSONObject jo = new JSONObject(jsonStr);
			int usd = jo.getInt("usd");
			String channel = jo.getString("channel");
			
			// Purchases of 0 USD or less are skipped. Any parse error, including a missing "usd"
			// or "channel" key, is caught and only printed.
			if (usd > 0)
				AppsFlyerHelper.getInstance().trackPurchase(usd, "USD", channel);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String afLogEvent(String str_a) {
		try {
			JSONObject oJson = getJsonObjectFromString(str_a);
			String eventName = oJson.getString("eventName");
			String eventValue = oJson.getString("eventValue");
            // The pair is tracked only once per install: after the first send, the joined key
            // (eventName "level" with value "5" gives "level5") is marked true in local storage,
            // and repeats are ignored.
            if (!LocalStorage.getBoolean(sActivity, eventName+eventValue)) {
                AppsFlyerHelper.getInstance().trackEvent(eventName, eventValue);
                LocalStorage.setBoolean(sActivity,eventName+eventValue,true);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return "";
	}

	/* 复制资源文件 */
	public static void copyAssetBundleZip(String path) {
		AssetManager assManager = null;
		InputStream in = null;
		FileOutputStream ou = null;
		try {
			int count = 0;
			// Copies in 2048-byte chunks, writing only the bytes each read returned, until read
			// gives -1.
			byte[] buffer = new byte[2048];

			assManager = sActivity.getAssets();
			
			in = assManager.open("AssetBundle.zip");
			ou = new FileOutputStream(path);
			
			while ((count = in.read(buffer)) != -1) {
				ou.write(buffer, 0, count);
			}
			
			ou.flush();

		} catch (IOException e) {
			// Errors are printed and swallowed, so the caller cannot tell a failed copy from a
			// successful one.
			e.printStackTrace();
		} finally {
			try {
				// Each stream is closed only if it was opened; both are closed in the finally
				// block, so this runs even after a failed read.
				if (in != null) {
					in.close();
				}
				if (ou != null) {
					ou.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static String getObbFilePath() {
		int version = CustomObbVersionCode.getObbFileVersion(sActivity);
		// The true argument asks for the main expansion file name for that version;
		// generateSaveFileName then joins it with the expansion storage directory.
		String fileName = Helpers.getExpansionAPKFileName(sActivity, true, version);
		return Helpers.generateSaveFileName(sActivity, fileName);
	}
}

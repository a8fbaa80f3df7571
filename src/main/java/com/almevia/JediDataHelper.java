/*
 * Builds JSON reports of login, role entry and role creation and posts them to the collector URL
 * from the manifest's jedidata_url. getsInstance lazily creates one shared instance. init must run
 * before any report, because post reads the activity for the screen size and the URL that init
 * sets. The ad id and push id setters only affect later reports. post copies their current values
 * into the object on the calling thread, before the network thread starts.
 */
package com.almevia;

import android.app.Activity;
import android.util.Log;

import com.almevia.jedidata.DeviceInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports to the JediData collector: each report is one JSON object, the event's name and
 * arguments with the common fields, posted on a background thread to the manifest's jedidata_url.
 */
public class JediDataHelper {
	private static JediDataHelper sInstance;
	private Activity mActivity;
	private String mPlatformName;
	private String mUrl;
	private String mDeviceADID = "";
	private String mPushId = "";

	public static synchronized JediDataHelper getsInstance() {
		if (sInstance == null) {
			sInstance = new JediDataHelper();
		}
		return sInstance;
	}

	public void init(Activity activity, String platformName) {
		mActivity = activity;
		mPlatformName = platformName;
		mUrl = AppUtils.getMetaData(activity, "jedidata_url");
	}

	public void PlatformLoginSuccess(String playerId) {
		post("login", "player_id", playerId);
	}

	public void enterGame(String loginId, String serverId, String roleId, int roleLevel, String roleVip, String roleName) {
		post("enter_game", "login_id", loginId, "server_id", serverId, "role_id", roleId, "role_level", roleLevel,
				"role_vip", roleVip, "role_name", roleName);
	}

	public void createRole(String loginId, String serverId, String roleId, int roleLevel) {
		post("create_role", "login_id", loginId, "server_id", serverId, "role_id", roleId, "role_level", roleLevel);
	}

	public void setPushId(String pushId) {
		mPushId = pushId;
	}

	public void setDeviceADID(String deviceADID) {
		mDeviceADID = deviceADID;
	}

	/** keyValues: the event's arguments as key, value, key, value, ... */
	private void post(String event, Object... keyValues) {
		final JSONObject report = new JSONObject();
		try {
			report.put("event", event);
			// Pairs follow the same layout as AppsFlyerHelper.logEvent, so an odd count throws
			// ArrayIndexOutOfBoundsException.
			for (int i = 0; i < keyValues.length; i += 2) {
				report.put((String) keyValues[i], keyValues[i + 1]);
			}
			report.put("platform", mPlatformName);
			report.put("device_model", AppUtils.getDeviceModel(mActivity));
			report.put("screen_size", DeviceInfo.getScreenSize(mActivity));
			report.put("ad_id", mDeviceADID);
			report.put("push_id", mPushId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Copied into a final local so the thread posts to the URL in effect when post was called,
		// even if init runs again meanwhile.
		final String url = mUrl;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					// Asking for output makes HttpURLConnection send the body as a POST.
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json");
					OutputStream out = connection.getOutputStream();
					out.write(report.toString().getBytes("UTF-8"));
					out.close();
					// Reading the code waits for the response. Any answer other than 200 is only
					// logged and is not retried.
					int code = connection.getResponseCode();
					connection.disconnect();
					if (code != HttpURLConnection.HTTP_OK) {
						Log.e("JediData", "post " + report + " answered " + code);
					}
				} catch (IOException e) {
					Log.e("JediData", "post " + report + " failed: " + e);
				}
			}
		}).start();
	}
}

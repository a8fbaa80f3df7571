/*
 * Robolectric tests that call MyPlatform's static entry points as the engine would and check what
 * comes out. Engine messages, channel SDK calls and analytics calls are read back from the
 * captured log, and reports are read from the JediData collector running in the same process. Each
 * test gets a fresh MainActivity from start(). The tests that compare whole log lists rely on the
 * log starting empty for each test. The collector's events are never cleared here, so lookups
 * search for a value unique to the test.
 */
package com.almevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.almevia.jedidata.DeviceInfo;
import com.channel.sdk.ChannelSdk;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jedidata.server.JediDataServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** What MyPlatform does for the game, called as the game calls it, on MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MyPlatformTest {
	/**
	 * Static so the collector's port is bound only once, however many tests (and UnityExample)
	 * call start.
	 */
	private static boolean sCollectorStarted;
	private ActivityController<MainActivity> mController;
	private MainActivity mActivity;

	/** Starts the JediData collector at the manifest's port, then MainActivity. */
	static ActivityController<MainActivity> start() throws Exception {
		if (!sCollectorStarted) {
			// The port comes from the same jedidata_url that JediDataHelper posts to, so the
			// reports land in this server.
			JediDataServer.start(new URL(AppUtils.getMetaData(RuntimeEnvironment.getApplication(), "jedidata_url")).getPort());
			sCollectorStarted = true;
		}
		// setup runs create, start and resume, so the SDK has already logged init, onStart and
		// onResume when a test begins.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Before
	public void setUp() throws Exception {
		mController = start();
		mActivity = mController.get();
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The last message the engine got for "object method". */
	private static JSONObject unity(String objectMethod) throws Exception {
		List<String> messages = logs("Unity");
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (messages.get(i).startsWith(objectMethod + " ")) {
				return new JSONObject(messages.get(i).substring(objectMethod.length() + 1));
			}
		}
		throw new AssertionError("no message for " + objectMethod + " in " + messages);
	}

	/** The collector's event holding part, waited for. */
	private static JSONObject collected(String part) throws Exception {
		// Polls up to 100 times every 50 ms, about five seconds, because reports are posted from
		// background threads. The first event containing part wins.
		for (int i = 0; i < 100; i++) {
			for (String event : JediDataServer.sEvents) {
				if (event.contains(part)) {
					return new JSONObject(event);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("collector got no " + part + " in " + JediDataServer.sEvents);
	}

	/** The ad id, once the thread that Init starts has handed it on. */
	private static String awaitAdId() throws InterruptedException {
		// Has no time limit: it waits as long as the background thread takes to set a value.
		while (MyPlatform.getDeviceADID() == null) {
			Thread.sleep(20);
		}
		return MyPlatform.getDeviceADID();
	}

	@Test
	public void lifecycleReachesTheSdk() {
		// From the resumed state: pause, stop, restart (onRestart then onStart), resume, then a
		// new intent. The SDK log expected below follows this order after init and setup's onStart
		// and onResume.
		mController.pause().stop().restart().resume().newIntent(new Intent("x"));
		mActivity.onActivityResult(1, 2, null);
		mController.pause().stop().destroy();
		List<String> sdk = logs("ChannelSdk");
		assertEquals("init", sdk.get(0));
		assertEquals("[onStart, onResume, onPause, onStop, onRestart, onStart, onResume]",
				sdk.subList(1, 8).toString());
		assertTrue(sdk.get(8).startsWith("onNewIntent"));
		// The result in between logs as "onActivityResult 1 2", followed by the second pause, stop
		// and the destroy.
		assertEquals("[onActivityResult 1 2, onPause, onStop, onDestroy]", sdk.subList(9, 13).toString());
	}

	@Test
	public void loginAnswersTheEngineAndReports() throws Exception {
		MyPlatform.PlatformLogin("{\"callback\":\"main:OnLogin\"}");
		// "main:OnLogin" is split into object main and method OnLogin. The answer holds code 1,
		// the login id and session, the platform name as type and channel, and msg "success".
		JSONObject login = unity("main OnLogin");
		String id = login.getString("login_id");
		assertEquals("{\"code\":1,\"login_id\":\"" + id + "\",\"login_session\":\"" + login.getString("login_session")
				+ "\",\"login_type\":\"YOUR_PLATFORM\",\"login_channel\":\"YOUR_PLATFORM\",\"msg\":\"success\"}", login.toString());
		MyPlatform.PlatformLoginWithChannel("{\"callback\":\"main:OnLogin2\"}");
		// Logging in again returns the same account id.
		assertEquals(id, unity("main OnLogin2").getString("login_id"));
		String tracked = logs("AppsFlyer").stream().filter(m -> m.startsWith("event sdkLoginSuc")).findFirst().get();
		// A login is tracked as sdkLoginSuc with fresh_login true.
		assertTrue(tracked, tracked.contains("player_id=" + id) && tracked.contains("fresh_login=true"));
		assertEquals("login", collected(id).getString("event"));
	}

	@Test
	public void switchAccountGivesNewAccount() throws Exception {
		String callback = "{\"callback\":\"main:OnSwitch\"}";
		Set<String> ids = new HashSet<String>();
		MyPlatform.PlatformSwitchAccount(callback);
		ids.add(unity("main OnSwitch").getString("login_id"));
		MyPlatform.PlatformSwitchAccountWithChannel(callback);
		ids.add(unity("main OnSwitch").getString("login_id"));
		MyPlatform.PlatfromSwitchAccountWithChannel(callback);
		ids.add(unity("main OnSwitch").getString("login_id"));
		MyPlatform.SwitchChannelAccountInGame(callback);
		String last = unity("main OnSwitch").getString("login_id");
		ids.add(last);
		// Each of the four switch entry points yields a different account id.
		assertEquals(4, ids.size());
		// Switches are tracked with fresh_login false.
		assertTrue(logs("AppsFlyer").toString().contains("fresh_login=false"));
		MyPlatform.PlatformLogin(callback);
		assertEquals(last, collected(last).getString("player_id"));
		// Splitting on last gives one more piece than it has occurrences, since the list text ends
		// in "]". Exactly one means that only the report checked above names this id.
		assertEquals(1, JediDataServer.sEvents.toString().split(last).length - 1);
	}

	@Test
	public void payIsUnpaidUnlessTheTestSaysPaid() throws Exception {
		String pay = "{\"callback\":\"main:OnPay\",\"otherParams\":\"{}\"}";
		MyPlatform.PlatformPay(pay);
		// With the SDK unpaid, code is 0 and msg carries the order id, which the SDK logs as
		// unpaid.
		String order = unity("main OnPay").getString("msg");
		assertEquals("{\"code\":0,\"msg\":\"" + order + "\"}", unity("main OnPay").toString());
		assertTrue(logs("ChannelSdk").toString().contains("order " + order + " unpaid"));
		ChannelSdk.setPaidForTest(true);
		try {
			MyPlatform.PlatformPay(pay);
			assertEquals(1, unity("main OnPay").getInt("code"));
		} finally {
			// The paid flag lives in the static SDK, so it is reset even on failure to keep later
			// tests unpaid.
			ChannelSdk.setPaidForTest(false);
		}
	}

	@Test
	public void logoutAndExit() {
		assertEquals("", MyPlatform.doChannelLogout(""));
		assertTrue(logs("ChannelSdk").contains("logout"));
		assertEquals("0", MyPlatform.PlatformIsNeedSdkExit(""));
		// PlatformDoSdkExit returns null, and afterwards the activity is finishing.
		assertNull(MyPlatform.PlatformDoSdkExit(""));
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void settingsComeBack() {
		// Manifest settings, game config, locale and Build values are checked in one comparison,
		// so a mismatch shows every value at once.
		assertEquals(List.of("YOUR_PLATFORM", "YOUR_CHANNEL", "https://YOUR_MAIN_SERVER/", "2", "1", "",
				"{\"DefaultLang\":\"en\",\"LangMode\":0}", "en", "com.almevia", Build.MODEL, "android",
				Build.VERSION.RELEASE, "US", "0"),
				List.of(MyPlatform.PlatformGetName(""), MyPlatform.PlatformGetChannel(""), MyPlatform.getMainServerUrl(""),
						MyPlatform.getLogoType(""), MyPlatform.getGameConfig("Oversea"), MyPlatform.getGameConfig("Other"),
						MyPlatform.getSDKConfig(""), MyPlatform.getLanguage(""), MyPlatform.getPackageName(""),
						MyPlatform.getDeviceModel(""), MyPlatform.getPlatformOS(""), MyPlatform.getSystemVersion(),
						MyPlatform.getAppCountry(""), MyPlatform.PlatformIsCoverRelogin("")));
	}

	@Test
	public void clipboardGivesPlainText() {
		// An empty clipboard gives "" rather than null.
		assertEquals("", MyPlatform.getClipBoardString(""));
		((ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("code", "GIFT42"));
		assertEquals("GIFT42", MyPlatform.getClipBoardString(""));
	}

	@Test
	public void callbacksReachTheEngineOnlyWithObjectAndMethod() throws Exception {
		MyPlatform.callScreenShot();
		// The screenshot message has an empty body after the method name. Since it is the only
		// engine message, the log must start empty in each test.
		assertEquals("[main PlatformShareScreenshots ]", logs("Unity").toString());
		MyPlatform.PlatformPay("{\"callback\":\"OnPay\",\"otherParams\":\"{}\"}");
		// A callback without a colon has no object to address. Nothing more reaches the engine,
		// and MyPlatform logs an error instead.
		assertEquals(1, logs("Unity").size());
		assertTrue(logs("MyPlatform").contains("callback str:OnPay error"));
	}

	@Test
	public void roleReportsGoOut() throws Exception {
		// This role has no login_id. Its TalkingData account is still set, but no collector event
		// ever names server s2.
		MyPlatform.PlatformSubmitUinfo("{\"server_id\":\"s2\",\"server_name\":\"S2\",\"role_id\":7,\"role_name\":\"Bo\",\"role_level\":3,\"role_vip\":0}");
		MyPlatform.PlatformSubmitUinfo("{\"login_id\":\"u1\",\"server_id\":\"s1\",\"server_name\":\"S1\",\"role_id\":123456,\"role_name\":\"Ann\",\"role_level\":5,\"role_vip\":2}");
		// TalkingData accounts are named serverId_roleId; server s1 with role 123456 gives
		// s1_123456.
		assertTrue(logs("TalkingData").containsAll(List.of("account s2_7", "account s1_123456", "s1_123456 server S1", "s1_123456 level 5")));
		String af = logs("AppsFlyer").toString();
		assertTrue(af.contains("event af_complete_registration {}, event af_login {}, event af_level_achieved {af_level=5}"));
		assertTrue(logs("ChannelSdk").toString().contains("role submit {\"login_id\":\"u1\""));
		// The numeric role_id 123456 reaches the collector as a string.
		JSONObject enter = collected("\"role_id\":\"123456\"");
		// The enter_game report carries the login id, a vip level of 2 and DeviceInfo's screen
		// size.
		assertEquals("enter_game u1 2 " + DeviceInfo.getScreenSize(mActivity), enter.getString("event") + " "
				+ enter.getString("login_id") + " " + enter.getString("role_vip") + " " + enter.getString("screen_size"));
		assertFalse(JediDataServer.sEvents.toString().contains("\"s2\""));
	}

	@Test
	public void createRoleReports() throws Exception {
		// Creating a role sets the TalkingData account, tracks level 1, sends a create role report
		// to the SDK and a create_role event to the collector.
		MyPlatform.PlatformCreateUinfo("{\"login_id\":\"u9\",\"server_id\":\"s9\",\"server_name\":\"S9\",\"role_id\":99,\"role_name\":\"Cy\",\"role_level\":1}");
		assertTrue(logs("TalkingData").containsAll(List.of("account s9_99", "s9_99 server S9", "s9_99 level 1")));
		assertTrue(logs("AppsFlyer").toString().contains("event af_level_achieved {af_level=1}"));
		assertTrue(logs("ChannelSdk").toString().contains("role create {\"login_id\":\"u9\""));
		assertEquals("create_role", collected("\"u9\"").getString("event"));
	}

	@Test
	public void guideInitAndEventsReport() throws Exception {
		// Returns 0 until gameInitSuccess has run.
		assertEquals("0", MyPlatform.getInitTimeMillis(""));
		Thread.sleep(200);
		MyPlatform.gameInitSuccess("");
		// After a 200 ms sleep the value is at least 200, so the timing starts before the sleep
		// and is not taken at gameInitSuccess alone.
		assertTrue(Long.parseLong(MyPlatform.getInitTimeMillis("")) >= 200);
		MyPlatform.PlatformCompleteGuide("");
		MyPlatform.afLogEvent("{\"eventName\":\"level\",\"eventValue\":\"10\"}");
		// The same event sent twice is logged only once.
		MyPlatform.afLogEvent("{\"eventName\":\"level\",\"eventValue\":\"10\"}");
		MyPlatform.logThirdPay("{\"usd\":5,\"channel\":\"web\"}");
		// A 0 usd pay is not tracked, so af_purchase appears only for the 5 usd one.
		MyPlatform.logThirdPay("{\"usd\":0,\"channel\":\"web\"}");
		String af = logs("AppsFlyer").toString();
		assertTrue(af.contains("event gameInitSuc") && af.contains("event af_tutorial_completion"));
		assertEquals(af.indexOf("event level {level=10}"), af.lastIndexOf("event level"));
		assertTrue(af.contains("af_revenue=5"));
		assertEquals(af.indexOf("event af_purchase"), af.lastIndexOf("event af_purchase"));
	}

	@Test
	public void deviceIdsReachJediData() throws Exception {
		String adId = AdvertisingIdClient.getAdvertisingIdInfo(mActivity).getId();
		// The ad id MyPlatform gets on its background thread matches what the ad id client
		// returns, and getDeviceIdfa gives the same value.
		assertEquals(adId, awaitAdId());
		assertEquals(adId, MyPlatform.getDeviceIdfa(""));
		String token = FirebaseMessaging.getInstance().getToken().getResult();
		// The push id is the Firebase token.
		assertEquals(token, MyPlatform.getDevicePushId(""));
		MyPlatform.PlatformLogin("{\"callback\":\"main:OnLogin\"}");
		JSONObject login = collected(unity("main OnLogin").getString("login_id"));
		// Both ids are carried in the login report posted afterwards.
		assertEquals(adId + token, login.getString("ad_id") + login.getString("push_id"));
	}

	@Test
	public void deviceIdIsKeptAcrossStarts() throws Exception {
		String id = awaitAdId();
		assertEquals(id, MyPlatform.getDeviceId(""));
		// Changing the ad id and starting a second activity leaves getDeviceId at the first id, so
		// the device id is kept from the first start. The finally block restores the ad id for
		// later tests.
		MyPlatform.setDeviceADID("changed");
		try {
			start();
			assertEquals(id, MyPlatform.getDeviceId(""));
			assertEquals(id, MyPlatform.getDeviceImei(""));
		} finally {
			MyPlatform.setDeviceADID(id);
		}
	}

	@Test
	public void kefuOpensTheGatePageInTheWebView() throws Exception {
		// uid "a b" is form-encoded as a+b in the gate URL. The URL also carries the model,
		// platform, device id, language, screen size and country.
		MyPlatform.PlatformOpenKefu("{\"uid\":\"a b\",\"server\":\"s1\"}");
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		String url = intent.getStringExtra("url");
		assertEquals("https://gate.support.example/gate.php?pid=YOUR_PID&token=YOUR_TOKEN&uos=android&uphone=" + Build.MODEL
				+ "&platform=YOUR_PLATFORM&deviceId=" + MyPlatform.getDeviceId("") + "&lang=en&resolution="
				+ DeviceInfo.getScreenSize(mActivity) + "&country=US&uid=a+b&server=s1", url);
		// Starting WebViewActivity with that intent loads the url extra in its WebView, the only
		// child of the content view.
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void packageUpdateByMode() {
		DownloadManager downloads = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
		// Mode 1 enqueues a download of the url.
		MyPlatform.doPackageUpdate("{\"url\":\"https://up.example/g.apk\",\"mode\":1,\"force\":0}");
		assertEquals("https://up.example/g.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
		// Mode 2 starts a view intent for the url without finishing the activity.
		MyPlatform.doPackageUpdate("{\"url\":\"https://up.example/\",\"mode\":2,\"force\":0}");
		Intent view = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " https://up.example/", view.getAction() + " " + view.getDataString());
		assertFalse(mActivity.isFinishing());
		// Mode 3 neither downloads nor opens anything, which the request count staying at 1
		// confirms, and force 1 still finishes the activity.
		MyPlatform.doPackageUpdate("{\"url\":\"https://up.example/\",\"mode\":3,\"force\":1}");
		assertNull(shadowOf(mActivity).getNextStartedActivity());
		assertEquals(1, shadowOf(downloads).getRequestCount());
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void obbPathAndAssetCopy() throws Exception {
		// The path is the obb folder followed by main.<obb_version>.<package>.obb, where
		// obb_version is 1 in this manifest.
		assertEquals(Environment.getExternalStorageDirectory() + "/Android/obb/com.almevia/main.1.com.almevia.obb",
				MyPlatform.getObbFilePath());
		File copy = new File(mActivity.getFilesDir(), "AssetBundle.zip");
		MyPlatform.copyAssetBundleZip(copy.getPath());
		// The copy must match the asset byte for byte.
		assertArrayEquals(mActivity.getAssets().open("AssetBundle.zip").readAllBytes(), Files.readAllBytes(copy.toPath()));
	}
}

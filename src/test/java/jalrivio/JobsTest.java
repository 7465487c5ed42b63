/*
 * Robolectric tests that start MainActivity and check what the static bridge calls (FileUtils,
 * Net, JaiAlert, TextInput, LexBundle) do on the Android side and what they hand to the game. What
 * the game receives is read back as log lines tagged "Game". Each test gets a fresh activity from
 * start(), so game() sees only init plus that test's own calls. Game calls go through
 * Cocos2dxGLSurfaceView.queueEvent, which posts to the main looper. Tests therefore idle the
 * looper before reading the log.
 */
package jalrivio;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		// Cleared before setup so lines from an earlier test cannot leak into game(); setup() runs
		// create, start and resume, which is why init appears and the wake lock is already held.
		ShadowLog.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** What the game's stand-in was handed, a line a call. */
	static List<String> game() {
		// Keeps only each entry's message, so tests can compare against a plain List of call
		// strings.
		return ShadowLog.getLogsForTag("Game").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	static AlertDialog shown() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a button of the dialog on top, then lets the UI and the GL queue run. */
	static void press(int which) {
		shown().getButton(which).performClick();
		// idle() runs every queued task, including game calls posted by queueEvent, so callers can
		// read game() right after.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startHandsThePackageToTheGameAndSetsTheDocPath() {
		assertSame(activity, MainStatic.activity);
		// Only init has reached the game so far, and it was handed the package name.
		assertEquals(List.of("init(jalrivio.game)"), game());
		// Doc paths sit under the app's files directory, while res paths come back unchanged.
		assertEquals(activity.getFilesDir().getPath() + "/a.txt", FileUtils.GetDocPath("a.txt"));
		assertEquals("a.txt", FileUtils.GetResPath("a.txt"));
	}

	@Test
	public void openLinkInAppShowsTheWebViewAndTellsTheGameWhenClosed() {
		Net.OpenLinkInApp("http://example.test/page");
		AlertDialog dialog = shown();
		// The dialog's view is a frame holding the web view at index 0 and the close button at
		// index 1, so these casts depend on that order.
		FrameLayout frame = (FrameLayout) shadowOf(dialog).getView();
		WebView web = (WebView) frame.getChildAt(0);
		ImageButton close = (ImageButton) frame.getChildAt(1);
		assertEquals("http://example.test/page", shadowOf(web).getLastLoadedUrl());
		assertEquals(R.drawable.webview_close, shadowOf(close.getBackground()).getCreatedFromResId());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// This .apk link is sent to an outside ACTION_VIEW activity and the web view keeps its old
		// URL; the next link loads in place and starts nothing.
		client.shouldOverrideUrlLoading(web, "http://example.test/game.apk");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.test/game.apk", browser.getDataString());
		assertEquals("http://example.test/page", shadowOf(web).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(web, "http://example.test/next");
		assertEquals("http://example.test/next", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Closing hides the dialog at once, but OnCloseWebView reaches the game only after the
		// looper runs.
		close.performClick();
		assertFalse(dialog.isShowing());
		shadowOf(getMainLooper()).idle();
		assertEquals(List.of("init(jalrivio.game)", "OnCloseWebView()"), game());
	}

	@Test
	public void backKeyAsksTheGameThenOffersToLeave() {
		// A key other than back is not consumed and opens no dialog.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		shadowOf(getMainLooper()).idle();
		assertNull(shown());

		// Back is consumed: the game is told onBack and a leave-or-stay dialog is shown.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(getMainLooper()).idle();
		assertEquals(List.of("init(jalrivio.game)", "onBack()"), game());
		AlertDialog dialog = shown();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("离开游戏", dialog.getButton(BUTTON_POSITIVE).getText());
		assertEquals("回到游戏", dialog.getButton(BUTTON_NEGATIVE).getText());
		// The negative button keeps the activity running.
		press(BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void wakeLockKeepsTheScreenBrightWhileResumed() {
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// mFlags is private, so it is read by reflection; masking with WAKE_LOCK_LEVEL_MASK keeps
		// only the level, so other flag bits cannot break the comparison.
		int flags = ReflectionHelpers.getField(lock, "mFlags");
		assertEquals(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, flags & PowerManager.WAKE_LOCK_LEVEL_MASK);
		// Pausing releases the lock.
		controller.pause();
		assertFalse(lock.isHeld());
	}

	@Test
	public void showAlertHandsThePressedButtonToTheGame() {
		JaiAlert.ShowAlert("t", "m", "a");
		pressLast("a");
		JaiAlert.ShowAlert("t", "m", "a", "b");
		pressLast("a", "b");
		JaiAlert.ShowAlert("t", "m", "a", "b", "c");
		pressLast("a", "b", "c");
		// Only three buttons exist, so with four labels "d" is dropped and the last pressed index
		// is 2.
		JaiAlert.ShowAlert("t", "m", "a", "b", "c", "d");
		pressLast("a", "b", "c");
	}

	/** Checks that the alert shows just these buttons, then presses the last and finds its index in the game. */
	static void pressLast(String... names) {
		AlertDialog dialog = shown();
		assertEquals("t", shadowOf(dialog).getTitle());
		assertEquals("m", shadowOf(dialog).getMessage());
		// Label i goes to which[i]; buttons past the label count must be GONE with empty text.
		int[] which = {BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE};
		for (int i = 0; i < which.length; i++) {
			Button button = dialog.getButton(which[i]);
			assertEquals(i < names.length ? View.VISIBLE : View.GONE, button.getVisibility());
			assertEquals(i < names.length ? names[i] : "", button.getText().toString());
		}
		// Pending tasks are flushed and the log cleared first, so only the click's own result is
		// checked.
		shadowOf(getMainLooper()).idle();
		ShadowLog.clear();
		dialog.getButton(which[names.length - 1]).performClick();
		shadowOf(getMainLooper()).runOneTask(); // the dialog's click: it queues the game's call for the GL thread
		assertEquals(List.of(), game());
		shadowOf(getMainLooper()).idle();
		// The index is names.length - 1, e.g. three labels give OnAlertCallBack(2).
		assertEquals(List.of("OnAlertCallBack(" + (names.length - 1) + ")"), game());
	}

	/** Opens the text input as the game does and gives its field. */
	static EditText input() {
		TextInput.InputString("Name", "abc", "OK", "Cancel", 0);
		// The dialog's view is the EditText itself.
		return (EditText) shadowOf(shown()).getView();
	}

	@Test
	public void inputStringHandsTheTypedTextToTheGame() {
		EditText field = input();
		assertEquals("Name", shadowOf(shown()).getTitle());
		assertEquals("abc", field.getText().toString());
		field.setText("typed");
		press(BUTTON_POSITIVE);
		input().setText("typed");
		press(BUTTON_NEGATIVE);
		input().setText("");
		press(BUTTON_POSITIVE);
		// Cancel still hands over the typed text, with false; an empty field hands over an empty
		// string with true.
		assertEquals(List.of("init(jalrivio.game)", "OnInputResult(true, typed)", "OnInputResult(false, typed)",
				"OnInputResult(true, )"), game());
	}

	@Test
	public void openLinkInBrowserStartsAView() {
		Net.OpenLinkInBrowser("http://example.test/x");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.test/x", intent.getDataString());
	}

	@Test
	public void sendMailOutAppToStartsAMailto() {
		assertTrue(Net.SendMailOutAppTo("a@example.test", "Subject", "Body"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:a@example.test", intent.getDataString());
		assertEquals("Subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void getDataOfUrlReturnsTheServedBytesOrNull() throws Exception {
		byte[] body = new byte[40000];
		// A fixed seed gives the same 40000 bytes on every run.
		new Random(1).nextBytes(body);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data", exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertArrayEquals(body, Net.GetDataOfURL(base + "/data"));
			// No context matches /missing, so HttpServer answers 404 and the call gives null.
			assertNull(Net.GetDataOfURL(base + "/missing"));
		} finally {
			// Stopped in finally so the server is shut even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void copyPasteBoardPutsTheTextOnTheClipboard() {
		LexBundle.CopyPasteBoard("copied");
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void getDeviceIdFallsBackToTheSerial() {
		TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
		shadowOf(phone).setDeviceId("358240051111110");
		assertEquals("358240051111110", LexBundle.GetDeviceID());
		shadowOf(phone).setDeviceId(null);
		assertEquals(Build.SERIAL, LexBundle.GetDeviceID());
	}

	@Test
	public void getMd5GivesTheFileHashInHexOrNull() throws Exception {
		String path = FileUtils.GetDocPath("game.txt");
		Files.write(Paths.get(path), "game6".getBytes("UTF-8")); // its MD5 starts with zeros, which the hex keeps
		// All 32 hex digits are kept, leading zeros included.
		assertEquals("00b3a7c6ca7f1f2e65759713d6045f25", LexBundle.GetMD5(path));
		// A file that does not exist gives null, not a hash.
		assertNull(LexBundle.GetMD5(FileUtils.GetDocPath("missing.txt")));
	}
}

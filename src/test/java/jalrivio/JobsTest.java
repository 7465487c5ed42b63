package jalrivio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		ShadowLog.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** What the game's stand-in was handed, a line a call. */
	static List<String> game() {
		return ShadowLog.getLogsForTag("Game").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void startHandsThePackageToTheGameAndSetsTheDocPath() {
		assertSame(activity, MainStatic.activity);
		assertEquals(List.of("init(jalrivio.game)"), game());
		assertEquals(activity.getFilesDir().getPath() + "/a.txt", FileUtils.GetDocPath("a.txt"));
		assertEquals("a.txt", FileUtils.GetResPath("a.txt"));
	}

	@Test
	public void openLinkInAppShowsTheWebViewAndTellsTheGameWhenClosed() {
		Net.OpenLinkInApp("http://example.test/page");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		FrameLayout frame = (FrameLayout) shadowOf(dialog).getView();
		WebView web = (WebView) frame.getChildAt(0);
		ImageButton close = (ImageButton) frame.getChildAt(1);
		assertEquals("http://example.test/page", shadowOf(web).getLastLoadedUrl());
		assertEquals(R.drawable.webview_close, shadowOf(close.getBackground()).getCreatedFromResId());

		WebViewClient client = shadowOf(web).getWebViewClient();
		client.shouldOverrideUrlLoading(web, "http://example.test/game.apk");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.test/game.apk", browser.getDataString());
		assertEquals("http://example.test/page", shadowOf(web).getLastLoadedUrl());
		client.shouldOverrideUrlLoading(web, "http://example.test/next");
		assertEquals("http://example.test/next", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());

		close.performClick();
		assertFalse(dialog.isShowing());
		shadowOf(getMainLooper()).idle();
		assertEquals(List.of("init(jalrivio.game)", "OnCloseWebView()"), game());
	}
}

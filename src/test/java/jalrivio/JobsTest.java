package jalrivio;

import static org.junit.Assert.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
		assertEquals(List.of("init jalrivio.game"), game());
		assertEquals(activity.getFilesDir().getPath() + "/a.txt", FileUtils.GetDocPath("a.txt"));
		assertEquals("a.txt", FileUtils.GetResPath("a.txt"));
	}
}

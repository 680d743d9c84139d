/*
 * Checks with Robolectric the two paths of the screen's button and the pending theme change that
 * AppInstallReceiver completes. When the launcher is present, a tap starts it with this theme.
 * When it is absent, a tap opens its store page and leaves isNeedChangeTheme set. A later
 * package-added broadcast for the launcher then starts it, and any other broadcast starts nothing.
 * Tests set or read the static flag directly, since it is the only state shared between the screen
 * and the receiver.
 */
package cn.com.nd.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import cn.com.nd.skin.xiaoxiaohaizeiwang20140708.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleApkActivityTest {
	private static final String LAUNCHER = "cn.com.nd.s";
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The flag is static and outlives each test, so it is reset here; otherwise a value left
		// by an earlier test would decide the next one's path.
		SingleApkActivity.isNeedChangeTheme = false;
	}

	/**
	 * getLaunchIntentForPackage finds only an activity with a MAIN action and LAUNCHER category
	 * filter, so installing the package alone would still give null and send the tap to the store.
	 */
	private void installLauncher() {
		PackageInfo info = new PackageInfo();
		info.packageName = LAUNCHER;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName home = new ComponentName(LAUNCHER, LAUNCHER + ".Launcher");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
	}

	/**
	 * Matches what viewOption builds: the launcher's component, this app's package as the theme
	 * extra, NEW_TASK for a non-activity context, and the flag cleared afterwards.
	 */
	private void assertLauncherStartedWithTheme(Intent started) {
		assertEquals(LAUNCHER, started.getComponent().getPackageName());
		assertEquals(app.getPackageName(), started.getStringExtra(SingleApkActivity.EXTRA_THEME_PACKAGE));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertFalse(SingleApkActivity.isNeedChangeTheme);
	}

	private void packageAdded(String data) {
		// setClass sends the broadcast straight to the receiver, and idling the main looper
		// delivers it before the test looks for started activities.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse(data)).setClass(app, AppInstallReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void screenShowsButtonAndStartsStatsService() {
		SingleApkActivity activity = Robolectric.setupActivity(SingleApkActivity.class);
		assertNotNull(activity.findViewById(R.id.btn_install));
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(UserDataUploadService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void tapWithLauncherInstalledAppliesTheme() {
		installLauncher();
		// Presetting true shows that the tap path itself clears the flag.
		SingleApkActivity.isNeedChangeTheme = true;
		SingleApkActivity activity = Robolectric.setupActivity(SingleApkActivity.class);
		activity.findViewById(R.id.btn_install).performClick();
		assertLauncherStartedWithTheme(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void tapWithoutLauncherOpensStoreAndLeavesChangePending() {
		SingleApkActivity activity = Robolectric.setupActivity(SingleApkActivity.class);
		activity.findViewById(R.id.btn_install).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=cn.com.nd.s", store.getDataString());
		assertTrue(SingleApkActivity.isNeedChangeTheme);
	}

	@Test
	public void launcherInstallAppliesPendingChange() {
		installLauncher();
		// This is the state a tap without the launcher would have left.
		SingleApkActivity.isNeedChangeTheme = true;
		packageAdded("package:cn.com.nd.s");
		assertLauncherStartedWithTheme(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void otherInstallsOrNoPendingChangeStartNothing() {
		installLauncher();
		// With no change pending, this install must start nothing.
		packageAdded("package:cn.com.nd.s");
		SingleApkActivity.isNeedChangeTheme = true;
		packageAdded("package:com.example.other");
		// A removal, and an install of another package, must neither start the launcher nor use up
		// the pending change, so the flag is still true at the end.
		new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:cn.com.nd.s")));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(SingleApkActivity.isNeedChangeTheme);
	}
}

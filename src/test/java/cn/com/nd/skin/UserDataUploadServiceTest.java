/*
 * Runs the stats upload service against a local StatServer and reads its outcome from the "set"
 * preferences key "is_upload_suc". An accepted report saves true, and a second start then sends
 * nothing. A refused report, or a port with no server, saves false and leaves an alarm that
 * restarts the service 30 minutes later.
 */
package cn.com.nd.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.StatServer;

@RunWith(RobolectricTestRunner.class)
public class UserDataUploadServiceTest {
	private static final String DEVICE_ID = "865000000000001";
	private Context app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// A fixed device id lets the test compare the report's imei field.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		prefs = app.getSharedPreferences("set", Context.MODE_PRIVATE);
	}

	/** Starts the service as SingleApkActivity does and waits for its upload to end. */
	private void startService() throws InterruptedException {
		Robolectric.buildService(UserDataUploadService.class).create().startCommand(0, 1);
		// The upload runs on its own thread, so each live thread whose class name ends in
		// "$UploadThread" is joined, for up to 30 s, before anything is asserted.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().endsWith("$UploadThread")) {
				thread.join(30000);
			}
		}
	}

	private void startServiceAndAssertRetry() throws InterruptedException {
		long before = System.currentTimeMillis();
		startService();
		// The default is true, so only a stored false passes.
		assertFalse(prefs.getBoolean("is_upload_suc", true));
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm retry = shadowOf(am).peekNextScheduledAlarm();
		// The alarm must fall 30 minutes after some moment during the run. For example, a start at
		// T that ends at T+2 s allows T+1,800,000 to T+1,802,000 ms.
		assertTrue(retry.triggerAtTime >= before + 30 * 60 * 1000);
		assertTrue(retry.triggerAtTime <= System.currentTimeMillis() + 30 * 60 * 1000);
		assertEquals(UserDataUploadService.class.getName(),
				shadowOf(retry.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void acceptedReportIsSavedAndLaterStartsSkipUpload() throws Exception {
		StatServer server = new StatServer(StatServer.PORT, StatServer.APP_SUFFIX);
		try {
			startService();
			assertEquals(1, server.reports.size());
			Map<String, String> report = server.reports.get(0);
			assertEquals(DEVICE_ID, report.get("imei"));
			assertEquals("theme_asset", report.get("chl"));
			assertTrue(prefs.getBoolean("is_upload_suc", false));

			// With success saved, the second start makes no request, so the count stays at 1.
			startService();
			assertEquals(1, server.reports.size());
		} finally {
			server.stop();
		}
	}

	@Test
	public void refusedReportOrServerDownSavesFalseAndRetriesIn30Minutes() throws Exception {
		// A different suffix makes the sign check fail, so the server answers code 1.
		StatServer server = new StatServer(StatServer.PORT, "another app's suffix");
		try {
			startServiceAndAssertRetry();
			assertEquals(1, server.reports.size());
		} finally {
			server.stop();
		}
		// Once stopped, nothing listens on the port, so the connection fails and must lead to the
		// same false and retry.
		startServiceAndAssertRetry();
	}
}

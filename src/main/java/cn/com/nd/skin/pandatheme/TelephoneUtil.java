package cn.com.nd.skin.pandatheme;

import android.os.Build;

/**
 * Facts about the device for the stats report.
 */
public class TelephoneUtil {

	/** The Android release, such as "4.4.2". */
	public static String getFirmWareVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The device model. */
	public static String getMachineName() {
		return Build.MODEL;
	}
}

package cn.com.nd.skin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.nd.skin.xiaoxiaohaizeiwang20140708.R;

/**
 * The theme's screen: its button applies the theme in the launcher cn.com.nd.s, or, while that
 * launcher is missing, opens its store page and leaves the change pending for AppInstallReceiver.
 */
public class SingleApkActivity extends Activity {
	private static final String LAUNCHER_PACKAGE = "cn.com.nd.s";
	/**
	 * Extra that tells the launcher which theme package to apply.
	 */
	public static final String EXTRA_THEME_PACKAGE = "theme_package";

	/**
	 * Set while the theme waits for the launcher to be installed.
	 */
	public static boolean isNeedChangeTheme = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		startService(new Intent(this, UserDataUploadService.class));

		findViewById(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getPackageManager().getLaunchIntentForPackage(LAUNCHER_PACKAGE) != null) {
					viewOption(SingleApkActivity.this);
				} else {
					isNeedChangeTheme = true;
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + LAUNCHER_PACKAGE)));
				}
			}
		});
	}

	/**
	 * Starts the launcher with this theme's package; context may be a plain, non-activity one.
	 */
	public static void viewOption(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(LAUNCHER_PACKAGE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_THEME_PACKAGE, context.getPackageName());
		context.startActivity(intent);
		isNeedChangeTheme = false;
	}
}

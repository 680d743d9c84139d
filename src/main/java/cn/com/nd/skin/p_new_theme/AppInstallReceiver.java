/*
 * Watches package-install broadcasts. When the added package's data string is exactly
 * "package:cn.com.nd.s" and SingleApkActivity.isNeedChangeTheme is true, it calls
 * SingleApkActivity.viewOption with the context it received.
 */
package cn.com.nd.skin.p_new_theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.com.nd.skin.SingleApkActivity;

public class AppInstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("TAG", "AppInstallReceiver" + intent.getAction() + SingleApkActivity.isNeedChangeTheme);
		
		String action = intent.getAction();
		// The action is compared without regard to case. A null action or a null data string
		// leaves the broadcast ignored.
		if(action!=null && action.equalsIgnoreCase("android.intent.action.PACKAGE_ADDED")){
			String dString = intent.getDataString();
			if(dString !=null && dString.equals("package:cn.com.nd.s")){
				if(SingleApkActivity.isNeedChangeTheme){
					SingleApkActivity.viewOption(context);
				}
			}
			
		}
	}

}

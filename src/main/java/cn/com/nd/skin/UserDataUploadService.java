/*
 * Sends a one-off usage report in the background. Each start reads a saved success flag from the
 * "set" preferences and starts an UploadThread only if the flag is false. The thread builds a
 * report URL from the device id, channel, signature, language, app version and device details,
 * then sends a request. A reply whose resultstate/code is "0" counts as success. The outcome is
 * saved under the same preference key. On failure an alarm restarts the service after
 * RETRY_INTERVAL, and the service stops itself either way.
 */
package cn.com.nd.skin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.apache.commons.codec.digest.DigestUtils;
import cn.com.nd.skin.pandatheme.TelephoneUtil;
import cn.com.nd.skin.pandatheme.xmlparser.Element;
import cn.com.nd.skin.pandatheme.xmlparser.ElementX;
import cn.com.nd.skin.pandatheme.xmlparser.XmlParser;
import cn.com.nd.skin.xiaoxiaohaizeiwang20140708.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;

public class UserDataUploadService extends Service {
	private static final String ND_CHANNELID_XML = "NdChannelId.xml";
	/**
	 * 30*60*1000 = 1,800,000 ms (30 minutes) is the delay before a failed report is tried again.
	 */
	private static final long RETRY_INTERVAL = 30*60*1000;
    /**
     * Connect and read timeout in ms.
     */
    private static final int CONNECTION_TIMEOUT = 10000;
    
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		// The saved flag is read on every start, so a success saved by an earlier run skips the
		// upload. It is not copied into is_upload_suc, which a running upload thread may have set.
		if(!getSharedPreferences("set", Context.MODE_PRIVATE).getBoolean("is_upload_suc", false)){
			new UploadThread(this).start();
		}
	}
    /**
     * Starts false for each service instance and is set only by the upload thread when the server
     * answers with code "0"; its value is saved after every attempt.
     */
    private boolean is_upload_suc = false;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private class UploadThread extends Thread{
        private Context ctx;
        public UploadThread(Context context){
            ctx = context;
        }

        @Override
        public void run() {
            try{
            		
                    // Without a telephony service the id is the MD5 of a random number, so that
                    // device reports a different id on every attempt.
                    TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId;
                    if(tm != null){
                        deviceId = tm.getDeviceId();
                    }
                    else{
                        deviceId = DigestUtils.md5Hex("" + Math.random());
                    }
                    String app_chl = getChannel();
                    // The signature is the hex MD5 of the device id followed by a fixed salt,
                    // forced to lowercase before it goes into the URL.
                    String sign = DigestUtils.md5Hex(deviceId + "<SIGN_SALT>");
                    sign = sign.toLowerCase();
                    PackageManager pm = ctx.getPackageManager();
                    ApplicationInfo appInfo = ctx.getApplicationInfo();
                    PackageInfo pkInfo = pm.getPackageInfo(appInfo.packageName, 0);
                    String versionName;
                    // A package with no versionName reports "1.0".
                    if(pkInfo.versionName == null){
                        versionName = "1.0";
                    }
                    else{
                        versionName = pkInfo.versionName;
                    }
                    String language = ctx.getResources().getConfiguration().locale.getLanguage();

					// The resource template takes these seven format arguments in this order. Only
					// the machine name is URL-encoded here, using the platform default charset.
					String server_url= ctx.getResources().getString(R.string.user_stat_url, deviceId, app_chl, sign,language, versionName,
							TelephoneUtil.getFirmWareVersion(), URLEncoder.encode(TelephoneUtil.getMachineName()));
                    Log.e("asd","userstate="+server_url);
                    HttpURLConnection connection = (HttpURLConnection)(new URL(server_url)).openConnection();
                    connection.setConnectTimeout(CONNECTION_TIMEOUT);
                    connection.setReadTimeout(CONNECTION_TIMEOUT);
                    // A timeout or an HTTP error status makes this throw. The outer catch takes
                    // it, is_upload_suc stays false, and a retry is scheduled.
                    InputStream is = connection.getInputStream();
                    // The stream is closed even when reading or parsing fails. A parse error leaves
                    // is_upload_suc false, so a retry follows.
                    try{
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    StringBuffer sb = new StringBuffer();
                    String tmp;
                    // Lines are joined without their line breaks before the whole reply is parsed
                    // as XML.
                    while((tmp = br.readLine()) != null){
                        sb.append(tmp);
                    }
                    String s = sb.toString();
                        try{
                            Element root = XmlParser.buildXmlRootByString(s);
                            if(root != null){
                            		// Any exception while reaching resultstate or code is caught
                            		// below, so a malformed reply counts as a failure.
                            		Element e_state = root.getFirstChild("resultstate");
                            		Element e_code = e_state.getFirstChild("code");
	                            if("0".equals(e_code.getValue())){
	                                is_upload_suc = true;
	                                Log.i("asd","user_stat successfully ");
	                            }
	                            else{
	                                Log.i("asd","Fail to user_stat | code:"+ e_code.getValue());
	                            }
                            }
                        }
                        catch(Exception e){
                            Log.e("asd","autoLogin exception:" + e);
                        }
                    }
                    finally{
                        if(is != null){
                            is.close();
                        }
                    }
            }
            catch(Throwable e){
                e.printStackTrace();
            }
            
            SharedPreferences sp = getSharedPreferences("set", Context.MODE_PRIVATE);
            
            SharedPreferences.Editor editor = sp.edit();
            // A false value is also written, so later starts keep trying until one succeeds.
            editor.putBoolean("is_upload_suc", is_upload_suc);
            
            editor.commit();
            
            if(!is_upload_suc){
            	
            	
            	 // 30分钟后再次启动服务重试上传
        		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        		Intent param_service = new Intent(UserDataUploadService.this, UserDataUploadService.class);

        		// Request code 1 with no flags gives the same PendingIntent on each failure, so a
        		// new alarm replaces any pending one instead of adding another.
        		PendingIntent pi = PendingIntent.getService(UserDataUploadService.this, 1, param_service, 0);
        		//AlarmManager.RTC_WAKEUP 单位是ms
        		am.set(AlarmManager.RTC_WAKEUP, new Date().getTime() + RETRY_INTERVAL, pi);

            }
            
            // The service ends here whether or not the upload worked. If an alarm was set, it
            // starts the service again.
            stopSelf();
        }
    }
	
	/**
	 * Reads the channel id from the "chl" text of the first child element in
	 * assets/NdChannelId.xml. Any failure, such as a missing asset or bad XML, falls back to the
	 * locker_channel_id string resource.
	 */
	private  String getChannel() {
        String channelid;
        try{
            InputStream is = getAssets().open(ND_CHANNELID_XML);
            byte[] b = new byte[256];
            // A single read of at most 256 bytes is parsed with the default charset. An empty file
            // makes read return -1, so new String throws and the resource fallback is used.
            int lenght = is.read(b);
            is.close();

            ElementX element = ElementX.parse(new String(b, 0, lenght), null);
            channelid = ((ElementX) element.getChildren().elementAt(0)).getChildText("chl", "");
        }
        catch(Exception e){
            channelid = getString(R.string.locker_channel_id);
        }
        return channelid;
    }
}

/*
 * Logs, under the MyDebug tag, when the service is created and each time it is started, then
 * leaves lifecycle handling to the base Service.
 */
package com.cydetec.calplugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class CoreService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null gives binding clients no interface to call.
		return null;
	}

	@Override
	public void onCreate() {
		Log.w("MyDebug", "CoreService onCreate in plugin");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.w("MyDebug", "CoreService onStartCommand in plugin");
		// The base class's return value decides whether the system restarts the service after
		// killing it.
		return super.onStartCommand(intent, flags, startId);
	}

}

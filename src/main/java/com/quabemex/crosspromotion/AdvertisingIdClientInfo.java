/*
 * Fetches the advertising ID and limit-ad-tracking flag by binding to the Play services identifier
 * service and sending raw Binder transactions 1 and 2. It blocks until the connection callback
 * delivers the binder, so it must run off the main thread, where that callback arrives.
 */
package com.quabemex.crosspromotion;

import android.content.*;
import android.os.*;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdClientInfo {
	public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
		// Carries the binder from the connection callback to the blocked caller.
		final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				binders.offer(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");
		// Failing here avoids waiting forever on take when nothing will connect.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) throw new Exception("no service");
		try {
			IBinder binder = binders.take();
			AdInfo info = new AdInfo();
			for (int code = 1; code <= 2; code++) {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
				binder.transact(code, data, reply, 0);
				// Rethrows any remote exception before the reply payload is read.
				reply.readException();
				if (code == 1) info.id = reply.readString();
				else info.limitAdTrackingEnabled = reply.readInt() != 0;
				data.recycle();
				reply.recycle();
			}
			return info;
		} finally {
			// Unbinds even when a transaction throws.
			context.unbindService(connection);
		}
	}

	public static class AdInfo {
		String id;
		boolean limitAdTrackingEnabled;

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTrackingEnabled;
		}
	}
}

/*
 * Robolectric tests for the advertising-ID lookup and install-referrer relay, using a fake
 * identifier binder and the logging UnityPlayer stub.
 */
package com.quabemex.crosspromotion;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
	@Test(timeout = 60000)
	public void readsAdvertisingId() {
		// The fake answers code 1 with "id" and code 2 with 0, so limit-ad-tracking reads false
		// and tracking counts as enabled.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null, new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				reply.writeNoException();
				if (code == 1) reply.writeString("id");
				else reply.writeInt(0);
				return true;
			}
		});
		GetAdvertisingId.getInstance().initialize(Robolectric.setupActivity(Activity.class));
		while (!GetAdvertisingId.hasFinished) ShadowLooper.idleMainLooper();
		assertEquals("id", GetAdvertisingId.strAdid);
		assertTrue(GetAdvertisingId.isTrackingEnabled);
	}

	@Test
	public void handsReferrerToUnity() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "r"));
		ShadowLooper.idleMainLooper();
		// The stub logs under the game object name as tag, so this expects object Referrer to get
		// onNativeMessageReceive with "r".
		assertEquals("onNativeMessageReceive: r", ShadowLog.getLogsForTag("Referrer").get(0).msg);
	}
}

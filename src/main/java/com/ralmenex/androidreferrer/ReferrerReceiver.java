/*
 * Forwards the "referrer" extra of each received broadcast to a Unity object named "Referrer" by
 * calling its onNativeMessageReceive method.
 */
package com.ralmenex.androidreferrer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class ReferrerReceiver extends BroadcastReceiver {
	private String referrer = "WAIT_FOR_MESSAGE";

	boolean isNullOrEmpty(String str){
		if(str==null || str.length()==0) return true;
		return false;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast overwrites the initial placeholder value.
		referrer = intent.getStringExtra("referrer");
		
		if (!isNullOrEmpty(referrer)) {
			Log.d("AndroidReferrer", "Receiving referrer broadcast message is SUCCESS.");
		} else {
			// A null or empty extra becomes this marker, so Unity always receives a non-empty
			// string.
			referrer = "RECEIVED_BUT_NULL";
			Log.d("AndroidReferrer", "Receiving referrer broadcast message is SUCCESS. But String is null.");
		}

		UnityPlayer.UnitySendMessage("Referrer", "onNativeMessageReceive", referrer);
		Log.d("AndroidReferrer", "Send Message to Unity");
	}
}

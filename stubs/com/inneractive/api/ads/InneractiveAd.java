// Stand-in for the Inneractive ad SDK's banner: an empty view that shows no ad and fetches nothing.
package com.inneractive.api.ads;

import android.content.Context;
import android.view.View;

import java.util.Hashtable;

public class InneractiveAd extends View {
	public enum IaAdType { Banner }
	public enum IaOptionalParams { Key_Age }

	public InneractiveAd(Context context, String appId, IaAdType adType, int reloadTime, Hashtable<IaOptionalParams, String> metaData) {
		super(context);
	}

	public void setInneractiveListener(InneractiveAdListener listener) {
	}
}

/*
 * Holds the context passed at construction; no other behaviour is defined.
 */
package com.mivatro.zhenghaoapp.ui.activity.component;

import android.content.Context;

public class ThirdPartyLogger {
	private Context mContext;
	
	public ThirdPartyLogger(Context context) {
		mContext = context;
	}
}

package com.torneza.config;

import android.content.Context;

import com.torneza.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The params every request shares.
 */
public class BaseParams {
	private static final BaseParams instance = new BaseParams();

	private BaseParams() {
	}

	public static BaseParams getInstance() {
		return instance;
	}

	/**
	 * A new map on every call, so a task may add its own params to it.
	 */
	public Map<String, String> getBaseParams(Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("User-Agent", DeviceUtil.getUserAgent(context));
		return params;
	}
}

/*
 * Reads the response body as UTF-8 and maps it with Gson onto the class given at construction.
 * Gson failures become the checked JSONException or IOException that the interface declares.
 * Results that are BaseResultInfo have their errno and error passed to handErrorCode.
 */
package com.torneza.model.parser;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.torneza.model.response.BaseResultInfo;
import com.torneza.util.ConstantUtil;
import com.torneza.util.LogUtil;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class DefaultFolioParser<T> implements IApiResultParseable<T>, ConstantUtil.IErrorCode {

	private Class<T> cls;

	private static final String TAG = "DefaultFolioParser";

	public DefaultFolioParser(Class<T> cls) {
		this.cls = cls;
	}

	@Override
	public T parse(HttpResponse response) throws JSONException,
			RemoteException, IOException {
		T result;
		try {
			String json = EntityUtils.toString(response.getEntity(), "UTF-8");
			LogUtil.e(TAG, cls.getSimpleName() + " is " + json);
			result = new Gson().fromJson(json, cls);
			// Gson returns null for an empty body, so that case skips the error hook and returns
			// null.
			if (result != null) {
				if (result instanceof BaseResultInfo) {
					handErrorCode(((BaseResultInfo) result).errno,
							((BaseResultInfo) result).error);
				}
			}
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			// EntityUtils.toString raises this for a null entity.
			throw new JSONException(e.getMessage());
		}
		return result;
	}

	/**
	 * Empty here; subclasses override it to react to server error codes.
	 */
	protected void handErrorCode(int errno, String errmsg) {

	}

}

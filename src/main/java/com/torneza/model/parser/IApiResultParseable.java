/*
 * Converts a raw HTTP response into T. NetworkTask calls it before draining the entity, so
 * implementations may read the body.
 */
package com.torneza.model.parser;

import android.os.RemoteException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;

public interface IApiResultParseable<T> {

	T parse(HttpResponse response) throws JSONException, RemoteException,
			IOException;
}

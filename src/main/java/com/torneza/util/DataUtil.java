/*
 * Wraps HttpUtil's singleton GET and POST calls and turns their string responses into objects.
 * Single objects are parsed by a shared Gson instance through a lenient reader; lists are parsed
 * by fastjson. The request and parse methods catch their exceptions and return null, so a network
 * failure and malformed JSON look the same to a caller. Loan rate tables are read from the private
 * "config" preferences and fall back to the bundled loanRateInfo.txt asset. setLoanRateData writes
 * them back as JSON. City codes come from the cityListInfo.txt asset only.
 */
package com.torneza.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torneza.model.bean.CityCodeBean;
import com.torneza.model.response.LoanRateInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DataUtil {
    private static final String TAG = DataUtil.class.getSimpleName();
    /**
     * One Gson instance serves both getData and setLoanRateData.
     */
    public Gson mGson = new Gson();

    /**
     * Any exception from the request is printed and turned into a null result.
     */
    public String getJsonResult(final String url, final Map<String, String> entry) {
        String result = null;
        try {
            result = HttpUtil.getInstance().httpGet(url, entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parsing is skipped when Tools.isEmpty reports the response empty; a parse failure inside
     * getData also ends as null.
     */
    public <T> T getJsonResult(final String url, final Map<String, String> entry, final Class<T> clazz) {
        final String result = getJsonResult(url, entry);
        if (!Tools.isEmpty(result)) {
            return getData(result, clazz);
        }
        return null;
    }

    public String postJsonResult(final String url, final Map<String, String> entry, final Object obj) {
        String result = null;
        try {
            result = HttpUtil.getInstance().httpPost(url, entry, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Like the other posts, but sends body parameters together with the file at filepath.
     */
    public String postJsonResult(final String url, final Map<String, String> entry,
                                 final Map<String, String> bodyParams, final String filepath) {
        String result = null;
        try {
            result = HttpUtil.getInstance().httpPost(url, entry, bodyParams, filepath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * JSONException is caught before Exception because it is a subclass; in the other order the
     * compiler rejects the second catch as unreachable.
     */
    public <T> T postJsonResult(final String url, final Map<String, String> entry, final Object obj,
                                final Class<T> clazz) {
        T result = null;
        try {
            final String jo = HttpUtil.getInstance().httpPost(url, entry, obj);
            if (!Tools.isEmpty(jo)) {
                result = getData(jo, clazz);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public <T> T postJsonResult(final String url, final Map<String, String> entry, final String entryString,
                                final Class<T> clazz) {
        T result = null;
        try {
            final String jo = HttpUtil.getInstance().httpPost(url, entry, entryString);
            if (!Tools.isEmpty(jo)) {
                result = getData(jo, clazz);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public <T> T postJsonResult(final String url, final Map<String, String> entry, final byte[] b, final Class<T> clazz) {
        T result = null;
        try {
            final String jo = HttpUtil.getInstance().httpPost(url, entry, b);
            if (!Tools.isEmpty(jo)) {
                result = getData(jo, clazz);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public <T> T getData(final String data, final Class<T> clazz) {
        T object = null;
        try {
            // The response is trimmed first. The lenient reader also accepts loose JSON, such as
            // unquoted names or single quotes, that strict parsing refuses.
            final JsonReader reader = new JsonReader(new StringReader(Tools.trim(data)));
            reader.setLenient(true);
            object = mGson.fromJson(reader, clazz);
        } catch (final Exception e) {
            // Parse errors are only logged, and null is returned.
            LogUtil.e(TAG, "getData error msg is " + e.getMessage());
        }
        return object;
    }

    public <T> List<T> getListData(final String data, final Class<T> clazz) {
        List<T> list = null;
        try {
            // Lists go through fastjson, not Gson, so stored list JSON must suit fastjson's
            // parseArray.
            list = JSON.parseArray(Tools.trim(data), clazz);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<LoanRateInfo> getLoanRateInfo(final Context context) {
        InputStream is = null;
        try {
            is = UIUtils.getAssets(context).open("loanRateInfo.txt");
            final byte[] b = Tools.streamToBytes(is);
            // The asset bytes are decoded as UTF-8 before parsing.
            final String data = new String(b, "utf-8");
            LogUtil.e("getLoanRateInfo:", data);
            return getListData(data, LoanRateInfo.class);
        } catch (final IOException e) {
            e.printStackTrace();

        } finally {
            // Runs on success and on IOException, so the asset stream is closed on both paths.
            IoStreamUtils.closeSilently(is);
        }
        return null;
    }

    public List<LoanRateInfo> getLoanRateData(final Context context) {
        final SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // getString gives null when nothing is stored yet. That case, an empty list and a failed
        // parse all fall through to the bundled asset.
        List<LoanRateInfo> infoList = getListData(sp.getString("loanRateData", null), LoanRateInfo.class);
        if (infoList == null || infoList.isEmpty()) {
            infoList = getLoanRateInfo(context);
        }
        return infoList;
    }

    public void setLoanRateData(final Context context, final List<LoanRateInfo> loanRateInfo) {
        final SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Written with Gson but read back by getListData with fastjson, so both must agree on how
        // LoanRateInfo looks as JSON. commit writes synchronously, and its boolean result is not
        // checked.
        sp.edit().putString("loanRateData", mGson.toJson(loanRateInfo)).commit();
    }

    public List<CityCodeBean> getCityCodeBean(final Context context) {
        InputStream is = null;
        try {
            is = UIUtils.getAssets(context).open("cityListInfo.txt");
            final byte[] b = Tools.streamToBytes(is);
            final String data = new String(b, "utf-8");
            LogUtil.e("getCityCodeBean:", data);
            return getListData(data, CityCodeBean.class);
        } catch (final IOException e) {
            e.printStackTrace();

        } finally {
            IoStreamUtils.closeSilently(is);
        }
        return null;
    }



}

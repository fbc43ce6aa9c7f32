/*
 * Result model holding a numeric errno and an error message, with both fields marked for Gson's
 * @Expose handling.
 */
package com.torneza.model.response;

import com.google.gson.annotations.Expose;

/**
 * 设计 http请求返回结果类 该类所有示例分发自该类
 */
public class BaseResultInfo {
    @Expose
    public int errno;
    @Expose
    public String error;

    public BaseResultInfo() {}

    public BaseResultInfo(final int errno, final String error) {
        this.errno = errno;
        this.error = error;
    }
}

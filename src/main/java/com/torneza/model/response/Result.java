/*
 * Generic serializable response with errno, error and a data payload of any type.
 */
package com.torneza.model.response;

import java.io.Serializable;

/**
 * http 接口请求结果解析类
 */
public class Result<T> implements Serializable {
    /**
     * A fixed version id, so a later change to the fields does not by itself make earlier
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    public int errno;
    public String error;
    public T data;
}

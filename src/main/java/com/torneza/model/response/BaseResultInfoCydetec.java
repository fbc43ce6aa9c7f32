/*
 * Result model with the same errno and error fields as BaseResultInfo but without @Expose
 * annotations.
 */
package com.torneza.model.response;

/**
 * 设计 Cydetec http请求返回结果类，扩展Lianjia标准 该类所有示例分发自该类
 */
public class BaseResultInfoCydetec {
    public int errno;
    public String error;

    public BaseResultInfoCydetec() {}

    public BaseResultInfoCydetec(final int errno, final String error) {
        this.errno = errno;
        this.error = error;
    }
}

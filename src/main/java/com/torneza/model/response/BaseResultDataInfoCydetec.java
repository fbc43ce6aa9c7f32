/*
 * Adds a generic data payload to the errno and error result fields.
 */
package com.torneza.model.response;

/**
 * 设计 http请求返回结果类，扩展Lianjia标准 该类所有示例分发自该类
 */
public class BaseResultDataInfoCydetec<T> extends BaseResultInfoCydetec {

    public T data;
}

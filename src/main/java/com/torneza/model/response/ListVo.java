/*
 * One page of a list: the items, a total count and a flag for whether more pages exist.
 */
package com.torneza.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 分页列实体
 *
 * @param <T>
 */
public class ListVo<T> implements Serializable {
    public int total;
    public List<T> voList;
    /**
     * Starts false, so a page counts as the last one unless the parsed data sets it.
     */
    public boolean more = false;
}

/*
 * Generic holder for a paged response that carries a total count and one page of rows.
 */
package com.fentevik.motorcycle.data.api.model;

import logging.LogForest;

import java.util.Collections;
import java.util.List;

public class RowsWrapper<T> {

    private String reply;

    private int total;

    private List<T> rows;

    /**
     * A missing rows value logs a warning and returns an immutable empty list. Callers can iterate
     * without a null check but must not add to the result.
     */
    public List<T> getRows() {
        if (rows==null) {
            LogForest.shared.warn("请求数据的rows为null");
            return Collections.emptyList();
        }
        return rows;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "RowsWrapper{" +
                "total=" + total +
                ", rows=" + rows +
                '}';
    }
}

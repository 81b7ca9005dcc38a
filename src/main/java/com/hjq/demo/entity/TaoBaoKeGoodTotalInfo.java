/*
 * Wraps one page of goods with page number, page size, total count, a minId value and an end flag.
 */
package com.hjq.demo.entity;

import java.util.List;

public class TaoBaoKeGoodTotalInfo {

    /**
     * Boxed, so it is null when absent, and unboxing it with no check then throws
     * NullPointerException.
     */
    private Integer isEnd;
    private List<TaoBaoKeGoodInfo> list;
    private int minId;
    private int pageNum;
    private int pageSize;
    private int total;

    public Integer getIsEnd() {
        return isEnd;
    }

    public List<TaoBaoKeGoodInfo> getList() {
        return list;
    }

    public int getMinId() {
        return minId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }
}

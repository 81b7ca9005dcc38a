package com.hjq.demo.entity;

import java.util.List;

public class RedEnvelopeIncomeListData {

    private List data;
    private String pageInfo;

    public List getData() {
        return data;
    }

    public String getPageInfo() {
        return pageInfo;
    }
}

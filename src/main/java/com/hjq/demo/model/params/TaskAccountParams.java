/*
 * Holds an account string and a category code; both stay null until their setters run.
 */
package com.hjq.demo.model.params;

public class TaskAccountParams {

    private String account;
    private String categoryCode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}

/*
 * Holds an account string and a boxed Long id, which is null until set.
 */
package com.hjq.demo.model.params;

public class TaskAccountModParams {

    private String account;
    private Long id;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

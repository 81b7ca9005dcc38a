/*
 * A type String and a raw ArrayList of ids, held by reference.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class MessageReadParams {

    private ArrayList ids;
    private String type;

    public void setIds(ArrayList ids) {
        this.ids = ids;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * A name plus a raw ArrayList of customs, stored by reference without a copy.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

public class ClockUpdateParams {

    private ArrayList customs;
    private String name;

    public void setCustoms(ArrayList customs) {
        this.customs = customs;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Abstract holder of one mutable value, instantiated reflectively by ModelBinderImpl for @Inject
 * fields.
 */
package com.hjq.demo.mvp;

public abstract class ValueHolder<L> {

    private L value;

    public void setValue(L value){
        this.value = value;
    }

    public L getValue(){
        return value;
    }
}

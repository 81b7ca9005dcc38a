/*
 * Contract implemented by ModelBinderImpl: bind sets holders up, unbind releases them afterwards.
 */
package com.hjq.demo.mvp.presenter;

public interface ModelBinder {

    void bind();

    void unbind();
}

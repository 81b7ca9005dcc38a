/*
 * Contract implemented by PresenterBinderImpl: bind injects and attaches presenters, unbind
 * detaches them.
 */
package com.hjq.demo.mvp.presenter;

public interface PresenterBinder {

    void bind();

    void unbind();
}

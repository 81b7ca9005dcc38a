/*
 * Base presenter that reaches its view only through a dynamic proxy whose handler is the presenter
 * itself. attachView records the view, builds the proxy, then binds model holders; after
 * detachView, calls on the proxy from getView return null.
 */
package com.hjq.demo.mvp;

import android.content.Context;

import androidx.annotation.StringRes;

import com.hjq.demo.mvp.presenter.ModelBinder;
import com.hjq.demo.mvp.presenter.ModelBinderImpl;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class MvpPresenter<V extends MvpView> implements InvocationHandler {

    private V view;
    private V proxyView;
    private ModelBinder binder;

    protected ModelBinder createBinder(){
        return new ModelBinderImpl(this);
    }

    public void attachView(V view){
        // The proxy below uses getInterfaces(), which returns only the interfaces the view's own
        // class declares, not its superclasses', so the proxy implements V only if that class
        // lists it.
        this.view = view;
        // 通过动态代理访问 view，解绑后的调用不再转发
        proxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), this);
        binder = createBinder();
        binder.bind();
    }


    /**
     * 代理 view 的方法调用，view 已解绑时不转发
     * @param proxy Proxy
     * @param method 被调用的 view 方法
     * @param args 调用时传递的参数
     * @return view 方法的返回值，未绑定时为 null
     * @throws Throwable 调用 view 方法失败时抛出
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return isViewAttached() ? method.invoke(view, args) : null;
    }

    public void detachView(){
        // Clearing only view makes isViewAttached false while proxyView stays set, so getView
        // keeps returning the proxy.
        view = null;
        binder.unbind();
    }

    public boolean isViewAttached(){
        return proxyView != null && view != null;
    }


    public V getView(){
        return proxyView;
    }

    public Context getContext2(){
        // Goes through the proxy, so after detachView this returns null.
        return getView().getContext();
    }

    public void showToast(CharSequence text){
        ToastUtils.show(text);
    }

    public void showToast(@StringRes int id){
        ToastUtils.show(id);
    }

    public void showToast(Object object){
        ToastUtils.show(object);
    }
}

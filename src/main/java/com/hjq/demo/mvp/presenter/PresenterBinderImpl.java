/*
 * Creates a presenter for each @Inject field declared on the view's concrete class, stores it in
 * that field and attaches the view. unbind later detaches every presenter it created, in creation
 * order, and drops its own references.
 */
package com.hjq.demo.mvp.presenter;

import com.hjq.demo.mvp.Inject;
import com.hjq.demo.mvp.MvpPresenter;
import com.hjq.demo.mvp.MvpView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PresenterBinderImpl implements PresenterBinder {

    private MvpView view;
    private List<MvpPresenter> presenters;

    public PresenterBinderImpl(MvpView view){
        this.view = view;
    }
    @Override
    public void bind() {

        presenters = new ArrayList<>( );
        // 为带 @Inject 的字段反射创建 Presenter 并绑定 view
        for (Field field : view.getClass().getDeclaredFields()){
            Inject inject = field.getAnnotation(Inject.class);
            if (inject == null) continue;
            try {
                // The field's declared type is instantiated through its no-argument constructor,
                // so it must be a concrete MvpPresenter subclass.
                MvpPresenter presenter = (MvpPresenter) field.getType().newInstance();
                field.setAccessible(true);
                field.set(view, presenter);
                // attachView runs after the field is set, and a ClassCastException thrown inside
                // it is also turned into IllegalStateException by the catch below.
                presenter.attachView(view);
                presenters.add(presenter);
            } catch (IllegalAccessException | InstantiationException | ClassCastException e){
                e.printStackTrace();
                throw new IllegalStateException("are you ok?");
            }
        }

    }

    @Override
    public void unbind() {
        for (MvpPresenter presenter : presenters){
            // detachView clears each presenter's view and unbinds its models, so later proxy calls
            // return null.
            presenter.detachView();
        }
        presenters.clear();
        presenters = null;
        view = null;
    }
}

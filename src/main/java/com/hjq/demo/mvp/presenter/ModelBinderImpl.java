/*
 * Fills a presenter's @Inject fields with fresh ValueHolder instances and tracks them until
 * unbind. Only fields declared on the presenter's concrete class are scanned; inherited fields are
 * left alone.
 */
package com.hjq.demo.mvp.presenter;

import com.hjq.demo.mvp.Inject;
import com.hjq.demo.mvp.MvpPresenter;
import com.hjq.demo.mvp.ValueHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ModelBinderImpl implements ModelBinder {


    private MvpPresenter presenter;
    private List<ValueHolder> holders;

    public ModelBinderImpl(MvpPresenter presenter){
        this.presenter = presenter;
    }


    @Override
    public void bind() {

        holders = new ArrayList<>( );
        // 为带 @Inject 的字段反射创建实例并赋值
        for (Field field : presenter.getClass().getDeclaredFields()){
            Inject inject = field.getAnnotation(Inject.class);
            if (inject == null) continue;
            try {
                // Uses the field's declared type, so it must be a concrete ValueHolder subclass
                // with an accessible no-argument constructor; any reflection failure or wrong type
                // ends in IllegalStateException.
                ValueHolder holder = (ValueHolder) field.getType().newInstance();
                field.setAccessible(true);
                field.set(presenter, holder);
                holders.add(holder);
            } catch (IllegalAccessException | InstantiationException | ClassCastException e){
                e.printStackTrace();
                throw new IllegalStateException("are you ok?");
            }
        }

    }

    @Override
    public void unbind() {
        // Drops the binder's references only; the holders stay assigned in the presenter's fields.
        holders.clear();
        holders = null;
        presenter = null;
    }
}

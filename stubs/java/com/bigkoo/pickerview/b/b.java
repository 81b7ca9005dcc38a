package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.d.a_2;
import com.bigkoo.pickerview.d.f;
import com.bigkoo.pickerview.d.g;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView: TimePickerBuilder under its obfuscated name, with its obfuscated setters.
 */
public class b extends TimePickerBuilder {

    public b(Context context, g listener) {
        super(context, listener);
    }

    public b a(f listener) {
        setTimeSelectChangeListener(listener);
        return this;
    }

    public b a(int res, a_2 listener) {
        setLayoutRes(res, listener);
        return this;
    }

    public b a(boolean[] type) {
        setType(type);
        return this;
    }

    public b a(float multiplier) {
        setLineSpacingMultiplier(multiplier);
        return this;
    }

    public b a(int year, int month, int day, int hour, int minute, int second) {
        setTextXOffset(year, month, day, hour, minute, second);
        return this;
    }

    public b a(Calendar date) {
        setDate(date);
        return this;
    }

    public b a(Calendar start, Calendar end) {
        setRangDate(start, end);
        return this;
    }

    public b a(ViewGroup decorView) {
        setDecorView(decorView);
        return this;
    }

    @Override
    public b c(boolean cyclic) {
        super.c(cyclic);
        return this;
    }

    @Override
    public b i(int size) {
        super.i(size);
        return this;
    }

    @Override
    public b j(int count) {
        super.j(count);
        return this;
    }

    /** build */
    public com.bigkoo.pickerview.view.b a() {
        return new com.bigkoo.pickerview.view.b(options);
    }
}

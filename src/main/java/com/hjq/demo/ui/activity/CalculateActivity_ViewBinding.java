/*
 * Connects a CalculateActivity to its layout by storing the input EditText and the count TextView
 * in the activity's fields and attaching a click listener to each of nineteen keys. These keys are
 * the four operators, the digits zero to nine, delete, clear, equal, dot and confirm. Every key
 * forwards its click to the same target.OnClick(View), so that method must tell the keys apart by
 * the clicked view's id. The constructor must run after the activity's content view is in place,
 * because each lookup needs the ids to exist. unbind reverses the wiring once, and a second call
 * throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.demo.R;

/**
 * Holds the bound activity and one reference per clickable key so that unbind can later detach
 * exactly the listeners it attached.
 */
public final class CalculateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * released.
   */
  private CalculateActivity target;

  /**
   * Each key view is kept only so its listener can be cleared in unbind; these fields are not read
   * anywhere else.
   */
  private View viewPlus;

  private View viewMinus;

  private View viewMultiply;

  private View viewDivide;

  private View viewOne;

  private View viewTwo;

  private View viewThree;

  private View viewDel;

  private View viewFour;

  private View viewFive;

  private View viewSix;

  private View viewClear;

  private View viewSeven;

  private View viewEight;

  private View viewNine;

  private View viewEqual;

  private View viewZero;

  private View viewDot;

  private View viewConfirm;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity window.
   */
  @UiThread
  public CalculateActivity_ViewBinding(CalculateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view. Each required lookup throws IllegalStateException if the id is
   * absent, using the quoted description in the message, so a layout without one of these views
   * fails here rather than at the first click.
   */
  @UiThread
  public CalculateActivity_ViewBinding(final CalculateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a view under this id that is not an
    // EditText fails immediately instead of causing a later ClassCastException.
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_calculate_input, "field 'mEtInput'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_calculate_count, "field 'mTvCount'", TextView.class);
    // The local view variable is reused for each key: it is looked up, stored in its field, then
    // given its listener, in the same three steps for every key down to confirm.
    view = Utils.findRequiredView(source, R.id.tv_calculate_plus, "method 'OnClick'");
    viewPlus = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so OnClick sees at
    // most one click from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_minus, "method 'OnClick'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_multiply, "method 'OnClick'");
    viewMultiply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_divide, "method 'OnClick'");
    viewDivide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_one, "method 'OnClick'");
    viewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_two, "method 'OnClick'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_three, "method 'OnClick'");
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_del, "method 'OnClick'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_four, "method 'OnClick'");
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_five, "method 'OnClick'");
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_six, "method 'OnClick'");
    viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_clear, "method 'OnClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_seven, "method 'OnClick'");
    viewSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_eight, "method 'OnClick'");
    viewEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_nine, "method 'OnClick'");
    viewNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_equal, "method 'OnClick'");
    viewEqual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_zero, "method 'OnClick'");
    viewZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_dot, "method 'OnClick'");
    viewDot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculate_confirm, "method 'OnClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CalculateActivity target = this.target;
    // Guards against double release. Without it, the listener-clearing calls below would hit keys
    // whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, and the local copy is used for the rest of the method so the
    // activity's fields can still be reset.
    this.target = null;

    // Dropping the activity's view references lets the views be collected even if the activity
    // object outlives its layout.
    target.mEtInput = null;
    target.mTvCount = null;

    // Each key's listener is removed before its field is cleared, because the anonymous listeners
    // hold the target activity and would otherwise keep it reachable from the view.
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewMultiply.setOnClickListener(null);
    viewMultiply = null;
    viewDivide.setOnClickListener(null);
    viewDivide = null;
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
    viewFive.setOnClickListener(null);
    viewFive = null;
    viewSix.setOnClickListener(null);
    viewSix = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSeven.setOnClickListener(null);
    viewSeven = null;
    viewEight.setOnClickListener(null);
    viewEight = null;
    viewNine.setOnClickListener(null);
    viewNine = null;
    viewEqual.setOnClickListener(null);
    viewEqual = null;
    viewZero.setOnClickListener(null);
    viewZero = null;
    viewDot.setOnClickListener(null);
    viewDot = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

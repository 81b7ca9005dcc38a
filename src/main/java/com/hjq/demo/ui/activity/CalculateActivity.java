/*
 * Calculator screen whose keys build an expression string in the input field; after every change
 * the count label shows the recomputed value. Edits keep the expression well formed: no leading
 * operator, no two operators in a row, at most one dot and two decimals per number. calculate
 * evaluates with BigDecimal, taking multiplication and division before addition and subtraction.
 * The equals key and the returned result both use calculate, and confirm hands back that
 * two-decimal string.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.R;
import com.hjq.demo.common.MyActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Calculator opened for a result. The "calculate_init_value" extra is the starting amount; the
 * confirm key returns result code 111 with the value in "calculate_result_value".
 */
public final class CalculateActivity extends MyActivity {

    @BindView(R.id.et_calculate_input)
    EditText mEtInput;
    @BindView(R.id.tv_calculate_count)
    TextView mTvCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculate;
    }

    @Override
    protected void initView() {
        // Keeps the system keyboard closed on focus, since input comes only from the on-screen
        // keys.
        mEtInput.setShowSoftInputOnFocus(false);
    }

    @Override
    protected void initData() {
        String init = getIntent().getStringExtra("calculate_init_value");
        // An initial value is kept only when it evaluates to a nonzero amount, so "0" or "0.00"
        // gives an empty field; text that BigDecimal cannot parse throws NumberFormatException
        // here.
        if (!TextUtils.isEmpty(init) && new BigDecimal(calculate(init)).signum() != 0) {
            setInput(init);
        } else {
            setInput("");
        }
    }

    @OnClick({R.id.tv_calculate_plus, R.id.tv_calculate_minus, R.id.tv_calculate_multiply, R.id.tv_calculate_divide,
            R.id.tv_calculate_one, R.id.tv_calculate_two, R.id.tv_calculate_three, R.id.tv_calculate_del,
            R.id.tv_calculate_four, R.id.tv_calculate_five, R.id.tv_calculate_six, R.id.tv_calculate_clear,
            R.id.tv_calculate_seven, R.id.tv_calculate_eight, R.id.tv_calculate_nine, R.id.tv_calculate_equal,
            R.id.tv_calculate_zero, R.id.tv_calculate_dot, R.id.tv_calculate_confirm})
    public void OnClick(View view) {
        String input = mEtInput.getText().toString();
        switch (view.getId()) {
            case R.id.tv_calculate_plus:
                appendOperator(input, '+');
                break;
            case R.id.tv_calculate_minus:
                appendOperator(input, '-');
                break;
            case R.id.tv_calculate_multiply:
                appendOperator(input, '×');
                break;
            case R.id.tv_calculate_divide:
                appendOperator(input, '÷');
                break;
            case R.id.tv_calculate_del:
                if (!input.isEmpty()) {
                    setInput(input.substring(0, input.length() - 1));
                }
                break;
            case R.id.tv_calculate_clear:
                setInput("");
                break;
            case R.id.tv_calculate_equal:
                // Equals replaces the expression with its two-decimal value, e.g. "1+2×3" becomes
                // "7.00", and further keys continue from that number.
                setInput(calculate(input));
                break;
            case R.id.tv_calculate_confirm:
                Intent intent = new Intent();
                // Confirm evaluates even a trailing operator or an empty field, which returns
                // "0.00".
                intent.putExtra("calculate_result_value", calculate(input));
                setResult(111, intent);
                finish();
                break;
            case R.id.tv_calculate_dot:
                // 当前数字里只能有一个小数点
                String number = lastNumber(input);
                if (!number.contains(".")) {
                    // A dot on an empty number gets a leading zero, so "5+" becomes "5+0.".
                    setInput(input + (number.isEmpty() ? "0." : "."));
                }
                break;
            default:
                // Digits stop once the last number has two decimals, e.g. "3.25" ignores another
                // digit while "3.2" accepts one.
                if (lastNumber(input).matches(".*\\.\\d\\d")) {
                    // 金额最多两位小数
                    break;
                }
                // The key's own label text is appended, so each digit view must show exactly its
                // digit.
                setInput(input + ((TextView) view).getText());
                break;
        }
    }

    /**
     * An operator on empty text is dropped, so a leading minus cannot be typed; a trailing
     * operator is replaced, not doubled, e.g. "5+" then × gives "5×".
     */
    private void appendOperator(String input, char operator) {
        if (input.isEmpty()) {
            return;
        }
        if (isOperator(input.charAt(input.length() - 1))) {
            input = input.substring(0, input.length() - 1);
        }
        setInput(input + operator);
    }

    /**
     * Writes the field, moves the cursor to the end and refreshes the live result in mTvCount.
     */
    private void setInput(String input) {
        mEtInput.setText(input);
        mEtInput.setSelection(input.length());
        mTvCount.setText(calculate(input));
    }

    private static boolean isOperator(char c) {
        return c == '+' || c == '-' || c == '×' || c == '÷';
    }

    /** 式子里最后一个数 */
    private static String lastNumber(String input) {
        // Scans back to the last operator, e.g. "12+3.4" gives "3.4" and "12+" gives an empty
        // string.
        int i = input.length();
        while (i > 0 && !isOperator(input.charAt(i - 1))) {
            i--;
        }
        return input.substring(i);
    }

    /**
     * 计算式子的值（先乘除后加减），保留两位小数；末尾的运算符忽略，除以零得零
     */
    static String calculate(String input) {
        // Additive operators close the current term into terms and start a new signed one, while ×
        // and ÷ fold the next number into the current term, which gives them precedence. For
        // "2+3×4-6÷3" the terms are 2, then 12, then -2, so the sum is "12.00".
        List<BigDecimal> terms = new ArrayList<>();
        BigDecimal term = null;
        char operator = '+';
        int start = 0;
        // The loop runs one step past the end so the last number is handled with no operator after
        // it.
        for (int i = 0; i <= input.length(); i++) {
            if (i < input.length() && !isOperator(input.charAt(i))) {
                continue;
            }
            String text = input.substring(start, i);
            // Empty pieces from a trailing operator and a lone dot are skipped, so "5×" evaluates
            // to "5.00".
            if (!text.isEmpty() && !".".equals(text)) {
                BigDecimal value = new BigDecimal(text);
                if (operator == '×') {
                    term = term.multiply(value);
                } else if (operator == '÷') {
                    // Division keeps ten decimals, half-up, before the final rounding, and a zero
                    // divisor makes the whole term zero, e.g. "8÷0+1" gives "1.00".
                    term = value.signum() == 0 ? BigDecimal.ZERO : term.divide(value, 10, RoundingMode.HALF_UP);
                } else {
                    if (term != null) {
                        terms.add(term);
                    }
                    // Subtraction is stored as a negated term, so the final pass only adds.
                    term = operator == '-' ? value.negate() : value;
                }
            }
            if (i < input.length()) {
                operator = input.charAt(i);
            }
            start = i + 1;
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal value : terms) {
            sum = sum.add(value);
        }
        if (term != null) {
            sum = sum.add(term);
        }
        // Half-up to two places, e.g. "10÷3" becomes "3.33"; this string feeds the label, the
        // equals key and the result extra.
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

/*
 * Turns a TextView into a countdown button driven by Android's CountDownTimer; nothing happens
 * until the caller calls start().
 */
package com.valdeza.alatrip.common;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码的倒计时：计时中按钮显示剩余秒数且不可点，结束后恢复原文字并可再点。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private CharSequence mText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        // 记下原来的文字，结束时还原
        this.mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // With 59500 ms left this shows "59秒后重新获取", because integer division drops the fraction.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setClickable(true);
    }
}

/*
 * A countdown that can pause and resume. The handler posts itself one message per tick and works
 * out the time left from the end time fixed at start, plus the total time spent paused. start,
 * pause, resume, cancel and the handler all lock the same instance. onTick and onFinish run inside
 * that lock, on the thread whose Looper was current when the object was built.
 */
package com.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 类似于CountDown的一个类，只不过它是可以暂停的
 *
 */
public abstract class PauseAbleCountDown {

    /** 倒计时总时长（毫秒） */
    private final long mMillisInFuture;

    /** 每次更新时间的时间间隔 */
    private final long mCountdownInterval;

    /** 倒计时结束的时间点（毫秒） */
    private long mStopTimeInFuture;

    /** 是否暂停 */
    private boolean mPaused = false;

    /** 是否取消 */
    private boolean mCancelled = false;

    /** 是否开始 */
    private boolean mStarted = false;

    /** 消息 */
    private static final int MSG = 1;

    /**
     * mLastPauseTime marks when the current pause began. mPauseInterval is the total paused time
     * in ms since start, and start resets it to 0.
     */
    private long mLastPauseTime;
    private long mPauseInterval;

    //实现倒计时
    public PauseAbleCountDown(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * start clears mCancelled again, so a cancelled countdown can be started anew with a fresh end
     * time.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mStarted = false;
        mHandler.removeMessages(MSG);
    }

    public final synchronized PauseAbleCountDown start() {
        if (mStarted)
            return this;

        mCancelled = false;
        mStarted = true;
        // A duration of zero or less calls onFinish at once, inside start, with no tick.
        if (mMillisInFuture <= 0) {
            mStarted = false;
            onFinish();
            return this;
        }

        mPauseInterval = 0;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public final synchronized PauseAbleCountDown pause() {
        // A pause before start is ignored, so a later resume does nothing.
        if (mStarted) {
            mPaused = true;
            mLastPauseTime = SystemClock.elapsedRealtime();
        }
        return this;
    }

    public final synchronized PauseAbleCountDown resume() {
        if (mPaused) {
            mPaused = false;
            // 累计所有暂停的时长
            mPauseInterval += SystemClock.elapsedRealtime() - mLastPauseTime;
            // The tick already queued returns early while paused, which ends the chain, so resume
            // drops a tick still pending and posts a new one.
            mHandler.removeMessages(MSG);
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    /** 倒计时结束通知 */
    public abstract void onFinish();

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (PauseAbleCountDown.this) {
                if (mCancelled)
                    return;

                if (mPaused)
                    return;

                // Example: started at 1000 with a duration of 10000, so it stops at 11000. With
                // 2000 ms paused in total, at 9000 the time left is 11000 + 2000 - 9000 = 4000.
                final long millisLeft = mStopTimeInFuture + mPauseInterval - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    mStarted = false;
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // 考虑一下UI更新所消耗的时间
                    long delay;
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;

                    // 校正时间
                    if (millisLeft < mCountdownInterval) {
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0)
                            delay = 0;
                    } else {
                        delay = mCountdownInterval - lastTickDuration;
                        while (delay < 0)
                            delay += mCountdownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}

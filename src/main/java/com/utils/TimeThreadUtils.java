package com.utils;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The thread only schedules a Timer and then ends. Ticks run on the Timer's own thread, and each
 * one sends an empty message to the Handler.
 */
public class TimeThreadUtils extends Thread {

    private final int m_time;// 执行任务周期（单位秒）
    private final int delay_time;// 延迟时间（毫秒）
    private final Handler m_handler;
    int num = 0;
    private volatile boolean isPause = false;// 是否停止执行任务

    private Timer timer;
    private AdTimerTask myTask;

    public TimeThreadUtils(int m_time, int delay_time, Handler m_handler) {
        this.m_time = m_time;
        this.delay_time = delay_time;
        this.m_handler = m_handler;
        // Made here and not in run, so that destroyTimer ends it even when run has not started.
        timer = new Timer();
    }
    // 暂停处理
    public void setStop() {
        // The Timer keeps running, but its ticks send nothing until setStart.
        isPause = true;
    }
    public void setStart() {
        isPause = false;
    }

    @Override
    public void run() {
        try {
            myTask = new AdTimerTask();
            // The period is m_time seconds, e.g. 30 gives 30000 ms. A period of 0 or less, or a
            // timer that destroyTimer already ended, makes schedule throw, which is caught and
            // only printed.
            timer.schedule(myTask, delay_time, m_time * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AdTimerTask extends TimerTask {
        @Override
        public void run() {
            if(isPause) return;
            if (m_handler != null) {
                m_handler.sendEmptyMessage(0);// 自定义Handler
            }
        }
    }

    /**
     * Cancelling ends all further ticks. The object cannot be started again, since a Thread starts
     * only once.
     */
    public void destroyTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (myTask != null) {
            myTask = null;
        }
    }
}

package com.telrevo.cashdabba.android.Activities;

import android.os.CountDownTimer;

//Class to listen to timer and set if the timer is finished
class TimerFinishedCountDown extends CountDownTimer {

    private final Home_Activity activity;

    /**
     * Ticks come every 1000 ms and onTick does nothing; only the finish matters.
     */
    public TimerFinishedCountDown(Home_Activity activity, long duration) {
        super(duration, 1000);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
    }

    /**
     * This requires the activity's countDownTimer to be set when the timer finishes. The flag set
     * here is what onResume checks before saving a pending quick task.
     */
    public void onFinish() {
        activity.timerFinished = true;
        activity.countDownTimer.cancel();
        activity.countDownTimer = null;
    }
}

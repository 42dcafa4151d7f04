/*
 * Opens GoGradeActivity once, three minutes after the service is first started. onStartCommand
 * creates the Timer only while the field is null, so later start requests neither reset nor add to
 * the countdown. onDestroy cancels the Timer and clears the field, so a start after that schedules
 * a new countdown.
 */
package com.telvinix.chronic.disease.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.telvinix.chronic.disease.ui.activity.GoGradeActivity;

import java.util.Timer;
import java.util.TimerTask;

public class GoGradeService extends Service {
    private static final String TAG = GoGradeService.class.getSimpleName();
    private Timer timer;
    private Handler handler = new Handler();

    public GoGradeService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null) {
            timer = new Timer();
            // 3 * 60 * 1000 = 180000 ms. schedule with no period runs RefreshTask a single time.
            timer.schedule(new RefreshTask(), 3 * 60 * 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer = null;
    }

    //刷新timerTask的内部类
    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            Intent intent = new Intent(GoGradeService.this, GoGradeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a Service
            // context rather than an Activity, and the task runs on the Timer's thread.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}

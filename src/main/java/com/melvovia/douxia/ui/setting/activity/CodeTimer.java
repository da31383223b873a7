package com.melvovia.douxia.ui.setting.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.melvovia.douxia.R;

/**
 * The 60 second wait before another SMS code may be asked for, counted down on the "get code"
 * view of the phone screens.
 */
class CodeTimer implements Runnable {
    private static final int SECONDS = 60;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView view;
    private int secondsLeft;

    CodeTimer(TextView view) {
        this.view = view;
    }

    void start() {
        handler.removeCallbacks(this);
        secondsLeft = SECONDS;
        view.setEnabled(false);
        run();
    }

    @Override
    public void run() {
        if (secondsLeft <= 0) {
            view.setEnabled(true);
            view.setText(R.string.get_code);
            return;
        }
        view.setText(secondsLeft + "S");
        secondsLeft--;
        handler.postDelayed(this, 1000);
    }

    void cancel() {
        handler.removeCallbacks(this);
    }
}

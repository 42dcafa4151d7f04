/*
 * Holds at most one dialog in mDialog. DialogMaker creates it on message 1, and message 2
 * dismisses and drops it. Messages may be sent from any thread.
 */
package com.telvinix.chronic.disease.http.subscriber;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvinix.chronic.disease.view.DialogMaker;

/**
 * Shows (message 1) and dismisses (message 2) the wait dialog of a ProgressSubscriber on the main
 * thread. Cancelling the dialog reaches the callback's onCancelDialog.
 */
public class ProgressCircleDialogHandler extends Handler {
    private Context mContext;
    private DialogMaker.DialogCallBack mCallBack;
    private boolean mCancelable;
    private Dialog mDialog;

    public ProgressCircleDialogHandler(Context context, DialogMaker.DialogCallBack callBack, boolean cancelable) {
        // Binding to the main looper makes handleMessage run on the UI thread whichever thread
        // sends the message, which the dialog calls need.
        super(Looper.getMainLooper());
        mContext = context;
        mCallBack = callBack;
        mCancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A second show while a dialog is up is ignored, so repeated message 1s never
                // stack dialogs.
                if (mDialog == null) {
                    mDialog = DialogMaker.showCommonWaitDialog(mContext, null, mCallBack, mCancelable, null);
                }
                break;
            case 2:
                if (mDialog != null) {
                    mDialog.dismiss();
                    // Resetting to null lets a later message 1 create a fresh dialog. Message 2
                    // with nothing shown does nothing.
                    mDialog = null;
                }
                break;
        }
    }
}

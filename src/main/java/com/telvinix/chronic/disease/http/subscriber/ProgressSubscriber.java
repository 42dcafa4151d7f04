/*
 * RxJava subscriber that wraps a request in an optional circular progress dialog and turns
 * failures into toasts. onStart posts message 1 to the dialog handler to show the dialog.
 * onCompleted and onError post message 2 to dismiss it and then drop the handler, so dismissal
 * happens at most once. Each emitted item is passed to the supplied IOnNextListener. Cancelling
 * the dialog calls back into onCancelDialog, which unsubscribes this subscriber.
 */
package com.telvinix.chronic.disease.http.subscriber;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.telvinix.chronic.disease.TestBean;
import com.telvinix.chronic.disease.http.exception.retrofitexception.ApiException;
import com.telvinix.chronic.disease.http.exception.retrofitexception.NetworkException;
import com.telvinix.chronic.disease.http.exception.retrofitexception.ServerException;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.view.DialogMaker;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements DialogMaker.DialogCallBack {
    private IOnNextListener mIOnNextListener;
    private ProgressCircleDialogHandler mProgressDialogHandler;
    private Context mContext;
    /**
     * Defaults to true, so the two-argument constructor always shows the dialog; the other
     * constructors take the value from their argument.
     */
    private boolean isShow = true;

    public ProgressSubscriber(Context context, IOnNextListener subscriberOnNextListener) {
        this.mIOnNextListener = subscriberOnNextListener;
        mContext = context;
        // The two-argument constructor always passes true for the third handler argument, which
        // the four-argument constructor fills from its cancel flag.
        mProgressDialogHandler = new ProgressCircleDialogHandler(context, this, true);
    }

    public ProgressSubscriber(Context context, boolean isShow, IOnNextListener onNextListener) {
        this.mIOnNextListener = onNextListener;
        this.isShow = isShow;
        mContext = context;
        // When isShow is false no handler is built, so both showProgressDialog and
        // dismissProgressDialog do nothing.
        if (isShow) {
            mProgressDialogHandler = new ProgressCircleDialogHandler(context, this, true);
        }
    }

    public ProgressSubscriber(Context context, boolean isShow, boolean cancel, IOnNextListener onNextListener) {
        this.mIOnNextListener = onNextListener;
        this.isShow = isShow;
        mContext = context;
        if (isShow) {
            mProgressDialogHandler = new ProgressCircleDialogHandler(context, this, cancel);
        }
    }

    private void showProgressDialog() {
        if (isShow && mProgressDialogHandler != null) {
            // 1: show the progress dialog
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            // 2: dismiss the progress dialog
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            // Nulling the handler makes any later dismiss call a no-op and releases this
            // subscriber's reference to it.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            Log.e("error:", "error" + e.getMessage());
        }
        // Timeouts, refused connections and the NetworkException raised by the response
        // interceptor all show the same network-interrupted toast.
        if (e instanceof SocketTimeoutException) {
            showToast();
        } else if (e instanceof ConnectException) {
            showToast();
        } else if (e instanceof NetworkException) {
            showToast();
        } else if (e instanceof ApiException) {
            // For an ApiException with a message, if the shared TestBean marks
            // TreatmentDynamicsActivity, a one-time reminder toast appears and the marker is
            // overwritten so it won't repeat; the message then goes to codeHandle either way.
            if (!TextUtils.isEmpty(e.getMessage())){
                TestBean bean=TestBean.getTestBean();
                if (bean.getActivity()=="TreatmentDynamicsActivity"|| "TreatmentDynamicsActivity".equals(bean.getActivity())){
                    Toast.makeText(mContext, "点击右上角及时发布治疗动态", Toast.LENGTH_SHORT).show();
                    bean.setActivity("111");
                }
            }
            codeHandle(e.getMessage());
        } else if (e instanceof ServerException) {
            // server errors are not reported here
        } else {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Log.e("error:", "error" + e.getMessage());
            }
        }
        // Dismissal runs after every branch, including ServerException, which shows nothing to the
        // user.
        dismissProgressDialog();
    }

    @Override
    public void onNext(T t) {
        if (mIOnNextListener != null) {
            mIOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancelDialog(Dialog dialog, Object obj) {
        // Unsubscribing when the dialog is cancelled stops the pending request from delivering any
        // more results or errors to this subscriber.
        if (!isUnsubscribed()) {
            unsubscribe();
        }

    }

    @Override
    public void onButtonClicked(Dialog dialog, int which, Object obj) {

    }

    private void codeHandle(String message) {
        ScreenUtil.exitLogin(message, mContext);
    }

    private void showToast() {
        Toast toast = Toast.makeText(mContext, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void returnCodeServiceError(String code, String message) {
        // Codes below 20101000 get a generic server-busy toast and the message is ignored; for
        // example, 20100999 shows the generic text, while 20101000 shows the message if it is
        // non-empty. A non-numeric code makes Integer.parseInt throw NumberFormatException.
        if (Integer.parseInt(code) < 20101000) {
            Toast toast = Toast.makeText(mContext, "服务器繁忙，请稍后再试", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        } else if (!TextUtils.isEmpty(message)) {
            Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}

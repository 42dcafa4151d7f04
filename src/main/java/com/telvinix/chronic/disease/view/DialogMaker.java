/*
 * Builds and shows the app's dialogs: a wait box, a bottom share sheet, notice dialogs, a donation
 * dialog, a membership purchase dialog and a reply input box. It also starts WeChat or Alipay
 * payment orders. Most builders inflate a layout into a Dialog, wire click handlers and pass the
 * view to setDialogParams or setBottomDialogParams, which size, place and show it; the wait and
 * reply dialogs show themselves. Button clicks reach a DialogCallBack as an index read from the
 * clicked view's Integer tag. The membership dialog keeps the selected price and plan type in
 * static fields shared by all its instances; a price request fills them and a pay button reads
 * them.
 */
package com.telvinix.chronic.disease.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.pay.PayUtil;
import com.telvinix.chronic.disease.ui.bean.AliBean;
import com.telvinix.chronic.disease.ui.bean.PriceBean;
import com.telvinix.chronic.disease.ui.bean.WeiXinVipBean;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class DialogMaker {
    /**
     * Zero-padded date pattern; for example String.format(BIRTHDAY_FORMAT, 987, 6, 5) gives
     * "0987-06-05".
     */
    public static final String BIRTHDAY_FORMAT = "%04d-%02d-%02d";
    /**
     * Price sent with the next membership payment. It is shared by every showVipPayDialog
     * instance, starts at "268", and is overwritten by row taps and by the price response.
     */
    private static String price = "268";
    /**
     * Price of row ll1 (type 0), taken from any price entry whose name is neither 包年 nor 包月; it
     * stays "0" until prices load.
     */
    private static String curPrice = "0";
    /**
     * Price of row ll2 (type 1), taken from the 包月 entry.
     */
    private static String monthPrice = "0";
    /**
     * Price of row ll3 (type 2), taken from the 包年 entry.
     */
    private static String yearPrice = "0";
    /**
     * Plan type sent with the payment. Type 0 sends "vid" to the per-item endpoints, and other
     * values send "type". It starts at 2 to match the year row that the price response preselects.
     */
    private static int type = 2;

    //等待Dialog
    public static Dialog showCommonWaitDialog(Context context, String content, final DialogCallBack callBack, boolean outSideCancelable, final Object tag) {
        Dialog waitDialog = new Dialog(context, R.style.DialogNoTitleRoundCornerStyle);
        waitDialog.setOwnerActivity((Activity) context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.frame_dialog_wait_common_layout, null);
        TextView contentTv = view.findViewById(R.id.dialog_content_tv);
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        // A cancel forwards the caller's tag, not a button index, so callers can tell which wait
        // dialog ended.
        waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onCancelDialog((Dialog) dialog, tag);
                }
            }
        });
        waitDialog.setCanceledOnTouchOutside(outSideCancelable);
        waitDialog.setCancelable(outSideCancelable);
        waitDialog.setContentView(view);
        waitDialog.show();
        return waitDialog;
    }

    //分享Dialog
    public static Dialog showShareDialog(Context context,
                                                     final DialogShareListener shareListener,
                                                     final DialogCallBack callBack, boolean outSideCancelable, final boolean isDismissAfterClickBtn) {
        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleRoundCornerStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_share, null);
        // 得到加载view
        TextView share_wx_friend = view.findViewById(R.id.tv_wx_friend);
        TextView share_wx_quan = view.findViewById(R.id.tv_wx_quan);
        TextView share_web = view.findViewById(R.id.tv_web);
        TextView share_qq = view.findViewById(R.id.tv_qq);
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onButtonClicked(dialog, (Integer) v.getTag(), android.R.attr.tag);
                if (isDismissAfterClickBtn)
                    dialog.dismiss();
            }
        };
        share_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.shareTag(0);
                }
            }
        });
        share_wx_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.shareTag(1);
                }
            }
        });
        share_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.shareTag(2);
                }
            }
        });
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.shareTag(3);
                }
            }
        });
        // The sheet is shown inside setBottomDialogParams, so the returned dialog is already
        // visible.
        setBottomDialogParams(context, dialog, view, outSideCancelable);
        return dialog;
    }

    /**
     * Shows a centered notice whose only button, tv_know, reports index 0 to callBack. The dialog
     * closes after the tap only when isDismissAfterClickBtn is true.
     */
    public static Dialog showCommitDialog(Context context,
                                           final DialogCallBack callBack, boolean outSideCancelable, final boolean isDismissAfterClickBtn) {
        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleRoundCornerStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_commit, null);
        // 得到加载view

        TextView tv_know = view
                .findViewById(R.id.tv_know);

        // Shared click handler: it casts the clicked view's tag to Integer, so every view it is
        // attached to must carry an Integer tag. The message argument is the framework constant
        // android.R.attr.tag, not caller data.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onButtonClicked(dialog, (Integer) v.getTag(), android.R.attr.tag);
                if (isDismissAfterClickBtn)
                    dialog.dismiss();
            }
        };

        tv_know.setTag(0);
        tv_know.setOnClickListener(onClickListener);

        setDialogParams(context, dialog, view, outSideCancelable);
        return dialog;
    }

    /**
     * Shows a centered dialog where a tap anywhere on the content reports index 0, because the
     * root view itself carries tag 0 and the click handler.
     */
    public static Dialog showCrashFinishDialog(Context context,
                                              final DialogCallBack callBack, boolean outSideCancelable, final boolean isDismissAfterClickBtn) {
        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleRoundCornerStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_crash_finish, null);

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onButtonClicked(dialog, (Integer) v.getTag(), android.R.attr.tag);
                if (isDismissAfterClickBtn)
                    dialog.dismiss();
            }
        };
        view.setTag(0);
        view.setOnClickListener(onClickListener);

        setDialogParams(context, dialog, view, outSideCancelable);
        return dialog;
    }


    /**
     * Shows the donation dialog. When listener is non-null, each of the two pay buttons shows a
     * centered "not yet available" toast and closes the dialog. The close icon reports index 0 to
     * callBack, and the underlined agreement text fetches a page address and opens it.
     */
    public static Dialog showThirdPayDialog(final Context context, final DialogVideoListener listener, final DialogCallBack callBack,
                                            boolean outSideCancelable, final boolean isDismissAfterClickBtn) {
        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleRoundCornerStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_third_pay, null);

        ImageView close = view.findViewById(R.id.iv_close);
        TextView weixinpay = view
                .findViewById(R.id.weixinpay);
        TextView alipay = view
                .findViewById(R.id.ali_pay);

        TextView tvAgreement = view.findViewById(R.id.tv_agreement);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on afterwards.
        tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement.getPaint().setAntiAlias(true);

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onButtonClicked(dialog, (Integer) v.getTag(), android.R.attr.tag);
                if (isDismissAfterClickBtn)
                    dialog.dismiss();
            }
        };

        weixinpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Toast toast = Toast.makeText(context, "公益捐款暂未开通，敬请期待", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    dialog.dismiss();
                }
            }
        });


        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    Toast toast = Toast.makeText(context, "公益捐款暂未开通，敬请期待", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    dialog.dismiss();
                }
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // welfare replies with JSON text: state 1 carries the page address in data, and
                // any other state carries msg, which is shown and then passed to
                // ScreenUtil.exitLogin.
                HttpHelperUser.getInstance(context).welfare(new ProgressSubscriber<String>(context, true, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int state = jsonObject.getInt("state");
                            if (state == 1) {
                                String data = jsonObject.getString("data");
                                // WebViewActivity reads url, tag and title from one Bundle stored
                                // under the extra key "data".
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data);
                                bundle.putString("tag", "1");
                                bundle.putString("title", "捐款协议");
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("data", bundle);
                                context.startActivity(intent);
                            } else {
                                Toast toast = Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                ScreenUtil.exitLogin(jsonObject.getString("msg"), context);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }), HttpRequestParams.includeToken());
            }
        });


        close.setTag(0);
        close.setOnClickListener(onClickListener);
        setDialogParams(context, dialog, view, outSideCancelable);
        return dialog;
    }

    /**
     * Shows the membership purchase dialog. Rows ll1, ll2 and ll3 pick a plan by writing the
     * shared static price and type, and the pay buttons send those values with
     * listener.getPayId(). listener must be non-null because getPayId() is read when the price
     * request is built. Prices arrive asynchronously after the dialog is shown, so a pay tap
     * before they load sends whatever price and type were last stored.
     */
    public static Dialog showVipPayDialog(final Context context, final DialogVideoListener listener, final DialogCallBack callBack,
                                          boolean outSideCancelable, final boolean isDismissAfterClickBtn) {
        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleRoundCornerStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_vip, null);

        final LinearLayout ll1 = view.findViewById(R.id.ll1);
        final LinearLayout ll2 = view.findViewById(R.id.ll2);
        final LinearLayout ll3 = view.findViewById(R.id.ll3);
        ImageView close = view.findViewById(R.id.iv_close);
        ImageView detail = view.findViewById(R.id.iv_detail);
        TextView weixinpay = view
                .findViewById(R.id.wx_pay);
        TextView alipay = view
                .findViewById(R.id.ali_pay);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one row is highlighted, because each row handler sets its own background
                // to orange and the other two to gray.
                ll1.setBackgroundResource(R.drawable.boundary_corner_orange);
                ll2.setBackgroundResource(R.drawable.boundary_corner_gray);
                ll3.setBackgroundResource(R.drawable.boundary_corner_gray);
                // Row ll1 selects type 0, which makes weiXinPay and aLiPay send the pay id as
                // "vid" and use the per-item endpoints.
                price = curPrice;
                type = 0;
            }
        });

        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll1.setBackgroundResource(R.drawable.boundary_corner_gray);
                ll2.setBackgroundResource(R.drawable.boundary_corner_orange);
                ll3.setBackgroundResource(R.drawable.boundary_corner_gray);
                price = monthPrice;
                type = 1;
            }
        });

        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll1.setBackgroundResource(R.drawable.boundary_corner_gray);
                ll2.setBackgroundResource(R.drawable.boundary_corner_gray);
                ll3.setBackgroundResource(R.drawable.boundary_corner_orange);
                price = yearPrice;
                type = 2;
            }
        });

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vipDetail follows the same state, data and msg reply shape as welfare. On
                // success it opens the membership detail page.
                HttpHelperUser.getInstance(context).vipDetail(new ProgressSubscriber<String>(context, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int state = jsonObject.getInt("state");
                            if (state == 1) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                String data = jsonObject.getString("data");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data);
                                bundle.putString("tag", "1");
                                bundle.putString("title", "会员详情");
                                intent.putExtra("data", bundle);
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                ScreenUtil.exitLogin(jsonObject.getString("msg"), context);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }), HttpRequestParams.includeToken());
            }
        });


        weixinpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // price and type are read at tap time, so the most recent row tap or price
                // response decides the order. Nothing happens when listener is null.
                if (listener != null) {
                    weiXinPay(price, listener.getPayId(), context, type);
                    dialog.dismiss();
                }
            }
        });


        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    aLiPay(price, listener.getPayId(), context, type);
                    dialog.dismiss();
                }
            }
        });

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onButtonClicked(dialog, (Integer) v.getTag(), android.R.attr.tag);
                if (isDismissAfterClickBtn)
                    dialog.dismiss();
            }
        };

        close.setTag(0);
        close.setOnClickListener(onClickListener);
        // The dialog is shown before prices are requested, and the response fills in the row
        // labels afterwards.
        setDialogParams(context, dialog, view, outSideCancelable);
        HttpHelperUser.getInstance(context).buyPrice(new ProgressSubscriber<BaseResult<List<PriceBean>>>(context, true, false, new IOnNextListener<BaseResult<List<PriceBean>>>() {
            @Override
            public void onNext(BaseResult<List<PriceBean>> listBaseResult) {
                // Each entry is matched by name: 包年 fills ll3 and reselects the year plan, 包月
                // fills ll2, and any other name fills ll1, so when there are several unmatched
                // entries the last one wins. Each row's second child must be a TextView. Example:
                // entries 包年 at "268" and 包月 at "30" label ll3 ￥268 and ll2 ￥30, leaving price
                // "268" and type 2.
                if (listBaseResult.getState() == 1) {
                    for (PriceBean priceBean : listBaseResult.getData()) {
                        if (priceBean.name.equals("包年")) {
                            TextView textView = (TextView) ll3.getChildAt(1);
                            textView.setText("￥" + priceBean.price);
                            yearPrice = priceBean.price;
                            price = yearPrice;
                            type = 2;
                        } else if (priceBean.name.equals("包月")) {
                            TextView textView = (TextView) ll2.getChildAt(1);
                            textView.setText("￥" + priceBean.price);
                            monthPrice = priceBean.price;
                        } else {
                            TextView textView = (TextView) ll1.getChildAt(1);
                            textView.setText("￥" + priceBean.price);
                            curPrice = priceBean.price;
                        }
                    }
                } else {
                    // A failed price request shows the server message and closes the dialog.
                    Toast toast = Toast.makeText(context, listBaseResult.getMsg(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    dialog.dismiss();
                }
            }
        }), HttpRequestParams.buyPrice(listener.getPayId()));
        return dialog;
    }


    //回复评论输入框
    public static Dialog sendCommentDialog(Activity context,
                                           final DialogCallBack callBack, boolean outSideCancelable, final boolean isDismissAfterClickBtn) {
        // Shows a bottom input box at full screen width and opens the keyboard. btn_send reports
        // index 1 with the typed text as message, so callers read the reply from message rather
        // than from the view.
        final Dialog dialog = new Dialog(context, R.style.DialogNoTitleRoundCornerStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_reply_et, null);
        // 得到加载view

        Button btnSend = view
                .findViewById(R.id.btn_send);

        final EditText etContent = view
                .findViewById(R.id.et_content);

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onButtonClicked(dialog, (Integer) v.getTag(), etContent.getText().toString());
                if (isDismissAfterClickBtn)
                    dialog.dismiss();
            }
        };
        btnSend.setTag(1);
        btnSend.setOnClickListener(onClickListener);
        // The order matters: setCancelable runs last and settles whether back or outside taps
        // cancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(outSideCancelable);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getInstance(context).getScreenWidth();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialog.show();

        // 延迟弹出软键盘
        final Timer timer = new Timer();
        // The toggle runs 100 ms after show, on the Timer's own background thread rather than the
        // UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // toggleSoftInput switches the keyboard state: it shows a hidden keyboard and
                    // hides one that is already open.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // One task only: the timer's thread ends with it.
                timer.cancel();
            }
        }, 100);

        return dialog;
    }

    /**
     * Sizes a dialog to ScreenUtil's dialog width, centers it and shows it; a null dialog is
     * ignored. Dialog cancels on an outside tap only while cancelable, and setCancelable runs
     * after setCanceledOnTouchOutside(true), so outSideCancelable false blocks both back-key and
     * outside-tap cancelling.
     */
    private static void setDialogParams(Context context, Dialog dialog, View view, boolean outSideCancelable) {
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(outSideCancelable);
            dialog.setContentView(view);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtil.getInstance(context).getDialogScreenWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * Same steps as setDialogParams, except that the window spans the full width along the bottom
     * edge.
     */
    private static void setBottomDialogParams(Context context, Dialog dialog, View view, boolean outSideCancelable) {
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(outSideCancelable);
            dialog.setContentView(view);

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * Builds a payment order from the stored token and uid plus price. Type 0 sends id as "vid" to
     * weixinVideoVp; any other type sends "type" to weixinVp and leaves id out. Example: price
     * "268", id 5, type 2 posts token, uid, type 2 and price "268" to weixinVp. Either reply goes
     * to processWeixin.
     */
    public static void weiXinPay(String price, int id, final Context context, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesHelper.getStringData("token"));
        map.put("uid", PreferencesHelper.getStringData("uid"));
        if (type == 0) {
            map.put("vid", id);
        } else {
            map.put("type", type);
        }
        map.put("price", price);
        if (type == 0) {
            HttpHelperUser.getInstance(context).weixinVideoVp(new ProgressSubscriber<String>(context, new IOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    processWeixin(s, context);
                }
            }), map);
        } else {
            HttpHelperUser.getInstance(context).weixinVp(new ProgressSubscriber<String>(context, new IOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    processWeixin(s, context);
                }
            }), map);
        }
    }

    /**
     * Parses the reply with fastjson. Status 1 with non-null data hands the whole bean to
     * PayUtil.wxPay, and status 1 with null data does nothing. Any other status passes msg to
     * ScreenUtil.exitLogin and shows it as a centered toast.
     */
    private static void processWeixin(String s, Context context) {
        WeiXinVipBean weiXinVipBean = JSON.parseObject(s, WeiXinVipBean.class);
        if (weiXinVipBean.getStatus() == 1) {
            if (weiXinVipBean.getData() != null) {
                PayUtil.wxPay(weiXinVipBean);
            }
        } else {
            ScreenUtil.exitLogin(weiXinVipBean.getMsg(), context);
            Toast toast = Toast.makeText(context, weiXinVipBean.getMsg(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Builds the same map, with the same type split, as weiXinPay. It posts to aliVideoVp for type
     * 0 and to alixinVp otherwise, and parses the reply as an AliBean for processAli.
     */
    public static void aLiPay(String price, int id, final Context context,
                              int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesHelper.getStringData("token"));
        map.put("uid", PreferencesHelper.getStringData("uid"));
        if (type == 0) {
            map.put("vid", id);
        } else {
            map.put("type", type);
        }
        map.put("price", price);
        if (type == 0) {
            HttpHelperUser.getInstance(context).aliVideoVp(new ProgressSubscriber<String>(context, new IOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    AliBean aliBean = JSON.parseObject(s, AliBean.class);
                    processAli(aliBean, context);
                }
            }), map);
        } else {
            HttpHelperUser.getInstance(context).alixinVp(new ProgressSubscriber<String>(context, new IOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    AliBean aliBean = JSON.parseObject(s, AliBean.class);
                    processAli(aliBean, context);
                }
            }), map);
        }
    }

    /**
     * Status 1 with non-empty data passes that order string to PayUtil.payV2, and empty data does
     * nothing. Any other status passes msg to ScreenUtil.exitLogin and shows it as a centered
     * toast.
     */
    private static void processAli(AliBean aliBean, Context context) {
        if (aliBean.getStatus() == 1) {
            if (!TextUtils.isEmpty(aliBean.getData())) {
                PayUtil.payV2(aliBean.getData());
            }
        } else {
            ScreenUtil.exitLogin(aliBean.getMsg(), context);
            Toast toast = Toast.makeText(context, aliBean.getMsg(), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * onButtonClicked receives the clicked view's Integer tag as the index. Its message is the
     * typed text for sendCommentDialog and android.R.attr.tag for the other dialogs.
     * onCancelDialog receives the tag given to showCommonWaitDialog.
     */
    public interface DialogCallBack {
        void onButtonClicked(Dialog mDialog, int clickButtonIndex,
                             Object message);

        void onCancelDialog(Dialog mDialog, Object message);
    }


}

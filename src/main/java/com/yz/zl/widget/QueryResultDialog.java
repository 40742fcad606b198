/*
 * Polls the payment state of an order while a countdown runs, and reports each outcome through
 * ResultListener. The Builder starts a CountDownTimer in its constructor. Each tick shows the
 * remaining seconds in tvTime and queries the stored orderId. When the timer finishes it dismisses
 * the dialog, whose dismiss listener cancels the timer. A paid flag, shared by all responses, lets
 * the success path run at most once. Build swallows the back key and ignores outside touches, so
 * the timer's finish is what closes the dialog.
 */
package com.yz.zl.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.kwai.monitor.log.TurboAgent;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.entity.QueryOrderResponseBean;
import com.yz.baselib.net.BaseResponse;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.zl.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QueryResultDialog extends Dialog {

    public QueryResultDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

    public QueryResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public QueryResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Success is reported at most once. Not-paid and failure can be reported on every tick.
     */
    public interface ResultListener {
        void onQueryOrderSuccess(QueryOrderResponseBean responseBean);
        void onNotPay();
        void onQueryOrderFailure();
    }

    public static class Builder {
        /**
         * 支付成功时上报给 TurboAgent 的事件值
         */
        private int eventId;
        private Context context;
        private String orderId;
        private QueryResultDialog dialog;
        private View contentView;

        private TextView timeText;
        private LayoutInflater inflater;
        private ResultListener resultListener;
        /**
         * Read once when the timer field is initialised, because it is declared first: 5 gives a
         * 5000 ms timer. After that it is only the displayed counter, so changing it later does
         * not change the timer length.
         */
        private int countdownSeconds = 5;
        /**
         * Set on the first paid response and never cleared. Every response after that is ignored.
         */
        private boolean paid;

        private CountDownTimer countDownTimer = new CountDownTimer(1000L * countdownSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the displayed number from going below 0. The query below still runs on
                // every tick.
                if (countdownSeconds >= 0) {
                    timeText.setText(countdownSeconds + "");
                    countdownSeconds --;
                }
                // One query per tick, so the not-paid toast and callback can come several times;
                // a paid order is reported once.
                queryOrder2();
            }

            @Override
            public void onFinish() {
                // dialog is assigned only in build, so build must run before the countdown ends.
                dialog.dismiss();
            }
        };

        public Builder(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            // The countdown starts here, when the Builder is created, not when the dialog is
            // shown.
            countDownTimer.start();
        }

        public Builder setResultListener(ResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        /**
         * The request is made on the io scheduler, and results are delivered on the main thread so
         * the listener and the toast can touch the UI.
         */
        private void queryOrder2() {
            ServiceFactory.createCommonService(CommonApiService.class)
                    .queryOrder(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse<QueryOrderResponseBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<QueryOrderResponseBean> baseResponse) {
                            // With no listener set, responses are dropped and paid never changes.
                            if (resultListener != null) {
                                QueryOrderResponseBean orderResponseBean = baseResponse.data;
                                if (orderResponseBean != null && !paid) {
                                    // A value of 2 in either of the two status fields takes the
                                    // paid branch.
                                    if (orderResponseBean.getStatus() == 2 || orderResponseBean.getOrderStatus()
                                        == 2) {
                                        // Set before the callbacks, so any responses that follow
                                        // skip this block.
                                        paid = true;
                                        // Exceptions from the two TurboAgent calls are caught
                                        // here, so the success callback still runs.
                                        try {
                                            TurboAgent.B(eventId);
                                            TurboAgent.u(eventId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        resultListener.onQueryOrderSuccess(orderResponseBean);
                                    } else {
                                        // Each unpaid response shows a toast and calls onNotPay
                                        // again.
                                        ToastUtils.showLong("订单未支付");
                                        resultListener.onNotPay();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (resultListener != null) {
                                resultListener.onQueryOrderFailure();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        private void initViews(View contentView) {
            timeText = contentView.findViewById(R.id.tvTime);
        }

        public QueryResultDialog build() {
            dialog = new QueryResultDialog(context, R.style.CommentInputDialog);
            contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_query, null, false);

            initViews(contentView);
            dialog.setContentView(contentView);

            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cancelling on dismiss stops further ticks and therefore further queries.
                    countDownTimer.cancel();
                }
            });

            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning true consumes the back key, for both its down and up events.
                        return true;
                    }
                    return false;
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }
    }
}

/*
 * A non-cancelable, centred dialog that shows a message and runs a short countdown. newInstance3
 * stores the text in the arguments, onCreate reads it back, and onInitView sets the window to 73%
 * of the screen width, shows the text and starts the timer. Ticks arrive on the main thread: the
 * last tick calls onTimerEnd, and completion then dismisses the dialog and calls onDismiss. The
 * subscription is kept in disposable so that cancelTimer, onError and onDestroyView can stop it.
 * show is overridden to reset two DialogFragment fields by reflection and then commit the add with
 * state loss allowed.
 */
package com.yz.baselib.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.baselib.R;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.net.transformer.LifeCycleTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *   @desc  : 语音聊天等待+游戏中对话框
 * </pre>
 */
public class WaitAVChatInGameDialog extends BaseDialogFragment {

  public static final String TAG = WaitAVChatInGameDialog.class.getSimpleName();
  private static final String KEY_CONTENT = "key_content";

  /**
   * onTimerEnd fires on the last tick and onDismiss after the timer's own dismissal; neither fires
   * if the timer is cancelled first.
   */
  public interface DismissClickListener {

    void onDismiss();

    void onTimerEnd();
  }


  @BindView(R.id.tv_content)
  public TextView tvContent;

  /**
   * The running countdown subscription, or null when none is active, which lets cancelTimer do
   * nothing safely.
   */
  public Disposable disposable;

  public DismissClickListener dismissClickListener;

  public String content;


  public static WaitAVChatInGameDialog newInstance3(String content) {
    Bundle args = new Bundle();
    args.putString(KEY_CONTENT, content);
    WaitAVChatInGameDialog fragment = new WaitAVChatInGameDialog();
    fragment.setArguments(args);
    return fragment;
  }

  private void startTimer() {
    // interval(0, 1) emits 0 at once and then one value per second; take(6) keeps values 0 to 5
    // and then completes, so the countdown lasts about five seconds.
    Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(6)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(new LifeCycleTransformer<>(this))
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            disposable = d;
          }

          @Override
          public void onNext(Long aLong) {
            // 5 - aLong reaches 0 only when aLong is 5, the sixth and last value, so onTimerEnd
            // runs once, just before onComplete.
            if ((5 - aLong) <= 0) { // 倒计时结束后走结束
              if (dismissClickListener != null) {
                dismissClickListener.onTimerEnd();
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            cancelTimer();
          }

          @Override
          public void onComplete() {
            // Cleared first because the stream has finished, so a later cancelTimer has nothing to
            // dispose.
            disposable = null;
            dismissAllowingStateLoss();
            if (dismissClickListener != null) {
              dismissClickListener.onDismiss();
            }
          }
        });
  }

  /**
   * Disposing stops further ticks and prevents onComplete, so neither listener callback runs.
   */
  public void cancelTimer() {
    if (disposable != null) {
      disposable.dispose();
      disposable = null;
    }
  }

  public void setDismissListener(DismissClickListener listener) {
    this.dismissClickListener = listener;
  }

  @Override
  public int getContentViewLayoutID() {
    return R.layout.dialog_wait_avchat_in_game;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialog);

    // Requires arguments set as newInstance3 does; without them getArguments() returns null and
    // this line throws.
    content = getArguments().getString(KEY_CONTENT);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the countdown once the view is gone, so no tick or dismissal runs against it.
    cancelTimer();
  }

  @Override
  public void onInitView() {
    Window window = getDialog().getWindow();

    WindowManager.LayoutParams params = window.getAttributes();

    // For example, a 1080px-wide screen gives 1080 × 0.73 = 788.4, truncated to 788px.
    params.width = (int) (ScreenUtils.getScreenWidth() * 0.73);
    window.setGravity(Gravity.CENTER);
    window.setAttributes(params);

    tvContent.setText(content);
    startTimer();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Back presses and outside taps are both ignored, so the dialog closes only through code such
    // as the timer's completion.
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().setCancelable(false);
  }


  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    // If the private fields cannot be found or set, the exception is only printed and the add
    // below still proceeds.
    try {
      Class dialogFragmentCls = Class.forName("androidx.fragment.app.DialogFragment");
      Object dialogFragment = this;
      // DialogFragment mDismissed
      Field mDismissedField = dialogFragmentCls.getDeclaredField("mDismissed");
      mDismissedField.setAccessible(true);
      mDismissedField.set(dialogFragment, false);
      // DialogFragment mShownByMe
      Field mShownByMeField = dialogFragmentCls.getDeclaredField("mShownByMe");
      mShownByMeField.setAccessible(true);
      mShownByMeField.set(dialogFragment, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // commitAllowingStateLoss lets the add go through even after the host's state has been saved,
    // where commit would throw.
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.add(this, tag);
    transaction.commitAllowingStateLoss();

  }
}

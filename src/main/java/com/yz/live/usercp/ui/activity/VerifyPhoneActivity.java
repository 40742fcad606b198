/*
 * Screen where the user confirms the mobile number already bound to the account by entering an SMS
 * code before changing it. When the views are set up, it shows the masked number, starts a
 * 60-second countdown that locks the resend button, and asks the code presenter for a code of type
 * "change_bind". When the input holds exactly six characters the confirm button is enabled;
 * tapping it asks the verify presenter to check the code. A valid code opens ChangePhoneActivity
 * for result, and any return from it finishes this screen. Presenters are created in initVariables
 * and must exist before sendMobileCode runs. onDestroy disposes the countdown and detaches both
 * presenters.
 */
package com.yz.live.usercp.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.OnKeyboardListener;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.usercp.bean.GetMobileCodeRequestBean;
import com.yz.live.usercp.contract.UserContract;
import com.yz.live.usercp.presenter.GetMobileCodePresenterImpl;
import com.yz.live.usercp.presenter.VerifyCodePresenterImpl;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class VerifyPhoneActivity extends BaseActivity implements
    UserContract.GetMobileCodeView,
    UserContract.VerifyCodeView {

  @BindView(R2.id.view_status)
  public View viewStatus;
  @BindView(R2.id.tv_code)
  public TextView tvCode;
  @BindView(R2.id.edit_code)
  public EditText etCode;
  @BindView(R2.id.tv_change)
  public TextView tvChange;
  @BindView(R2.id.tip_hit)
  public TextView tipHit;

  /**
   * Set by the text watcher; true only for an input of exactly six characters.
   */
  public boolean codeValid;

  public GetMobileCodePresenterImpl getMobileCodePresenter;
  public VerifyCodePresenterImpl verifyCodePresenter;
  /**
   * Handle to the running countdown, so onDestroy can stop it; onComplete drops it once the timer
   * has finished.
   */
  public Disposable countdownDisposable;

  @Override
  public String getToolbarTitleText() {
    return "验证码输入";
  }


  @Override
  public boolean shouldBindEvent() {
    return false;
  }


  @Override
  public int getContentViewLayoutID() {
    return R.layout.user_activity_verify_phone;
  }


  @Override
  public boolean shouldUseBaseToolbar() {
    return true;
  }


  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    // Hides the confirm button while the soft keyboard is up and shows it again when the keyboard
    // closes.
    mImmersionBar.statusBarView(viewStatus).keyboardEnable(true, 34)
        .setOnKeyboardListener(new OnKeyboardListener() {
          @Override
          public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
            if (isPopup) {
              tvChange.setVisibility(View.GONE);
            } else {
              tvChange.setVisibility(View.VISIBLE);
            }
          }
        }).statusBarDarkFont(true, 0.2f).init();
  }


  @Override
  public void initListeners() {
    super.initListeners();
  }

  @Override
  public void initVariables() {
    initPresenter();
  }

  private void startCountdown() {
    // Greys out and disables the resend button before the timer starts, so it cannot be tapped
    // during the countdown.
    tvCode.setTextColor( ContextCompat.getColor(this, R.color.color_font_tip));
    tvCode.setEnabled(false);
    // Emits 0, 1, …, 60 once per second, which is 61 values, so the label runs from "60s…" down to
    // "0s…". For example, value 0 shows 60 and value 60 shows 0, then completion follows.
    Observable.interval( 0, 1, TimeUnit.SECONDS)
        .take(61)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(new LifeCycleTransformer<>(this))
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            countdownDisposable = d;
          }

          @Override
          public void onNext(Long value) {
            LogUtils.e("zyfff", value);
            tvCode.setText((60 - value) + "s后重新获取");
          }

          @Override
          public void onError(Throwable e) {
          }

          // Restores the resend label and re-enables the button once all 61 ticks have been
          // emitted.
          @Override
          public void onComplete() {
            tvCode.setText("重新发送");
            tvCode.setEnabled(true);
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
              countdownDisposable = null;
            }
          }
        });
  }


  @Override
  public void initViews() {
    tipHit.setText("*请使用当前绑定的手机号" + getMaskedMobile() + "接收验证码");
    // The first code is requested right away when the screen opens, with no tap needed.
    sendMobileCode();
  }

  private void sendMobileCode() {
    // The countdown starts before the request result is known, so a failed request leaves the
    // button locked until the timer ends; failure only shows a toast.
    startCountdown();
    GetMobileCodeRequestBean bean = new GetMobileCodeRequestBean();
    bean.setMobile(YzUserManager.getUserMobile());
    bean.setType("change_bind");
    getMobileCodePresenter.getMobileCode(bean);
  }

  private void detachPresenters() {
    PresenterUtils.detachAll(getMobileCodePresenter, verifyCodePresenter);
  }

  private void initPresenter() {
    getMobileCodePresenter = new GetMobileCodePresenterImpl();
    getMobileCodePresenter.attachView(this);
    verifyCodePresenter = new VerifyCodePresenterImpl();
    verifyCodePresenter.attachView(this);
  }

  private String getMaskedMobile() {
    String mobile = YzUserManager.getUserMobile();
    // Keeps the first three characters and everything from index 7 on, e.g. "13812345678" becomes
    // "138****5678"; a number shorter than seven characters makes substring throw.
    return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
  }

  @OnTextChanged(value = R2.id.edit_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onMobileTextWatcher(Editable s) {
    // Length counts every character typed, e.g. "12345" gives false and "123456" gives true, and
    // the result directly enables or disables the confirm button.
    codeValid = !TextUtils.isEmpty(s) && s.length() == 6;
    tvChange.setEnabled(codeValid);
  }

  @OnClick({R2.id.tv_change, R2.id.tv_code})
  public void btnClick(View v) {
    int id = v.getId();
    // Both ids are handled in one method; tv_change submits the trimmed input for the bound
    // number, while tv_code requests a new code and restarts the countdown.
    if (R.id.tv_change == id) {
      verifyCodePresenter.verifyCode(YzUserManager.getUserMobile(),
          etCode.getText().toString().trim());
    } else if (R.id.tv_code == id) {
      sendMobileCode();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 3000 is the request code used when opening ChangePhoneActivity; this screen finishes on any
    // return from it, whatever the result code.
    if (requestCode == 3000) {
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposing stops the timer, so no later tick writes to tvCode after the activity is
    // destroyed.
    if (countdownDisposable != null) {
      countdownDisposable.dispose();
    }
    detachPresenters();
  }

  @Override
  public void onGetMobileCodeSuccess() {
    ToastUtils.showTextRes(R.string.common_get_verification_code_success);
  }

  @Override
  public void onGetMobileCodeFailure(int code, String errorMsg) {
    ToastUtils.showText("验证码获取失败，请稍候再试");
  }

  @Override
  public void onVerifyCodeSuccess(boolean isValid) {
    // Here the check itself completed; isValid false means the code was wrong, while transport or
    // server errors go to onVerifyCodeFailure.
    if (isValid) {
      startActivityForResult(new Intent(this, ChangePhoneActivity.class), 3000);
    } else {
      ToastUtils.showText("验证码输入有误，请重新输入");
    }
  }

  @Override
  public void onVerifyCodeFailure(int code, String errorMsg) {
    ToastUtils.showText("验证失败，请稍候再试");
  }
}

/*
 * Shows a small tip pinned near the bottom-left of the screen when a message arrives, with the
 * sender's avatar, name and age, and closes it after a countdown. The message bean travels in the
 * fragment arguments from newInstance to onInitView. onInitView fills the views from the stored
 * user info and, when the extras JSON has no age, asks the presenter for user details. The success
 * callback writes the age to the view and saves the refreshed user info to the local database. The
 * timer subscription is kept in a field so onDestroy can cancel it, and both the timer and the
 * close button end in dismissDialog.
 */
package com.yz.zl.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.dalmelia.storage.UserInfoBeanDb;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.AppCache;
import com.yz.live.basicres.BaseDialogFragment;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.UserDetailPresenterImpl;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.baselib.net.transformer.SchedulerTransformer;
import com.yz.zl.R;
import com.yz.zl.activity.P2PMsgAct;
import com.yz.zl.bean.InCommingMsgBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InCommingMsgTipDialog extends BaseDialogFragment implements CommonContact.UserDetailView {
    public static final String KEY_INCOMMING_MSG = "key_incomming_msg";
    public static final String TAG = InCommingMsgTipDialog.class.getSimpleName();

    /**
     * The bean is stored as a Parcelable argument, so the framework can restore it if it recreates
     * the fragment; onInitView reads it back under the same key.
     */
    public static InCommingMsgTipDialog newInstance(InCommingMsgBean inCommingMsgBean) {
        InCommingMsgTipDialog fragment = new InCommingMsgTipDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_INCOMMING_MSG, inCommingMsgBean);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.iv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_age)
    public TextView tvAge;

    public UserDetailPresenterImpl presenter;

    public InCommingMsgBean inCommingMsg;

    public Disposable disposable;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.dialog_incomming_msg_tip;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = window.getAttributes();

        // Assignment replaces any flags the window already had; a not-focusable window leaves key
        // input with the screen behind it and, per the platform, lets touches outside it pass
        // through.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Width is 62.4% of the screen width, truncated: a 1080 px wide screen gives 673 px.
        params.width = (int) (ScreenUtils.getScreenWidth() * 0.624);
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // With bottom gravity, y lifts the dialog above the bottom edge; 74 dp is 222 px at a
        // density of 3.
        params.y = SizeUtils.dp2px(74);
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.InCommingMsgTipDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a still-pending timer so it cannot try to dismiss a fragment that is already
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void onGetUserDetailSuccess(UserDetailBean bean) {
        // The extras JSON is parsed to a map, and a fresh map is used when Gson returns null for
        // null input. The age is added as text, so age 25 becomes "25", and the map is written
        // back as JSON. Only the age view is refreshed here; the new nickname and avatar go into
        // the bean, which is saved with insertOrReplace so later tips can read the age from
        // extras.
        if (inCommingMsg.getUserInfoBean() != null) {
            Map<String, String> userInfoMap =  new Gson().fromJson(inCommingMsg.getUserInfoBean().getExtras(), Map.class);
            if (userInfoMap == null) {
                userInfoMap = new HashMap<>();
            }
            userInfoMap.put("age", "" + bean.getAge());
            tvAge.setText(userInfoMap.get("age"));
            inCommingMsg.getUserInfoBean().setUserName(bean.getNickname());
            inCommingMsg.getUserInfoBean().setUserAvatar(bean.getAvatar());
            inCommingMsg.getUserInfoBean().setExtras(new Gson().toJson(userInfoMap));
            new UserInfoBeanDb().insertOrReplace(inCommingMsg.getUserInfoBean());
        }
    }

    /**
     * A failed lookup leaves the age view unset; the tip still closes on its timer.
     */
    @Override
    public void onGetUserDetailFailure(int code, String msg) {

    }

    @Override
    public void onInitView() {
        presenter = new UserDetailPresenterImpl();
        presenter.attachView(this);

        // Arguments are set by newInstance; a missing bean leaves the fields blank, but the timer
        // still runs.
        inCommingMsg = getArguments().getParcelable(KEY_INCOMMING_MSG);

        if (inCommingMsg != null && inCommingMsg.getUserInfoBean() != null) {
            GlideApp.with(getContext()).load(inCommingMsg.getUserInfoBean().getUserAvatar()).error(R.color.gray7).placeholder(R.color.gray7).into(rivAvatar);
            tvName.setText(inCommingMsg.getUserInfoBean().getUserName());

            Map<String, String> userInfoMap =   new Gson().fromJson(inCommingMsg.getUserInfoBean().getExtras(), Map.class);
            // The lookup is keyed by the chat's target id, so the chat bean must be present
            // whenever the stored extras lack an age.
            if (userInfoMap == null || TextUtils.isEmpty(userInfoMap.get("age"))) {
                presenter.getUserDetailByImId(inCommingMsg.getChatBean().getTargetId());
            } else {
                String age = userInfoMap.get("age");
                tvAge.setText(age);
            }
        }

        // Dismiss automatically after AppCache.maxRetryCount seconds
        Observable.timer(AppCache.maxRetryCount, TimeUnit.SECONDS).compose(new SchedulerTransformer<>()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
            }

            @Override
            public void onComplete() {
                dismissDialog();

            }
        });

    }

    /**
     * Uses the state-loss variant so dismissing after the host has saved its state does not throw;
     * any other exception is printed rather than crashing the timer or click handler.
     */
    public void dismissDialog(){
        try {
            dismissAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        // Because show is overridden, these private DialogFragment fields are set by reflection to
        // the values the library's own show would set, so its later dismissal logic treats the
        // dialog as shown by this fragment. If a field cannot be found, the error is printed and
        // the fragment is still added. It is committed with state loss allowed, so a tip can
        // arrive after the host has saved its state.
        try {
            Class<?> clazz = Class.forName("androidx.fragment.app.DialogFragment");
            Object dialogFragment = this;

            Field dismissed = clazz.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(dialogFragment, false);

            Field shownByMe = clazz.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(dialogFragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_close, R.id.tv_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissDialog();
                break;
            case R.id.tv_look:
                if (inCommingMsg == null || inCommingMsg.getChatBean() == null) {
                    return;
                }
                // The tip is not dismissed here; it stays until its timer runs out or close is
                // tapped.
                P2PMsgAct.start(getContext(), inCommingMsg.getChatBean().getTargetId());
                break;
            default:
                break;
        }
    }

}

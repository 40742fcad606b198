/*
 * A layout view, not a dialog, that shows a user's avatar and name with an attention button, fades
 * in, and hides when tapped outside its card. initViews must run after inflation and before
 * bindUser or showWithAnimation, because it looks up the child views. It also creates and attaches
 * the relation presenter, whose success callback may toast and post AttentionEvent(true), then
 * hides the view. The attention tap goes to the caller's listener, and the presenter is released
 * on detach.
 */
package com.yz.live.livecp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.RelationResponseBean;
import com.yz.live.basicres.presenter.RelationPresenterImpl;
import com.yz.live.basicres.utils.PresenterUtils;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.event.AttentionEvent;
import com.yz.live.yequ.R;

import org.greenrobot.eventbus.EventBus;

public class AttentionTipBottomSheet extends ConstraintLayout implements CommonContract.RelationView {
	public static String TAG = AttentionTipBottomSheet.class.getSimpleName();
	public RoundedImageView avatarView;
	public TextView nameView;
	public TextView attentionView;
	public View bgView;
	public ObjectAnimator alphaAnimator;
	public RelationPresenterImpl presenter;

	/**
	 * Hiding is an immediate switch to GONE with no fade.
	 */
	private void hide() {
		if (this.getVisibility() == VISIBLE) {
			this.setVisibility(GONE);
		}
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// Stops ancestors from intercepting gestures that start inside this view, such as a scroll
		// in the parent.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	public AttentionTipBottomSheet initViews() {
		presenter = new RelationPresenterImpl();
		presenter.attachView(this);

		// The root only receives taps that no clickable child consumed, so tapping the empty area
		// around the card hides it.
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				hide();
			}
		});

		bgView = findViewById(R.id.view_bg);
		// The empty listener makes the card background clickable, so taps on it are consumed and
		// don't reach the root's hide.
		bgView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// do nothing
			}
		});
		avatarView = findViewById(R.id.iv_avatar);
		avatarView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
			}
		});
		nameView = findViewById(R.id.tv_name);
		attentionView = findViewById(R.id.tv_attention);
		attentionView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Without a listener, the tap neither acts nor hides the view.
				if (clickListener != null) {
					clickListener.onAttention(v);
					hide();
				}
			}
		});

		return this;
	}

	public AttentionTipBottomSheet bindUser(String avatarUrl, String nickName) {
		GlideApp.with(this)
			.load(avatarUrl)
			.placeholder(R.mipmap.ic_default_header)
			.into(avatarView);
		// A null or empty nickname shows as blank text.
		nameView.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
		return this;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public AttentionTipBottomSheet setClickListener(final AttentionClickListener clickListener) {
		this.clickListener = clickListener;
		return this;
	}

	public AttentionClickListener clickListener;


	public interface AttentionClickListener {
		void onAttention(View v);
	}

	public void showWithAnimation() {
		// Only a GONE view fades in; an INVISIBLE or already VISIBLE one is left alone. Each call
		// replaces alphaAnimator with a new 0→1 fade of 500ms.
		if (this.getVisibility() == GONE) {
			alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0F, 1F);
			alphaAnimator.setDuration(500);
			setVisibility(VISIBLE);
			alphaAnimator.start();
			alphaAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(final Animator animation) {
					super.onAnimationEnd(animation);
					setVisibility(VISIBLE);
				}
			});
		}
	}

	@Override
	public void onDetachedFromWindow() {
		// Cancels a running fade and releases the presenter before the view leaves the window.
		if (alphaAnimator != null && alphaAnimator.isRunning()) {
			alphaAnimator.cancel();
		}
		PresenterUtils.release(presenter);
		super.onDetachedFromWindow();
	}

	@Override
	public void onDoRelationOperationSuccess(final RelationResponseBean responseBean, final int operation, final long uid) {
		// Only relation values 0 and 2 raise the toast and AttentionEvent(true). Any successful
		// reply hides the view.
		if (responseBean.getRelation() == 0 || responseBean.getRelation() == 2) {
			ToastUtils.show("关注成功");
			EventBus.getDefault().post(new AttentionEvent(true));
		}
		hide();
	}

	/**
	 * Failures leave the view shown and report nothing.
	 */
	@Override
	public void onDoRelationOperationFailure(final int errorCode) {

	}

	public AttentionTipBottomSheet(final Context context) {
		super(context);
	}

	public AttentionTipBottomSheet(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}



	public AttentionTipBottomSheet(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


}

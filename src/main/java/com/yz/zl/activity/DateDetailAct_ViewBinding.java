/*
 * Binds the views of a DateDetailAct layout into the activity's fields and sends clicks on five of
 * them to the activity's onViewClicked. The constructor looks up each view by id under a source
 * view, which is the window's decor view by default. Butter Knife's Utils throws if an id is
 * missing or the view has the wrong type. The clickable views are also kept in this object so that
 * unbind can detach their listeners. Build it on the UI thread after the layout is set, and call
 * unbind at most once, because a second call throws.
 */
package com.yz.zl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.widget.SquareImageView;
import com.yz.zl.R;

/**
 * One instance belongs to one activity. The target field is null exactly when the bindings have
 * been cleared.
 */
public class DateDetailAct_ViewBinding implements Unbinder {
    public DateDetailAct target;

    /**
     * These fields are held only so unbind can remove click listeners. They are the same View
     * objects that are cast into the target's typed fields.
     */
    public View avatarView;
    public View iv1View;
    public View iv2View;
    public View iv3View;
    public View goDateView;

    @UiThread
    public DateDetailAct_ViewBinding(DateDetailAct target) {
        // Lookups search the whole window, so the content view must already be inflated, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DateDetailAct_ViewBinding(final DateDetailAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView is used on its own here, rather than findRequiredViewAsType, because
        // the raw view is needed twice: once cast into ivAvatar and once as a click source.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        avatarView = view;
        // Butter Knife's DebouncingOnClickListener ignores repeat taps until the main thread has
        // handled the first one, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views share this one handler, so the activity must tell them
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        // Although its name starts with tv, tvRz is typed as an ImageView, so the layout's view
        // with this id must be an ImageView or castView throws.
        target.tvRz = Utils.findRequiredViewAsType(source, R.id.tv_rz, "field 'tvRz'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvHope = Utils.findRequiredViewAsType(source, R.id.tv_hope, "field 'tvHope'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
        target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", SquareImageView.class);
        iv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
        target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", SquareImageView.class);
        iv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
        target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", SquareImageView.class);
        iv3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvXc = Utils.findRequiredViewAsType(source, R.id.tv_xc, "field 'tvXc'", TextView.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
        target.tvEducationTitle = Utils.findRequiredViewAsType(source, R.id.tv_education_title, "field 'tvEducationTitle'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.tvMarryTitle = Utils.findRequiredViewAsType(source, R.id.tv_marry_title, "field 'tvMarryTitle'", TextView.class);
        target.tvMarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tvMarry'", TextView.class);
        target.tvSignatureTitle = Utils.findRequiredViewAsType(source, R.id.tv_signature_title, "field 'tvSignatureTitle'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        // A ConstraintLayout Barrier is bound like any other view, so the layout must contain it
        // under this id.
        target.barrierSignature = Utils.findRequiredViewAsType(source, R.id.barrier_signature, "field 'barrierSignature'", Barrier.class);
        target.tvHobbyTitle = Utils.findRequiredViewAsType(source, R.id.tv_hobby_title, "field 'tvHobbyTitle'", TextView.class);
        target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
        // tvGoDate is the last clickable view. Its listener is registered, and goDateView is set,
        // before the constructor returns.
        view = Utils.findRequiredView(source, R.id.tv_go_date, "field 'tvGoDate' and method 'onViewClicked'");
        target.tvGoDate = Utils.castView(view, R.id.tv_go_date, "field 'tvGoDate'", TextView.class);
        goDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and then nulled, so a second unbind finds null and throws
        // instead of clearing twice.
        DateDetailAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point every bound field on the activity is null, so activity code that runs
        // after unbind must not touch these views.
        target.ivAvatar = null;
        target.ivBadge = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvHeight = null;
        target.tvPublish = null;
        target.tvRz = null;
        target.tvContent = null;
        target.tvHope = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.tvXc = null;
        target.rvPic = null;
        target.tvEducationTitle = null;
        target.tvEducation = null;
        target.tvMarryTitle = null;
        target.tvMarry = null;
        target.tvSignatureTitle = null;
        target.tvSignature = null;
        target.barrierSignature = null;
        target.tvHobbyTitle = null;
        target.tvHobby = null;
        target.tvGoDate = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures target, so a view left holding one would keep the activity reachable.
        avatarView.setOnClickListener(null);
        avatarView = null;
        iv1View.setOnClickListener(null);
        iv1View = null;
        iv2View.setOnClickListener(null);
        iv2View = null;
        iv3View.setOnClickListener(null);
        iv3View = null;
        goDateView.setOnClickListener(null);
        goDateView = null;
    }
}

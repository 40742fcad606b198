/*
 * Fragment that shows a user's education, marital status, signature and hobbies. The data comes
 * from a UserDetailBean that the host passes to showUserDetail, since neither init hook loads
 * anything. Its TextViews are filled in by the matching view binding.
 */
package com.yz.zl.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yz.baselib.base.BaseFragment;
import com.yz.baselib.entity.UserDetailBean;
import com.yz.zl.R;

/**
 * <p>用户信息
 */
public class UserInfoFg extends BaseFragment {
    @BindView(R.id.tv_education)
    public TextView tvEducation;
    @BindView(R.id.tv_marry)
    public TextView tvMarry;

    @BindView(R.id.tv_signature_title)
    public TextView tvSignatureTitle;

    @BindView(R.id.tv_signature)
    public TextView tvSignature;

    @BindView(R.id.tv_hobby_title)
    public TextView tvHobbyTitle;

    @BindView(R.id.tv_hobby)
    public TextView tvHobby;

    public static UserInfoFg newInstance() {
        Bundle args = new Bundle();
        UserInfoFg fragment = new UserInfoFg();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Returns without doing anything while tvEducation is null, which is the case before binding
     * or after unbinding; the other five views are bound and cleared together with it.
     */
    public void showUserDetail(UserDetailBean detailBean) {
        if(tvEducation == null){
            return;
        }
        tvEducation.setText( "学历：" + detailBean.getEducation());
        StringBuilder builder = new StringBuilder();
        builder.append("婚姻：");
        // Marital code 1, 2 and 3 map to married, unmarried and divorced, and any other value
        // falls back to the private label, so code 0 gives "婚姻：保密".
        if (detailBean.getMarital() == 1) {
            builder.append("已婚");
        } else if (detailBean.getMarital() == 2) {
            builder.append("未婚");
        } else if (detailBean.getMarital() == 3) {
            builder.append("离异");
        } else {
            builder.append("保密");
        }
        tvMarry.setText(builder.toString());


        tvSignatureTitle.setVisibility(View.VISIBLE);
        // A null or empty signature is replaced by the placeholder text, and an empty hobby list
        // is replaced by the private label in the same way.
        tvSignature.setText( TextUtils.isEmpty(detailBean.getSignature()) ? "TA很懒，什么都没说" : detailBean.getSignature());
        tvHobbyTitle.setVisibility(View.VISIBLE);
        tvHobby.setText(!TextUtils.isEmpty(detailBean.getHobbies()) ? detailBean.getHobbies() : "保密");
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_user_info;
    }

    @Override
    public void onInitView() {

    }

    @Override
    public void onInitLazyData() {
    }
}

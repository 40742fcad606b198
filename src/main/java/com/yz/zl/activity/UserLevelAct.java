/*
 * Shows the current user's level screen: a RecyclerView whose adapter carries a hand-inflated
 * header (avatar, level progress, current and next level labels, privilege title) above a list of
 * level privileges. initVariables creates and attaches the presenter and adapter, initViews wires
 * the list and header, and doRequestData asks the presenter for level info, which arrives in
 * onGetLevelInfoSuccess to fill the header and the list.
 */
package com.yz.zl.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.zl.R;
import com.yz.zl.adapter.LevelPrivilegeAdapter;
import com.yz.zl.bean.LevelInfoResponseBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.LevelPresenterImpl;
import com.yz.zl.widget.ProgressView;

public class UserLevelAct extends BaseActivity implements AppContract.LevelView {
    /**
     * This id comes from com.altaro.dsvre.R, the same class the binding uses for it, so the two
     * must stay in step.
     */
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.rv_level)
    public RecyclerView rvLevel;
    /**
     * The header views are not bound by ButterKnife; initHeaderView looks them up by hand, so they
     * stay null until it has run.
     */
    public View headerView;
    public RoundedImageView avatarView;
    public ProgressView levelProgress;
    public TextView curLevelText, nextLevelText;
    public TextView levelPrivilegeText;

    public LevelPresenterImpl presenter;

    public LevelPrivilegeAdapter privilegeAdapter;


    /**
     * Needs rvLevel bound and privilegeAdapter created by initVariables; inflating with rvLevel as
     * parent but attachToRoot false gives the header RecyclerView layout params while leaving its
     * placement to the adapter.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_user_level_header, rvLevel, false);
        avatarView = headerView.findViewById(R.id.riv_avatar);
        levelProgress = headerView.findViewById(R.id.progress);
        curLevelText = headerView.findViewById(R.id.tv_cur_level);
        nextLevelText = headerView.findViewById(R.id.tv_next_level);
        levelPrivilegeText = headerView.findViewById(R.id.tv_level_privilege);
        privilegeAdapter.addHeaderView(headerView);
        // Keeps the header on screen even when the privilege list is empty or set to null.
        privilegeAdapter.setHeaderWithEmptyEnable(true);
    }

    @OnClick({R.id.iv_back})
    public void btnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        presenter.getLevelInfo();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(viewStatus)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_my_level;
    }

    @Override
    public void initVariables() {
        presenter = new LevelPresenterImpl();
        presenter.attachView(this);
        privilegeAdapter = new LevelPrivilegeAdapter();
    }

    @Override
    public void initViews() {
        rvLevel.setLayoutManager(new LinearLayoutManager(this));
        rvLevel.setAdapter(privilegeAdapter);
        initHeaderView();
    }

    @Override
    public void onGetLevelInfoSuccess(LevelInfoResponseBean bean) {
        UserManager.setUserLevel(bean.getGrade());
        // Progress is measured within the current level band: with lastExperience 100,
        // nextExperience 300 and experience 180, the max is 200 and the progress 80.
        levelProgress.setMaxProgress(bean.getNextExperience() - bean.getLastExperience());
        levelProgress.setProgress(bean.getExperience() - bean.getLastExperience());
        curLevelText.setText("lv." + bean.getGrade());
        // The next level label is always grade plus one, so grade 3 shows lv.3 and lv.4.
        nextLevelText.setText("lv." + (bean.getGrade() + 1));
        GlideApp.with(this).load(bean.getAvatar()).error(R.mipmap.head_default).placeholder(R.mipmap.head_default).into(avatarView);
        // A null or empty rights list clears the list while the header stays; the privilege title
        // is only made visible here and never hidden again by this class.
        if (bean.getRightsList() != null && bean.getRightsList().size() > 0) {
            levelPrivilegeText.setVisibility(View.VISIBLE);
            privilegeAdapter.setList(bean.getRightsList());
        } else {
            privilegeAdapter.setList(null);
        }
    }

    @Override
    public void onGetLevelInfoFailure(int code, String msg) {
    }
}

/*
 * Builds a centered user profile card for a live room from a UserCardInfoBean and the viewer's
 * room roles. Callers chain the Builder setters for card info, roles, anchor id and listeners,
 * then call create. create inflates the layout, binds the views into Builder fields, runs the
 * update steps in a fixed order and sizes the window. The card flag isLevelPrivilegeOpen acts as a
 * hidden mode through most steps, masking counts, names, IDs, pictures and actions. User actions
 * leave through the listener interfaces, while setFollowed, setRoomManager and the enable setters
 * reflect results back onto views that exist only after create.
 */
package com.yz.live.livecp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.SizeUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.PictureWall;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.livecp.bean.UserCardInfoBean;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A plain Dialog subclass; all content and behaviour come from Builder, which always uses the
 * theme constructor.
 */
public class UserInfoDialog extends Dialog {
    public UserInfoDialog(@NonNull Context context) {
        super(context);
    }

    public UserInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public UserInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OnFansClubClickListener {
        void onFansClubClick();
    }

    public interface OnReportClickListener {
        void onReportClick();
    }

    public interface OnGiftWallClickListener {
        void onGiftWallClick(long uid);
    }

    public interface OnGuardHeartClickListener {
        void onGuardHeartClickListener();
    }

    /**
     * Fired by the shut-up button; isMute is true when the button reads "禁言", which is when the
     * prohibit status was not "1", and hidden carries the card's privilege flag.
     */
    public interface OnShutUpClickListener {
        void onShutUpClick(String uid, boolean isMute, String nikeName, boolean hidden);
    }

    /**
     * Fired by the kick-out button; isLandlord carries the current user's own isMasterManager
     * value, not the target's.
     */
    public interface OnKickOutClickListener {
        void onKickOutClick(String uid, boolean isLandlord, String nikeName, boolean hidden);
    }

    /**
     * isSet is the negation of the target's current room-manager flag, so it requests the opposite
     * of the present state.
     */
    public interface OnSetManagerClickListener {
        void onSetManager(boolean isSet);
    }

    public interface OnAvatarOrNicknameClickListener {
        void onAvatarOrNicknameClick(long uid);
    }

    public interface OnNoticeClickListener {
        void onNoticeClick(String uid, String nickname);
    }

    public interface OnMessageClickListener {
        void onMessageClick(String imId);
    }

    /**
     * Receives the attention layout itself plus isAttention, which is true when the follow icon is
     * hidden, meaning the card currently shows the followed state.
     */
    public interface OnAttentionClickListener {
        void onAttentionClick(LinearLayout mAttentionLl, long uid, boolean isAttention);
    }

    public interface OnHomePageClickListener {
        void onHomeClick(long uid);
    }

    /**
     * Collects card data, roles and callbacks, then builds the dialog in create; views are bound
     * into the public fields only during create, so the void mutators further down work only after
     * it.
     */
    public static class Builder {
        /**
         * Assigned in create; every dismissing click handler goes through it.
         */
        public UserInfoDialog dialog;
        /**
         * Inflated in create and read by initStatCards and updateGiftWall, which look views up
         * outside bindViews' parameter.
         */
        public View rootView;
        public UserCardInfoBean cardInfo;
        /**
         * Compared with the card's user id to tell whether the card belongs to the anchor (fans
         * card, manage rules), and with the current uid to allow setting room managers.
         */
        public long anchorId;
        public OnReportClickListener reportClickListener;
        public OnSetManagerClickListener setManagerClickListener;
        public OnAttentionClickListener attentionClickListener;
        public OnNoticeClickListener noticeClickListener;
        public OnShutUpClickListener shutUpClickListener;
        public OnMessageClickListener messageClickListener;
        public OnKickOutClickListener kickOutClickListener;
        public OnHomePageClickListener homePageClickListener;
        public OnAvatarOrNicknameClickListener avatarOrNicknameClickListener;
        public OnFansClubClickListener fansClubClickListener;
        public OnGuardHeartClickListener guardHeartClickListener;
        public OnGiftWallClickListener giftWallClickListener;
        public ConstraintLayout rootLayout;
        public View roundBg;
        public ImageView guardAvatarIv;
        public ImageView guardBgIv;
        public ImageView guardBadgeIv;
        /**
         * A null value leaves the guard avatar views untouched; see updateMysteryAvatar.
         */
        public String guardAvatar;
        public boolean guardMystery;
        public FrameLayout effectIdLayout;
        public SVGAImageView effectIdSvga;
        public Banner banner;
        public TextView effectIdTv;
        public ImageView decorationIv;
        public TextView prohibitTv;
        public TextView reportTv;
        /**
         * The viewer's role; canManage and updateActionButtons branch on 1, 2 and 3, and any other
         * value grants no management.
         */
        public int roomRole;
        public TextView setManagerTv;
        /**
         * Picks the super-manager icon in updateProfile when the target is a master manager.
         */
        public int masterRole;
        public LinearLayout nicknameLl;
        public TextView receiveNumTv; // 收到魅力值
        public ImageView managerIv;
        public TextView receiveUnitTv; // 收到单位
        public TextView nicknameTv;
        public TextView sendNumTv; // 送出
        public ImageView actorLevelIv;
        public TextView sendUnitTv; // 送出单位
        public ImageView userLevelIv;
        public TextView fansNumTv; // 粉丝数
        public TextView idTv;
        public TextView fansUnitTv; // 粉丝单位
        public TextView locationTv;
        public TextView focusNumTv; // 关注数
        public LinearLayout bottomRootLl;
        public TextView focusUnitTv; // 关注单位
        public LinearLayout bottomActualLl;
        public Group fansCardGroup;
        public View bottomSpaceTop;
        public View fansCardBg;
        public View bottomSpaceBottom;
        public TextView fansCardNumTv;
        public LinearLayout attentionLl;
        public Group giftWallGroup;
        public ImageView attentionIv;
        public View giftWallBg;
        public TextView attentionTv;
        public TextView giftWallNumTv;
        public TextView noticeTv;
        public ImageView pkCupIv;
        public TextView messageTv;
        public TextView shutUpTv;
        public TextView kickOutTv;
        public TextView homeTv;
        public TextView describeTv;
        public ImageView badgeIv;
        /**
         * When true the @ button is removed instead of labelled.
         */
        public boolean hideNotice;
        public Context context;

        /**
         * The context is reused for resources, Glide loads, the SVGA parser and the dialog itself.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRoles(int roomRole, int masterRole) {
            this.roomRole = roomRole;
            this.masterRole = masterRole;
            return this;
        }

        public Builder setUserId(long userId) {
            anchorId = userId;
            return this;
        }

        /**
         * Must be set before create; stat-card setup in create reads it.
         */
        public Builder setUserCardInfo(UserCardInfoBean cardInfo) {
            this.cardInfo = cardInfo;
            return this;
        }

        /**
         * Sets up the four stat tiles. The first two swap order by authAccess, and the received
         * and sent fields are bound to whichever tile holds that stat, so updateStats fills them
         * without knowing the order. The third and fourth tiles are always fans and follows. Needs
         * rootView and cardInfo already set.
         */
        private void initStatCards() {
            View firstCard = rootView.findViewById(R.id.other_1);
            View secondCard = rootView.findViewById(R.id.other_2);
            View thirdCard = rootView.findViewById(R.id.other_3);
            View fourthCard = rootView.findViewById(R.id.other_4);

            thirdCard.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_e679ff_934bff_r_8));
            fourthCard.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_ffa66c_ff647c_r_8));

            // With authAccess "Y", tile one shows received labelled "收到" and tile two sent; any
            // other value puts sent first and labels received "魅力值".
            if (cardInfo.getAuthAccess().equals("Y")) {
                ((ImageView) firstCard.findViewById(R.id.iv)).setImageResource(R.drawable.usercard_ico_rec);
                firstCard.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_76ddff_6396ff_r_8));
                ((TextView) firstCard.findViewById(R.id.tv_name)).setText("收到");
                receiveNumTv = firstCard.findViewById(R.id.tv_num);
                receiveUnitTv = firstCard.findViewById(R.id.tv_unit);

                ((ImageView) secondCard.findViewById(R.id.iv)).setImageResource(R.drawable.usercard_ico_give);
                secondCard.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_ffd45d_ffa857_r_8));
                ((TextView) secondCard.findViewById(R.id.tv_name)).setText("送出");
                sendNumTv = secondCard.findViewById(R.id.tv_num);
                sendUnitTv = secondCard.findViewById(R.id.tv_unit);
            } else {
                ((ImageView) firstCard.findViewById(R.id.iv)).setImageResource(R.drawable.usercard_ico_give);
                firstCard.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_ffd45d_ffa857_r_8));
                ((TextView) firstCard.findViewById(R.id.tv_name)).setText("送出");
                sendNumTv = firstCard.findViewById(R.id.tv_num);
                sendUnitTv = firstCard.findViewById(R.id.tv_unit);

                ((ImageView) secondCard.findViewById(R.id.iv)).setImageResource(R.drawable.usercard_ico_rec);
                secondCard.setBackground(context.getResources().getDrawable(R.drawable.shape_rec_76ddff_6396ff_r_8));
                ((TextView) secondCard.findViewById(R.id.tv_name)).setText("魅力值");
                receiveNumTv = secondCard.findViewById(R.id.tv_num);
                receiveUnitTv = secondCard.findViewById(R.id.tv_unit);
            }

            ((ImageView) thirdCard.findViewById(R.id.iv)).setImageResource(R.drawable.usercard_ico_fans);
            ((TextView) thirdCard.findViewById(R.id.tv_name)).setText("粉丝");
            fansNumTv = thirdCard.findViewById(R.id.tv_num);
            fansUnitTv = thirdCard.findViewById(R.id.tv_unit);

            ((ImageView) fourthCard.findViewById(R.id.iv)).setImageResource(R.drawable.usercard_ico_fol);
            ((TextView) fourthCard.findViewById(R.id.tv_name)).setText("关注");
            focusNumTv = fourthCard.findViewById(R.id.tv_num);
            focusUnitTv = fourthCard.findViewById(R.id.tv_unit);
        }

        /**
         * Fills the four tiles; in hidden mode each number becomes "未知" and its unit is emptied,
         * otherwise FormatUtils supplies a short number and a separate unit for the same count.
         */
        private void updateStats() {
            boolean hidden = cardInfo.isLevelPrivilegeOpen();

            focusNumTv.setText(hidden ? "未知" : FormatUtils.formatCountShort(cardInfo.getFocusNum()));
            focusUnitTv.setText(hidden ? "" : FormatUtils.getCountUnit(cardInfo.getFocusNum()));

            fansNumTv.setText(hidden ? "未知" : FormatUtils.formatCountShort(cardInfo.getFansNum()));
            fansUnitTv.setText(hidden ? "" : FormatUtils.getCountUnit(cardInfo.getFansNum()));

            receiveNumTv.setText(hidden ? "未知" : FormatUtils.formatCountShort(cardInfo.getReceiveCoin()));
            receiveUnitTv.setText(hidden ? "" : FormatUtils.getCountUnit(cardInfo.getReceiveCoin()));

            sendNumTv.setText(hidden ? "未知" : FormatUtils.formatCountShort(cardInfo.getSendCoin()));
            sendUnitTv.setText(hidden ? "" : FormatUtils.getCountUnit(cardInfo.getSendCoin()));
        }

        private void updateAttentionButton() {
            boolean privileged = cardInfo.isLevelPrivilegeOpen();

            // hideNotice removes the @ button; otherwise it is labelled "@Ta".
            if (hideNotice) {
                noticeTv.setVisibility(View.GONE);
            } else {
                noticeTv.setText("@Ta");
            }

            // Hidden mode removes the whole bottom bar, including follow, @ and message. Otherwise
            // relation values 0 and 2 count as followed and any other value shows the follow icon
            // with "关注". Example: relation 1 gives the icon and "关注"; relation 2 hides the icon
            // and shows "已关注".
            if (privileged) {
                bottomRootLl.setVisibility(View.GONE);
            } else if (cardInfo.getRelationWithMe() != 0 && cardInfo.getRelationWithMe() != 2) {
                attentionIv.setVisibility(View.VISIBLE);
                attentionTv.setText("关注");
            } else {
                attentionIv.setVisibility(View.GONE);
                attentionTv.setText("已关注");
            }
        }

        /**
         * Shows the fans-card group only when the card's user id equals anchorId, and returns that
         * result so updateGiftWall can re-lay itself.
         */
        private boolean updateFansCard() {
            boolean isAnchorCard = anchorId == cardInfo.getUserId();
            fansCardGroup.setVisibility(isAnchorCard ? View.VISIBLE : View.GONE);
            // The count text is written even when the group is gone, as a decimal string.
            fansCardNumTv.setText("" + cardInfo.getFansCardNum());
            return isAnchorCard;
        }

        private void updateGiftWall(boolean isAnchorCard) {
            // The gift wall needs both a non-hidden profile and authAccess "Y"; otherwise the
            // group is gone and no layout changes follow.
            boolean visible = !cardInfo.isLevelPrivilegeOpen() && cardInfo.getAuthAccess().equals("Y");

            giftWallGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible) {
                return;
            }

            if (cardInfo.getLightUpVo() != null) {
                // Example: a light-up count of 5 reads "点亮5个"; a null light-up object leaves the
                // layout's text.
                giftWallNumTv.setText("点亮" + cardInfo.getLightUpVo().getLightUpNum() + "个");
            }
            if (!isAnchorCard) {
                // 不显示粉丝牌时，重新排列礼物墙的UI
                View giftWallIcon = rootView.findViewById(R.id.iv_gift_wall_ic);
                View giftWallNum = rootView.findViewById(R.id.tv_gift_wall_num);

                // Chain style 2 is ConstraintLayout's packed chain. The icon's start goes to the
                // tile start and its end to the number's start, and the number's start and end go
                // to the icon's end and the tile end. The pair therefore sits packed together in
                // the middle of the gift wall tile.
                ConstraintLayout.LayoutParams icLayout = (ConstraintLayout.LayoutParams) giftWallIcon.getLayoutParams();
                icLayout.horizontalChainStyle = 2;
                icLayout.leftMargin = 0;
                icLayout.startToStart = R.id.bg_gift_wall;
                icLayout.endToStart = R.id.tv_gift_wall_num;
                giftWallIcon.setLayoutParams(icLayout);

                ConstraintLayout.LayoutParams numLayout = (ConstraintLayout.LayoutParams) giftWallNum.getLayoutParams();
                numLayout.endToEnd = R.id.bg_gift_wall;
                numLayout.startToEnd = R.id.iv_gift_wall_ic;
                giftWallNum.setLayoutParams(numLayout);
            }
        }

        public Builder setGiftWallClickListener(OnGiftWallClickListener listener) {
            giftWallClickListener = listener;
            return this;
        }

        private void updateBanner() {
            // Builds one page per picture-wall URL; hidden mode uses a single empty entry so the
            // banner still has exactly one page, and a null picture wall outside hidden mode
            // leaves the list empty.
            List<String> bannerUrls = new ArrayList<>();
            if (cardInfo.isLevelPrivilegeOpen()) {
                bannerUrls.add("");
            } else if (cardInfo.getPictureWall() != null) {
                for (PictureWall pictureWall : cardInfo.getPictureWall()) {
                    bannerUrls.add(pictureWall.getImageUrl());
                }
            }

            banner.setIndicator(new CircleIndicator(context));
            // Indicator dots are 4dp square; gravity value 2 is passed straight to the Banner
            // library.
            banner.setIndicatorWidth(SizeUtils.dp2px(4), SizeUtils.dp2px(4));
            banner.setIndicatorHeight(SizeUtils.dp2px(4));
            banner.setIndicatorGravity(2);
            banner.setAdapter(new BannerImageAdapter<String>(bannerUrls) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Each page loads its URL with Glide, center-cropped, showing the default
                    // photo drawable until the image arrives.
                    GlideApp.with(context)
                            .load(data)
                            .centerCrop()
                            .placeholder(R.drawable.ic_default_photos)
                            .into(holder.imageView);
                }
            });
            // Keeps up to four pages on each side of the current one alive in the ViewPager2, so
            // swiping back does not rebind them; start is called after adapter and indicator are
            // in place.
            banner.getViewPager2().setOffscreenPageLimit(4);
            banner.start();
        }

        /**
         * Decides which moderation controls show (prohibit, shut up, kick out, set manager), then
         * collapses the bottom row when none are left.
         */
        private void updateActionButtons() {
            // The prohibit label appears only for roomRole 3 viewing someone who is not a master
            // manager.
            if (!cardInfo.isMasterManager() && roomRole == 3) {
                prohibitTv.setVisibility(View.VISIBLE);
                prohibitTv.setOnClickListener(view -> {
                });
            } else {
                prohibitTv.setVisibility(View.GONE);
            }

            boolean hidden = cardInfo.isLevelPrivilegeOpen();
            if (canManage()) {
                int level = cardInfo.getUserLevel();
                // Targets below level 96 can be moderated by any viewer canManage accepts, level
                // 96 and up only by roomRole 3. Emperor-level nobles per NobleUtil are exempt
                // unless the viewer is roomRole 3. Example: roomRole 2 viewing a non-hidden
                // level-100 user hides shut up and kick out; roomRole 3 viewing the same user
                // shows both.
                if (level < 96 || roomRole == 3) {
                    if (NobleUtil.isEmperorLevel(cardInfo.getNotibilityId()) && roomRole != 3) {
                        shutUpTv.setVisibility(View.GONE);
                        kickOutTv.setVisibility(View.GONE);
                        bottomSpaceBottom.setVisibility(View.GONE);
                    } else {
                        shutUpTv.setVisibility(View.VISIBLE);
                        kickOutTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For a protected high-level target, hidden mode drops the whole action row
                    // with its spacers, otherwise only the two moderation buttons go.
                    if (hidden) {
                        bottomSpaceTop.setVisibility(View.GONE);
                        bottomActualLl.setVisibility(View.GONE);
                        bottomSpaceBottom.setVisibility(View.GONE);
                    } else {
                        shutUpTv.setVisibility(View.GONE);
                        kickOutTv.setVisibility(View.GONE);
                    }
                }

                // 更新禁言按钮文案
                if (cardInfo.getProhibitSpeakingStatus().equals("1")) {
                    // Status "1" shows "解禁", anything else "禁言"; the shut-up click compares this
                    // label with "禁言" to set isMute, so both strings must stay in step.
                    shutUpTv.setText("解禁");
                } else {
                    shutUpTv.setText("禁言");
                }


                //房主可设为房管
                if (YzUserManager.getUid() == anchorId && !cardInfo.isMasterManager() && !hidden) {
                    // Reached only when the viewer's uid equals anchorId, the target is no master
                    // manager and the card is not hidden; otherwise setManagerTv keeps its layout
                    // visibility in this branch.
                    setManagerTv.setVisibility(View.VISIBLE);
                    if (cardInfo.isRoomManager()) {
                        setManagerTv.setText("取消房管");
                    } else {
                        setManagerTv.setText("设为房管");
                    }
                }
            } else {
                // Viewers who cannot manage never see set-manager; hidden mode removes the whole
                // row, otherwise only shut up and kick out go.
                setManagerTv.setVisibility(View.GONE);
                if (hidden) {
                    bottomSpaceTop.setVisibility(View.GONE);
                    bottomActualLl.setVisibility(View.GONE);
                    bottomSpaceBottom.setVisibility(View.GONE);
                } else {
                    shutUpTv.setVisibility(View.GONE);
                    kickOutTv.setVisibility(View.GONE);
                }
            }

            // 操作按钮全部隐藏后，令底部操作区及留白也隐藏
            if (bottomActualLl.getVisibility() == View.VISIBLE && prohibitTv.getVisibility() == View.GONE && shutUpTv.getVisibility() == View.GONE && kickOutTv.getVisibility() == View.GONE && setManagerTv.getVisibility() == View.GONE) {
                // Runs after every branch above so it sees their combined result; a row already
                // hidden earlier fails the first test and is left as is.
                bottomSpaceTop.setVisibility(View.GONE);
                bottomActualLl.setVisibility(View.GONE);
                bottomSpaceBottom.setVisibility(View.GONE);
            }
        }

        public Builder setHideNotice(boolean hideNotice) {
            this.hideNotice = hideNotice;
            return this;
        }

        public Builder setMysteryAvatar(String imageMode, boolean isMystery) {
            // imageMode is the avatar source; with isMystery true the mystery tag replaces it at
            // load time, while a null imageMode skips the guard avatar altogether.
            guardAvatar = imageMode;
            guardMystery = isMystery;
            return this;
        }

        public Builder setAvatarOrNicknameClickListener(OnAvatarOrNicknameClickListener listener) {
            avatarOrNicknameClickListener = listener;
            return this;
        }

        public Builder setHomePageClickListener(OnHomePageClickListener listener) {
            homePageClickListener = listener;
            return this;
        }

        public Builder setKickOutClickListener(OnKickOutClickListener listener) {
            kickOutClickListener = listener;
            return this;
        }

        public Builder setMessageClickListener(OnMessageClickListener listener) {
            messageClickListener = listener;
            return this;
        }

        public Builder setShutUpClickListener(OnShutUpClickListener listener) {
            shutUpClickListener = listener;
            return this;
        }

        public Builder setNoticeClickListener(OnNoticeClickListener listener) {
            noticeClickListener = listener;
            return this;
        }

        public Builder setAttentionClickListener(OnAttentionClickListener listener) {
            attentionClickListener = listener;
            return this;
        }

        public Builder setSetManagerClickListener(OnSetManagerClickListener listener) {
            setManagerClickListener = listener;
            return this;
        }

        public Builder setReportClickListener(OnReportClickListener listener) {
            reportClickListener = listener;
            return this;
        }

        public void setFollowed(boolean followed) {
            // Updates the model and the button together: followed stores relation 0 and not
            // followed stores 1, matching updateAttentionButton, which treats 0 as followed and 1
            // as not. The attention click reads the icon visibility set here.
            cardInfo.setRelationWithMe(followed ? 0 : 1);
            if (followed) {
                attentionIv.setVisibility(View.GONE);
                attentionTv.setText("已关注");
            } else {
                attentionIv.setVisibility(View.VISIBLE);
                attentionTv.setText("关注");
            }
        }

        public void setShutUpEnabled(boolean enabled) {
            // Only valid after create, since shutUpTv is bound there; the same holds for kick out
            // below.
            shutUpTv.setEnabled(enabled);
        }

        public void setKickOutEnabled(boolean enabled) {
            kickOutTv.setEnabled(enabled);
        }

        public void setRoomManager() {
            // Keeps cardInfo in step with the label so the next set-manager click asks for the
            // opposite state; managerIv is made visible without changing its image.
            cardInfo.setRoomManager(true);
            setManagerTv.setText("取消房管");
            managerIv.setVisibility(View.VISIBLE);
        }

        public void unsetRoomManager() {
            // Reverses setRoomManager: clears the flag, restores the "设为房管" label and hides the
            // manager icon.
            cardInfo.setRoomManager(false);
            setManagerTv.setText("设为房管");
            managerIv.setVisibility(View.GONE);
        }

        public Builder setGuardHeartClickListener(OnGuardHeartClickListener listener) {
            guardHeartClickListener = listener;
            return this;
        }

        public Builder setFansClubClickListener(OnFansClubClickListener listener) {
            fansClubClickListener = listener;
            return this;
        }

        /**
         * Maps user level to an avatar frame: below 20 none, 20–49 frame 1, 50–78 frame 2, 79–109
         * frame 3, 110–139 frame 4, 140–169 frame 5, 170 and above frame 6. Example: level 79
         * fails the under-79 test and lands on frame 3.
         */
        private void updateUserFrame() {
            int level = cardInfo.getUserLevel();
            Drawable frameDrawable;
            if (level < 20) {
                frameDrawable = null;
            } else if (level < 50) {
                frameDrawable = context.getResources().getDrawable(R.drawable.userframe_1);
            } else if (level < 79) {
                frameDrawable = context.getResources().getDrawable(R.drawable.userframe_2);
            } else if (level < 110) {
                frameDrawable = context.getResources().getDrawable(R.drawable.userframe_3);
            } else if (level < 140) {
                frameDrawable = context.getResources().getDrawable(R.drawable.userframe_4);
            } else if (level < 170) {
                frameDrawable = context.getResources().getDrawable(R.drawable.userframe_5);
            } else {
                frameDrawable = context.getResources().getDrawable(R.drawable.userframe_6);
            }

            if (frameDrawable != null) {
                decorationIv.setVisibility(View.VISIBLE);
                decorationIv.setImageDrawable(frameDrawable);
            } else {
                // INVISIBLE rather than GONE keeps the frame's layout space.
                decorationIv.setVisibility(View.INVISIBLE);
            }
        }

        private void updateMysteryAvatar() {
            // Runs in bindViews before the card-info null check, so the guard avatar can appear
            // without card info; the avatar, background and badge become visible together only
            // when an avatar source was supplied.
            if (guardAvatar != null) {
                MysteryPrivilege.loadAvatar(guardMystery ? MysteryPrivilege.getMysteryTag() : guardAvatar, guardAvatarIv);
                guardAvatarIv.setVisibility(View.VISIBLE);
                guardBgIv.setVisibility(View.VISIBLE);
                guardBadgeIv.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Wires every click. Banner, nickname, guard views, fans club, gift wall, @, message and
         * home dismiss first and then call their listener, so a null listener still closes the
         * card. Report, set manager, attention, shut up and kick out keep the dialog open, so the
         * caller can update it through the public mutators.
         */
        private void bindClickListeners() {
            // 点击空白处，关闭名片
            rootLayout.setOnClickListener(view -> dialog.dismiss());

            // In hidden mode banner and nickname get no handler, so the profile cannot be opened
            // from them.
            if (!cardInfo.isLevelPrivilegeOpen()) {
                banner.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (avatarOrNicknameClickListener != null) {
                        avatarOrNicknameClickListener.onAvatarOrNicknameClick(cardInfo.getUserId());
                    }
                });
                nicknameLl.setOnClickListener(view -> {
                    dialog.dismiss();
                    if (avatarOrNicknameClickListener != null) {
                        avatarOrNicknameClickListener.onAvatarOrNicknameClick(cardInfo.getUserId());
                    }
                });
            }

            reportTv.setOnClickListener(view -> {
                if (reportClickListener != null) {
                    reportClickListener.onReportClick();
                }
            });

            setManagerTv.setOnClickListener(view -> {
                if (setManagerClickListener != null) {
                    setManagerClickListener.onSetManager(!cardInfo.isRoomManager());
                }
            });

            guardBgIv.setOnClickListener(view -> {
                dialog.dismiss();
                if (guardHeartClickListener != null) {
                    guardHeartClickListener.onGuardHeartClickListener();
                }
            });

            guardBadgeIv.setOnClickListener(view -> {
                dialog.dismiss();
                if (guardHeartClickListener != null) {
                    guardHeartClickListener.onGuardHeartClickListener();
                }
            });

            attentionLl.setOnClickListener(view -> {
                if (attentionClickListener != null) {
                    attentionClickListener.onAttentionClick(attentionLl, cardInfo.getUserId(), attentionIv.getVisibility() != View.VISIBLE);
                }
            });

            fansCardBg.setOnClickListener(view -> {
                dialog.dismiss();
                if (fansClubClickListener != null) {
                    fansClubClickListener.onFansClubClick();
                }
            });

            giftWallBg.setOnClickListener(view -> {
                dialog.dismiss();
                if (giftWallClickListener != null) {
                    giftWallClickListener.onGiftWallClick(cardInfo.getUserId());
                }
            });

            noticeTv.setOnClickListener(view -> {
                dialog.dismiss();
                if (noticeClickListener != null) {
                    // The user id is sent as a decimal string built by concatenation.
                    noticeClickListener.onNoticeClick(cardInfo.getUserId() + "", cardInfo.getNickName());
                }
            });

            messageTv.setOnClickListener(view -> {
                dialog.dismiss();
                if (messageClickListener != null) {
                    messageClickListener.onMessageClick(cardInfo.getImId());
                }
            });

            shutUpTv.setOnClickListener(view -> {
                // canManage is evaluated again on each click against the current roomRole and card
                // state, not the state at build time.
                if (shutUpClickListener == null) return;
                if (!canManage()) return;
                // isMute comes from the label on screen, so once "解禁" shows the click asks to lift
                // the mute.
                shutUpClickListener.onShutUpClick(cardInfo.getUserId() + "", shutUpTv.getText().equals("禁言"), cardInfo.getNickName(), cardInfo.isLevelPrivilegeOpen());
            });
            kickOutTv.setOnClickListener(view -> {
                if (kickOutClickListener == null) return;
                if (!canManage()) return;
                // The current user's info is read from YzUserManager at click time.
                kickOutClickListener.onKickOutClick(cardInfo.getUserId() + "", YzUserManager.getUserInfo().isMasterManager(), cardInfo.getNickName(), cardInfo.isLevelPrivilegeOpen());
            });

            homeTv.setOnClickListener(view -> {
                dialog.dismiss();
                if (homePageClickListener != null) {
                    homePageClickListener.onHomeClick(cardInfo.getUserId());
                }
            });
        }

        /**
         * Only notibility ids 2 through 7 set a badge image; any other id, or hidden mode, leaves
         * badgeIv as the layout defines it.
         */
        private void updateBadge() {
            if (!cardInfo.isLevelPrivilegeOpen()) {
                switch (cardInfo.getNotibilityId()) {
                    case 2:
                        badgeIv.setImageResource(R.drawable.noble_usercard2);
                        break;
                    case 3:
                        badgeIv.setImageResource(R.drawable.noble_usercard3);
                        break;
                    case 4:
                        badgeIv.setImageResource(R.drawable.noble_usercard4);
                        break;
                    case 5:
                        badgeIv.setImageResource(R.drawable.noble_usercard5);
                        break;
                    case 6:
                        badgeIv.setImageResource(R.drawable.noble_usercard6);
                        break;
                    case 7:
                        badgeIv.setImageResource(R.drawable.noble_usercard7);
                        break;
                }
            }

        }

        /**
         * Fills the header: manager icon, nickname with level icons, signature, plain or
         * nice-number ID, location and PK cup.
         */
        private void updateProfile() {
            boolean hidden = cardInfo.isLevelPrivilegeOpen();
            // Master manager outranks room manager; masterRole 1–3 pick their own icon and any
            // other value falls back to the type2 icon.
            if (cardInfo.isMasterManager()) {
                managerIv.setVisibility(View.VISIBLE);
                switch (masterRole) {
                    case 1:
                        managerIv.setImageResource(R.drawable.room_ic_comment_super_manager_type1);
                        break;
                    case 2:
                        managerIv.setImageResource(R.drawable.room_ic_comment_super_manager_type2);
                        break;
                    case 3:
                        managerIv.setImageResource(R.drawable.room_ic_comment_super_manager_type3);
                        break;
                    default:
                        managerIv.setImageResource(R.drawable.room_ic_comment_super_manager_type2);
                        break;
                }
            } else if (cardInfo.isRoomManager()) {
                managerIv.setVisibility(View.VISIBLE);
                managerIv.setImageResource(R.drawable.room_ic_comment_room_manager);
            } else {
                managerIv.setVisibility(View.GONE);
            }

            // 用户昵称
            if (hidden) {
                // Hidden mode shows the mystery name and skips both level icons, leaving them as
                // the layout defines.
                nicknameTv.setText(MysteryPrivilege.getMysteryName());
            } else {
                int userLevel = cardInfo.getUserLevel();
                // The user level icon is scaled to 16; the anchor level icon appears only with
                // authAccess "Y", with actorGrade parsed through FormatUtils.parseInt.
                userLevelIv.setImageDrawable(LevelUtils.createUserLevelDrawableScaled(context, userLevel, 16.0F));
                if ("Y".equals(cardInfo.getAuthAccess())) {
                    actorLevelIv.setVisibility(View.VISIBLE);
                    actorLevelIv.setImageDrawable(LevelUtils.createAnchorLevelDrawable(context, FormatUtils.parseInt(cardInfo.getActorGrade())));
                }
                nicknameTv.setText(cardInfo.getNickName());
            }

            // 个签
            if (TextUtils.isEmpty(cardInfo.getSign()) || hidden) {
                // An empty signature or hidden mode both show the default text.
                describeTv.setText("这家伙很懒什么都没留下～");
            } else {
                describeTv.setText(cardInfo.getSign());
            }

            // 用户ID／靓号ID
            if (cardInfo.getNiceNumber() != 0 && !hidden) {
                // A non-zero nice number replaces the plain ID with the effect layout and its
                // SVGA; hidden mode always falls back to the plain ID.
                effectIdLayout.setVisibility(View.VISIBLE);
                idTv.setVisibility(View.GONE);
                // 播放靓号效果SVGA
                playNiceNumberEffect(cardInfo.getNiceNumberEffectUrl());
            } else {
                effectIdLayout.setVisibility(View.GONE);
                idTv.setVisibility(View.VISIBLE);
                // Example: userId 12345 gives "ID:12345"; hidden mode gives "ID:***".
                idTv.setText(String.format("ID:%s", hidden ? "***" : cardInfo.getUserId()));
            }

            // 地理位置
            if (TextUtils.isEmpty(cardInfo.getPosition()) || hidden) {
                // 隐藏位置
                locationTv.setVisibility(View.GONE);
            } else {
                // 展示位置
                locationTv.setVisibility(View.VISIBLE);
                locationTv.setText(cardInfo.getPosition());
            }
            // PK杯赛冠军奖杯
            if (!TextUtils.isEmpty(cardInfo.getPkTournamentChampionCupImage())) {
                // The PK cup shows whenever an image URL is present, hidden mode or not.
                pkCupIv.setVisibility(View.VISIBLE);
                GlideApp.with(pkCupIv)
                        .load(cardInfo.getPkTournamentChampionCupImage())
                        .into(pkCupIv);
            } else {
                pkCupIv.setVisibility(View.GONE);
            }
        }

        private void playNiceNumberEffect(String fileUrl) {
            // The number text is set at once, before the SVGA is parsed. When parsing completes,
            // the drawable is applied and animated if the view was bound. A malformed URL is
            // printed and leaves only the text, and a parse error leaves the SVGA view unchanged.
            effectIdTv.setText(cardInfo.getNiceNumber() + "");
            SVGAParser parser = new SVGAParser(context);
            SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if (effectIdSvga != null) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        effectIdSvga.setImageDrawable(drawable);
                        effectIdSvga.setVisibility(View.VISIBLE);
                        effectIdSvga.startAnimation();
                    }
                }

                @Override
                public void onError() {
                }
            };
            try {
                parser.parse(new URL(fileUrl), parseCompletion);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Binds the views, then fills them. Order matters: updateGiftWall needs updateFansCard's
         * result, and updateAttentionButton, updateActionButtons and hideOwnActions may each hide
         * parts of the bottom area, with the last one winning. initStatCards, called midway, looks
         * up through rootView rather than the view parameter.
         */
        private void bindViews(View view) {
            rootLayout = view.findViewById(R.id.fl_root);
            banner = view.findViewById(R.id.banner);
            roundBg = view.findViewById(R.id.bg_round);
            guardAvatarIv = view.findViewById(R.id.iv_guard_avatar);
            guardBadgeIv = view.findViewById(R.id.iv_guard_badge);
            guardBgIv = view.findViewById(R.id.iv_guard_bg);
            decorationIv = view.findViewById(R.id.iv_decoration);
            reportTv = view.findViewById(R.id.tv_report);
            setManagerTv = view.findViewById(R.id.tv_set_manager);
            nicknameLl = view.findViewById(R.id.ll_nickname);
            managerIv = view.findViewById(R.id.iv_manager);
            nicknameTv = view.findViewById(R.id.tv_nickname);
            actorLevelIv = view.findViewById(R.id.iv_actor_level);
            userLevelIv = view.findViewById(R.id.iv_user_level);
            idTv = view.findViewById(R.id.tv_id);
            locationTv = view.findViewById(R.id.tv_location);
            bottomSpaceTop = view.findViewById(R.id.ll_bottom_root_space_top);
            bottomSpaceBottom = view.findViewById(R.id.ll_bottom_root_space_bottom);

            // 初始化四个统计tab
            initStatCards();

            fansCardGroup = view.findViewById(R.id.g_fans_card);
            fansCardBg = view.findViewById(R.id.bg_fans_card);
            fansCardNumTv = view.findViewById(R.id.tv_fans_card_num);
            giftWallGroup = view.findViewById(R.id.g_gift_wall);
            giftWallBg = view.findViewById(R.id.bg_gift_wall);
            giftWallNumTv = view.findViewById(R.id.tv_gift_wall_num);
            bottomRootLl = view.findViewById(R.id.ll_bottom_root);
            bottomActualLl = view.findViewById(R.id.ll_bottom_root_actual);
            attentionLl = view.findViewById(R.id.ll_attention);
            attentionIv = view.findViewById(R.id.iv_attention);
            attentionTv = view.findViewById(R.id.tv_attention);
            noticeTv = view.findViewById(R.id.tv_notice);
            messageTv = view.findViewById(R.id.tv_message);
            shutUpTv = view.findViewById(R.id.tv_shut_up);
            kickOutTv = view.findViewById(R.id.tv_kick_out);
            homeTv = view.findViewById(R.id.tv_home);
            describeTv = view.findViewById(R.id.tv_describe);
            effectIdLayout = view.findViewById(R.id.fl_effect_id);
            effectIdSvga = view.findViewById(R.id.iv_effect_id);
            effectIdTv = view.findViewById(R.id.tv_effect_id);
            prohibitTv = view.findViewById(R.id.tv_prohibit);
            badgeIv = view.findViewById(R.id.iv_bg_badge);
            pkCupIv = view.findViewById(R.id.iv_bg_pk_cup);

            // 初始化守护头像
            updateMysteryAvatar();
            // Every step that reads card data sits behind this check; click wiring below runs
            // either way.
            if (cardInfo != null) {
                // 初始化banner
                updateBanner();

                // 初始化粉丝牌
                boolean isAnchor = updateFansCard();

                // 初始化礼物墙
                updateGiftWall(isAnchor);

                // 初始化贵族徽章
                updateBadge();

                // 初始化基本信息
                updateProfile();

                // 初始化四个统计数值
                updateStats();

                // 初始化关注／取关按钮显示
                updateAttentionButton();

                // 根据用户房间身份，初始化操作区按钮展示状态
                updateActionButtons();

                // 初始化头像挂件
                updateUserFrame();

                // 若为本人名片，隐藏举报及操作区
                hideOwnActions();
            }
            // The handlers read cardInfo only when clicked, so later model changes from the
            // mutators are seen.
            bindClickListeners();
        }

        /**
         * On one's own card, report and the whole bottom area with its spacers are removed,
         * overriding whatever earlier steps showed.
         */
        private void hideOwnActions() {
            if (cardInfo.getUserId() == YzUserManager.getUid()) {
                reportTv.setVisibility(View.GONE);
                bottomRootLl.setVisibility(View.GONE);
                bottomSpaceTop.setVisibility(View.GONE);
                bottomActualLl.setVisibility(View.GONE);
                bottomSpaceBottom.setVisibility(View.GONE);
            }
        }

        /**
         * Decides whether the viewer may moderate the target. Targets from another room never
         * qualify. roomRole 1 and 3 accept any target that is not a master manager. roomRole 2
         * also excludes room managers and the anchor. Any other role gets false. Example: roomRole
         * 2 viewing a room manager returns false, while roomRole 1 viewing the same user returns
         * true.
         */
        private boolean canManage() {
            if (cardInfo.isOtherRoomUser()) {
                return false;
            }
            switch (roomRole) {
                case 1:
                    if (!cardInfo.isOtherRoomUser()) {
                        return !cardInfo.isMasterManager();
                    }
                    return false;
                case 2:
                    if (!cardInfo.isOtherRoomUser()) {
                        return (!cardInfo.isMasterManager() && !cardInfo.isRoomManager()) && anchorId != cardInfo.getUserId();
                    }
                    return false;
                case 3:
                    return !cardInfo.isMasterManager();
                default:
                    return false;
            }
        }

        /**
         * Call after setUserCardInfo and setRoles. The dialog is returned without being shown, so
         * the caller still calls show.
         */
        public UserInfoDialog create() {
            dialog = new UserInfoDialog(context, R.style.MyCommonDialogStyle);
            rootView = LayoutInflater.from(context).inflate(R.layout.live_dialog_user_info, null);
            // The content view is set before bindViews, and the layout is inflated with no parent.
            dialog.setContentView(rootView);
            //初始化所有View
            bindViews(rootView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is 375dp wide and centered, with the bottom animation style and a
            // transparent background; the edits to params apply only once setAttributes writes
            // them back.
            params.width = SizeUtils.dp2px(375);
            params.gravity = Gravity.CENTER;
            window.setWindowAnimations(R.style.common_dialog_bottom);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
            return dialog;
        }
    }
}

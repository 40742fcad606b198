/*
 * Base for the per-type renderers that CommentCompatAdapter hands chat messages to: each subclass
 * owns one integer type and fills a recycled row in bindItem. The host calls attach with its
 * Context and itself before the first bind, and detach on release. Every helper below that reads
 * context or loads an image relies on that order. The helpers build badge drawables with explicit
 * bounds (user level, fan card, manager, medal, fan nameplate) and pick the display name and name
 * color. appendDrawable then joins the badges into a Spanny line as centred image spans.
 */
package com.yz.live.livecp.ui.adapter.chatroom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.utils.CenterAlignImageSpan;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.livecp.bean.MessageBean;
import com.yz.live.livecp.utils.YzImageHelper;
import com.yz.live.yequ.R;

import javax.annotation.Nullable;

/**
 * 所有的消息处理类的基类
 */
public abstract class BaseMsgAdapter {
    /**
     * Placeholder character that carries each image span, one space per appended badge.
     */
    public static final String SPACE = " ";

    /**
     * Type codes used as keys in the host's SparseArray; each registered renderer must return a
     * distinct one.
     */
    public static final int MSG_TYPE_1 = 1;
    //2：入场消息
    public static final int MSG_TYPE_2 = 2;
    //3：普通消息
    public static final int MSG_TYPE_3 = 3;
    public static final int MSG_TYPE_4 = 4;
    public static final int MSG_TYPE_5 = 5;
    public static final int MSG_TYPE_6 = 6;
    public static final int MSG_TYPE_7 = 7;
    //8:幸运抽奖中奖消息
    public static final int MSG_TYPE_8 = 8;
    //9:邀请加入粉丝团消息
    public static final int MSG_TYPE_9 = 9;
    public static final int MSG_TYPE_10 = 10;
    public static final int MSG_TYPE_11 = 11;
    public static final int MSG_TYPE_12 = 12;
    //13:房间通知消息
    public static final int MSG_TYPE_13 = 13;

    /**
     * Lookup key for this renderer, fixed at construction; registering a second renderer with the
     * same value throws.
     */
    public int type;
    /**
     * Null until attach and again after detach; the drawable and color helpers read it directly.
     */
    public Context context;
    public CommentCompatAdapter adapter;

    public BaseMsgAdapter(int type) {
        this.type = type;
    }

    /**
     * 绑定数据
     */
    public abstract void bindItem(BaseViewHolder helper, MessageBean item);


    /**
     * The host calls this lazily on the first bind of this type, so a renderer whose type never
     * appears stays unattached.
     */
    public void attach(Context context, CommentCompatAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * Drops both references so the renderer no longer points at the host or its Context after
     * release.
     */
    public void detach() {
        this.context = null;
        this.adapter = null;
    }

    public boolean isAttached() {
        return context != null && adapter != null;
    }

    /**
     * Registers the ids as clickable children on the host; does nothing before attach.
     */
    public void addChildClick(@IdRes int... ids) {
        if (adapter == null) {
            return;
        }
        adapter.addChildClickViewIds(ids);
    }

    public String nullToEmpty(String str) {
        return str == null ? "" : str;
    }


    public int getType() {
        return type;
    }

    /**
     * Mystery users get one fixed level image whatever their level; others get a generated level
     * image at size 16, with the robot flag passed through. Bounds are set to the intrinsic size
     * so the drawable has a size before it goes into a span; a null result stays null.
     */
    public Drawable getLevelDrawable(int level, boolean isMystery, boolean isRobot) {
        Drawable levelDrawable;
        if (isMystery) {
            levelDrawable = ContextCompat.getDrawable(context, MysteryPrivilege.getMysteryLevelRes());
        } else {
            levelDrawable = LevelUtils.createUserLevelBitmapDrawable(context, level, isRobot, 16f);
        }
        if (levelDrawable != null) {
            levelDrawable.setBounds(0, 0, levelDrawable.getIntrinsicWidth(), levelDrawable.getIntrinsicHeight());
        }
        return levelDrawable;
    }

    /**
     * Returns null unless corpType is not -1 and the card state is 1; for example, state 0 gives
     * null whatever the level. A blank card name falls back to a default label before the card
     * image is generated.
     */
    public Drawable getLevelBadge(int linkLevel, String fansCardName, int fansCardState, int corpType) {
        if (corpType == -1) {
            return null;
        }
        if (fansCardState != 1) {
            return null;
        }
        if (TextUtils.isEmpty(fansCardName)) {
            fansCardName = "粉丝团";
        }
        Drawable levelBageDrawable = LevelUtils.createFansCard(context, linkLevel, fansCardName, 16, corpType);
        if (levelBageDrawable != null) {
            levelBageDrawable.setBounds(0, 0, levelBageDrawable.getIntrinsicWidth(),
                    levelBageDrawable.getIntrinsicHeight());
        }
        return levelBageDrawable;
    }

    /**
     * 获取粉丝铭牌的drawable
     */
    public Drawable getFansNailDrawable(MessageBean item) {
        if (!item.isLevelPrivilegeOpen() && item.getCorpType() == 2) {
            Drawable underlying = ContextCompat.getDrawable(context, R.mipmap.ic_fans_nail);
            if (underlying != null) {
                underlying.setBounds(0, 0, underlying.getIntrinsicWidth(), underlying.getIntrinsicHeight());
            }
            return underlying;
        }
        return null;
    }

    /**
     * Role 2 maps to the room manager icon. Role 3 picks a variant by userPosition 1 to 3, and any
     * other position uses the type 2 variant. Every other role returns null.
     */
    public Drawable getManagerDrawable(int role, int userPosition) {
        Drawable manageDrawable = null;
        if (role == 2) {
            manageDrawable = ContextCompat.getDrawable(context,
                    R.drawable.room_ic_comment_room_manager);
        } else if (role == 3) {
            switch (userPosition) {
                case 1:
                    manageDrawable = ContextCompat.getDrawable(context,
                            R.drawable.room_ic_comment_super_manager_type1);
                    break;
                case 2:
                    manageDrawable = ContextCompat.getDrawable(context,
                            R.drawable.room_ic_comment_super_manager_type2);
                    break;
                case 3:
                    manageDrawable = ContextCompat.getDrawable(context,
                            R.drawable.room_ic_comment_super_manager_type3);
                    break;
                default:
                    manageDrawable = ContextCompat.getDrawable(context,
                            R.drawable.room_ic_comment_super_manager_type2);
                    break;
            }
        }
        if (manageDrawable != null) {
            manageDrawable.setBounds(0, 0, manageDrawable.getIntrinsicWidth(),
                    manageDrawable.getIntrinsicHeight());
        }
        return manageDrawable;
    }

    /**
     * 获取勋章图片的drawable
     *
     * @param iconUrl url
     */
    public Drawable getMedalDrawable(String iconUrl) {
        Drawable medalDrawable = loadDrawable(iconUrl);
        if (medalDrawable != null) {
            int[] wh = YzImageHelper.getScaledSize(medalDrawable, SizeUtils.dp2px(18));
            medalDrawable.setBounds(0, 0, wh[0], wh[1]);
        }
        return medalDrawable;
    }

    /**
     * Mystery-privileged senders show the masked name instead of their own user name.
     */
    public String getDisplayName(MessageBean item) {
        return item.isLevelPrivilegeOpen() ? MysteryPrivilege.getMysteryName() : item.getUserName();
    }

    /**
     * Same loading and 18dp scaling as getMedalDrawable, for any icon url.
     */
    public Drawable getImageDrawable(String iconUrl) {
        Drawable iconDrawable = loadDrawable(iconUrl);
        if (iconDrawable != null) {
            int[] wh = YzImageHelper.getScaledSize(iconDrawable, SizeUtils.dp2px(18));
            iconDrawable.setBounds(0, 0, wh[0], wh[1]);
        }
        return iconDrawable;
    }

    /**
     * 获取用户名称的颜色
     */
    public int getNameColor(MessageBean item) {
        int colorResId = R.color.common_color_fff37e;
        if (!item.isLevelPrivilegeOpen()) {
            if (item.getCorpType() == 2) {
                colorResId = R.color.common_color_ff90ab;
            } else if (NobleUtil.hasNobleNameColor(item.getNobilityId())) {
                colorResId = NobleUtil.isHighNoble(item.getNobilityId()) ?
                        R.color.common_color_ecbbff : R.color.common_color_95ffff;
            }
        }
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * Null drawables are skipped, so a missing badge adds no empty space.
     */
    public void appendDrawable(@NonNull Spanny spanny, @Nullable Drawable drawable) {
        if (drawable != null) {
            spanny.append(SPACE, new CenterAlignImageSpan(drawable));
        }
    }

    //加载图片
    private Drawable loadDrawable(String url) {
        // Returns null before attach or after detach, so the image helpers then produce no badge.
        return adapter != null ? adapter.loadImageDrawable(url) : null;
    }

    /**
     * A positive medalType builds a guardian medal locally from the name and ignores medalImg.
     * Otherwise a non-empty medalImg is loaded remotely and scaled to 18dp, and an empty one
     * yields null.
     */
    public Drawable getLevelOrFansCardDrawable(String medalImg, int medalType, String fanCardName) {
        Drawable drawable;
        if (medalType > 0) {
            drawable = LevelUtils.createGuardianMedal(context, medalType, fanCardName, -1);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        } else {
            if (!TextUtils.isEmpty(medalImg)) {
                drawable = loadDrawable(medalImg);
                if (drawable != null) {
                    int[] wh = YzImageHelper.getScaledSize(drawable, SizeUtils.dp2px(18));
                    drawable.setBounds(0, 0, wh[0], wh[1]);
                }
            } else {
                drawable = null;
            }
        }
        return drawable;
    }

}

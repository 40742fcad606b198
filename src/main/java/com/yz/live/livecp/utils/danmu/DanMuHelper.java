/*
 * Turns DanmakuEntity records into DanMuModel objects for a danmaku view and hands each one to the
 * first registered IDanMuParent. buildModel picks a display level, which is 70 for mystery entries
 * and the position otherwise. From that level band and from whether the style is TYPE_NORMAL it
 * derives background, head and tail badges, margins, text and colours. Avatars are fetched with
 * Glide and written into the model when the load ends. addParent must run before addDanmaku, and
 * release tears down every parent still alive, after which addParent and addDanmaku do nothing.
 */
package com.yz.live.livecp.utils.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.GlideRequest;
import com.yz.live.basiclib.widget.danmu.model.DanMuModel;
import com.yz.live.basiclib.widget.danmu.model.utils.DimensionUtil;
import com.yz.live.basiclib.widget.danmu.view.IDanMuParent;
import com.yz.live.basiclib.widget.danmu.view.OnDanMuTouchCallBackListener;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.utils.ResUtils;
import com.yz.live.yequ.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.annotation.Nullable;

public final class DanMuHelper {

    /**
     * Held weakly so the helper does not keep the views alive; entries whose view was collected
     * stay in the list and are skipped.
     */
    public ArrayList<WeakReference<IDanMuParent>> parents;
    public Context context;


    public DanMuHelper(@NonNull Context context) {
        // Stored as the application context, so Glide loads started with it follow the application
        // lifecycle rather than an Activity's.
        this.context = context.getApplicationContext();
        this.parents = new ArrayList<>();
    }


    /**
     * Fills every model field before returning except avatar, which a Glide callback may set after
     * the model is already queued for display. Both branches set avatar size, margins, name, text
     * and level bitmap; only the TYPE_NORMAL branch adds tail badge, bling, horn and badge margin.
     */
    private DanMuModel buildModel(DanmakuEntity danmakuEntity) {
        DanMuModel danMuModel = new DanMuModel();
        danMuModel.setDisplayType(1);//弹幕模式
        danMuModel.setPriority(50);
        //是否显示成就标记
        if (danmakuEntity.isBadged()) {
            // Fixed 27x16 dp image, decoded only for badged entities; otherwise badgeBitmap is not
            // assigned here.
            danMuModel.badgeBitmap = ImageUtils.getBitmap(R.drawable.live_ic_target_danmu_badge, SizeUtils.dp2px(27), SizeUtils.dp2px(16));
        }

        //等级（或者后台指定的等级）做判断
        int level = 0;
        // Mystery entries always get display level 70, which falls in the 50–89 band: lv2 head
        // badge, 8 dp head offset, no tail badge and, in the normal branch, a 5 dp badge margin.
        if (danmakuEntity.isMystery()) {
            level = 70;
        } else {
            level = danmakuEntity.getPosition();
        }
        danMuModel.level = level;

        //设置背景
        danMuModel.background = createBackground(level, danmakuEntity.getStyle() == DanmakuEntity.TYPE_NORMAL, !danmakuEntity.isMystery() && danmakuEntity.getLevel() >= 4);

        //如果是守护，将边框弹幕打开
        if (danmakuEntity.getLevel() >= 4) {
            danMuModel.strokeDrawable = new GradientStrokeDrawable();
        }

        //头部标签
        danMuModel.headBadge = toBitmap(getHeadBadge(context, danMuModel.level, danmakuEntity.getStyle() == DanmakuEntity.TYPE_NORMAL));
        danMuModel.headOffset = getBarrageMargin(danMuModel.level, danmakuEntity.getStyle() == DanmakuEntity.TYPE_NORMAL);//距离头部的距离
        if (danmakuEntity.getStyle() == DanmakuEntity.TYPE_NORMAL) {//普通弹幕
            //头像宽高
            danMuModel.avatarHeight = DimensionUtil.dp2px(context, 40);
            danMuModel.avatarWidth = DimensionUtil.dp2px(context, 40);
            //宝箱距离头部距离
            danMuModel.boxHeadMargin = DimensionUtil.dp2px(context, 18);
            //头部距离文字距离
            danMuModel.headTextMargin = DimensionUtil.dp2px(context, 47);
            //尾部标签
            danMuModel.tailBadge = toBitmap(getTailBadge(context, danMuModel.level));

            //头像
            String avatar = danmakuEntity.isMystery() ? MysteryPrivilege.getMysteryTag() : danmakuEntity.getAvatarUrl();
            // The avatar string only decides whether a load starts; a mystery entry then loads the
            // resource id from getIconWithBackgroundResId, not the tag string.
            if (!TextUtils.isEmpty(avatar)) {
                GlideRequest<Bitmap> builder = GlideApp.with(context)
                        .asBitmap();
                (danmakuEntity.isMystery() ? builder.load(MysteryPrivilege.getIconWithBackgroundResId())
                        : builder.load(danmakuEntity.getAvatarUrl()))
                        .error(R.mipmap.ic_default_header)
                        .placeholder(R.mipmap.ic_default_header)
                        .override(danMuModel.avatarWidth, danMuModel.avatarHeight)
                        .centerCrop()
                        .into(new SimpleTarget<Bitmap>() {
                            // The bitmap arrives already cropped to 40x40 dp by override and
                            // centerCrop, and it is turned into a circle before it is stored.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    danMuModel.avatar = CircleBitmapTransform.toCircle(resource);//头像
                                } else {
                                    danMuModel.avatar = CircleBitmapTransform.toCircle(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_default_header));
                                }
                            }

                            // The error drawable here is the default header set by error(), and it
                            // is stored without the circle crop used on success.
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                danMuModel.avatar = ImageUtils.drawable2Bitmap(errorDrawable);
                            }
                        });
            } else {
                // With no avatar string the default header is decoded and circled at once, so
                // avatar is set before the model is returned.
                danMuModel.avatar = CircleBitmapTransform.toCircle(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_default_header));
            }

            danMuModel.headBling = BitmapFactory.decodeResource(context.getResources(), R.mipmap.room_ic_bling);//头闪
            // Mystery entries get no level bitmap; other entries use the badge resource for their
            // display level, that is, their position.
            danMuModel.levelBitmap = danmakuEntity.isMystery() ? null : BitmapFactory.decodeResource(context.getResources(), ResUtils.getBadgeResForLevel(danMuModel.level));//如果是神秘人则不显示等级
            danMuModel.tailBling = BitmapFactory.decodeResource(context.getResources(), R.mipmap.room_ic_bling_end_white);//尾闪

            danMuModel.hornBitmap = toBitmap(ContextCompat.getDrawable(context, R.mipmap.live_ic_all_barrage));//喇叭

            danMuModel.hornWidth = DimensionUtil.dp2px(context, 32);
            danMuModel.hornHeight = DimensionUtil.dp2px(context, 16);
            // Badge margin is 5 dp below display level 90 and 16 dp from 90 upward.
            if (danMuModel.level < 90) {
                danMuModel.badgeMargin = DimensionUtil.dp2px(context, 5);
            } else {
                danMuModel.badgeMargin = DimensionUtil.dp2px(context, 16);
            }

            //构建用户名富文本
            String username = danmakuEntity.getText();
            danMuModel.nameTextSize = DimensionUtil.sp2px(context, 14);//用户名字体大小
            danMuModel.nameTextColor = ContextCompat.getColor(context, R.color.common_color_white);//用户名字体颜色
            danMuModel.nameMargin = DimensionUtil.dp2px(context, 5);//用户名距离头像距离
            danMuModel.nickname = username;
            //内容富文本(默认颜色)
            danMuModel.textSize = DimensionUtil.sp2px(context, 12);//内容字体大小
            danMuModel.textColor = danmakuEntity.getLevel() != DanmakuEntity.TYPE_NORMAL ? Color.parseColor("#FFEAAB") : ContextCompat.getColor(context, R.color.common_color_fff100);//内容颜色
            //弹幕内容
            if (danMuModel.level < 90) {
                danMuModel.textMargin = danMuModel.badgeMargin;
            } else {
                if (danMuModel.level < 150) {
                    danMuModel.textMargin = danMuModel.badgeMargin - SizeUtils.dp2px(4);
                } else {
                    danMuModel.textMargin = danMuModel.badgeMargin + SizeUtils.dp2px(4);
                }
            }
            danMuModel.text = danmakuEntity.isMystery() ? MysteryPrivilege.getMysteryName() : danmakuEntity.getNickname();//弹幕文本内容
            //尾部偏移
            danMuModel.tailOffset = SizeUtils.dp2px(20) + danMuModel.tailBling.getWidth();
            danMuModel.enableTouch(true);
            danMuModel.setOnTouchCallBackListener(new OnDanMuTouchCallBackListener() {
                @Override
                public void callBack(DanMuModel danMuModel) {
                }
            });
        } else {

            //头像宽高
            danMuModel.avatarHeight = DimensionUtil.dp2px(context, 40);
            danMuModel.avatarWidth = DimensionUtil.dp2px(context, 40);
            //宝箱距离头部距离
            danMuModel.boxHeadMargin = DimensionUtil.dp2px(context, 18);
            //头部距离文字距离
            danMuModel.headTextMargin = DimensionUtil.dp2px(context, 47);

            //头像
            String avatar = danmakuEntity.isMystery() ? MysteryPrivilege.getMysteryTag() : danmakuEntity.getAvatarUrl();
            if (!TextUtils.isEmpty(avatar)) {
                GlideRequest<Bitmap> builder = GlideApp.with(context)
                        .asBitmap();
                (danmakuEntity.isMystery() ? builder.load(MysteryPrivilege.getIconWithBackgroundResId())
                        : builder.load(danmakuEntity.getAvatarUrl()))
                        .error(R.mipmap.ic_default_header)
                        .placeholder(R.mipmap.ic_default_header)
                        .override(danMuModel.avatarWidth, danMuModel.avatarHeight)
                        .centerCrop()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    danMuModel.avatar = CircleBitmapTransform.toCircle(resource);//头像
                                } else {
                                    danMuModel.avatar = CircleBitmapTransform.toCircle(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_default_header));
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                danMuModel.avatar = ImageUtils.drawable2Bitmap(errorDrawable);
                            }
                        });
            } else {
                danMuModel.avatar = CircleBitmapTransform.toCircle(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_default_header));
            }

            //构建用户名富文本
            String username = danmakuEntity.getText();
            danMuModel.nameTextSize = DimensionUtil.sp2px(context, 14);//用户名字体大小
            danMuModel.nameTextColor = ContextCompat.getColor(context, R.color.common_color_white);//用户名字体颜色
            // Name margin is 5 dp below display level 90, 10 dp for 90–149 and 18 dp from 150; the
            // text margin below copies it.
            if (danMuModel.level < 90) {
                danMuModel.nameMargin = DimensionUtil.dp2px(context, 5);//用户名距离头像距离
            } else {
                if (danMuModel.level < 150) {
                    danMuModel.nameMargin = DimensionUtil.dp2px(context, 10);
                } else {
                    danMuModel.nameMargin = DimensionUtil.dp2px(context, 18);
                }
            }

            danMuModel.nickname = username;
            //内容富文本(默认颜色)
            danMuModel.textSize = DimensionUtil.sp2px(context, 12);//内容字体大小
            danMuModel.textColor = danmakuEntity.getLevel() != DanmakuEntity.TYPE_NORMAL ? Color.parseColor("#FFEAAB") : ContextCompat.getColor(context, R.color.common_color_fff100);//内容颜色
            //弹幕内容
            danMuModel.textMargin = danMuModel.nameMargin;
            danMuModel.text = danmakuEntity.isMystery() ? MysteryPrivilege.getMysteryName() : danmakuEntity.getNickname();//弹幕文本内容
            danMuModel.levelBitmap = danmakuEntity.isMystery() ? null : BitmapFactory.decodeResource(context.getResources(), ResUtils.getBadgeResForLevel(danMuModel.level));//如果是神秘人则不显示等级
            // Fixed 35 dp, since this style has no tail bling whose width could be measured.
            danMuModel.tailOffset = SizeUtils.dp2px(35);
            danMuModel.enableTouch(true);
            danMuModel.setOnTouchCallBackListener(new OnDanMuTouchCallBackListener() {
                @Override
                public void callBack(DanMuModel danMuModel) {
                }
            });
        }

        return danMuModel;
    }

    /**
     * Returns null below display level 50; the bands 50–89, 90–149 and 150+ map to the lv2, lv3
     * and lv4 images, each with an all-room and a room variant chosen by isAllRoom.
     */
    private Drawable getHeadBadge(Context context, int level, boolean isAllRoom) {
        if (level < 19) {
            return null;
        }
        if (level < 50) {
            return null;
        }
        if (level < 90) {
            if (isAllRoom) {
                return ContextCompat.getDrawable(context, R.mipmap.barrage_head_all_room_lv2);
            }
            return ContextCompat.getDrawable(context, R.mipmap.barrage_head_room_lv2);
        }
        if (level < 150) {
            if (isAllRoom) {
                return ContextCompat.getDrawable(context, R.mipmap.barrage_head_all_room_lv3);
            }
            return ContextCompat.getDrawable(context, R.mipmap.barrage_head_room_lv3);
        }
        if (isAllRoom) {
            return ContextCompat.getDrawable(context, R.mipmap.barrage_head_all_room_lv4);
        }
        return ContextCompat.getDrawable(context, R.mipmap.barrage_head_room_lv4);
    }

    /**
     * Builds a rectangle with 5 dp corners. With isSpecialLevel set, a fixed two-colour top-left
     * to bottom-right gradient is used at any level. Otherwise the level band (below 19, 19–49,
     * 50–89, 90–149, 150+) picks the colours: all-room entries get a left-to-right gradient and
     * others a flat colour, and from 19 upward a 1 dp white stroke is added.
     */
    public static Drawable createBackground(int level, boolean isAllRoom, boolean isSpecialLevel) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(isSpecialLevel ? GradientDrawable.Orientation.TL_BR : GradientDrawable.Orientation.LEFT_RIGHT);
        if (isSpecialLevel) {
            gradientDrawable.setCornerRadius(SizeUtils.dp2px(5));
            gradientDrawable.setColors(new int[]{Color.parseColor("#8077503c"), Color.parseColor("#b4c18b56")});
        } else {

            if (level < 19) {
                gradientDrawable.setCornerRadius(SizeUtils.dp2px(5));
                if (isAllRoom) {
                    gradientDrawable.setColors(new int[]{Color.parseColor("#99ff7600"), Color.parseColor("#99ff0000")});
                } else {
                    gradientDrawable.setColor(Color.parseColor("#63000000"));
                }
            } else {
                if (level < 50) {
                    //整个背景，除去边框
                    gradientDrawable.setCornerRadius(SizeUtils.dp2px(5));
                    if (isAllRoom) {
                        gradientDrawable.setColors(new int[]{Color.parseColor("#26D894"), Color.parseColor("#B7DB6A")});
                    } else {
                        gradientDrawable.setColor(Color.parseColor("#B7DB6A"));
                    }
                    gradientDrawable.setStroke(SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
                } else {

                    if (level < 90) {
                        gradientDrawable.setCornerRadius(SizeUtils.dp2px(5));
                        if (isAllRoom) {
                            gradientDrawable.setColors(new int[]{Color.parseColor("#8252F3"), Color.parseColor("#659BFF")});
                        } else {
                            gradientDrawable.setColor(Color.parseColor("#669AFF"));
                        }
                        gradientDrawable.setStroke(SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
                    } else {
                        if (level < 150) {
                            gradientDrawable.setCornerRadius(SizeUtils.dp2px(5));
                            if (isAllRoom) {
                                gradientDrawable.setColors(new int[]{Color.parseColor("#F63EA9"), Color.parseColor("#A11DE3")});
                            } else {
                                gradientDrawable.setColor(Color.parseColor("#A11DE3"));
                            }
                            gradientDrawable.setStroke(SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
                        } else {
                            gradientDrawable.setCornerRadius(SizeUtils.dp2px(5));
                            if (isAllRoom) {
                                // Four colour stops with no offsets given, so GradientDrawable
                                // spreads them evenly along the left-to-right axis.
                                gradientDrawable.setColors(new int[]{Color.parseColor("#EF3BAD"), Color.parseColor("#FD1A38"), Color.parseColor("#FFA81A"), Color.parseColor("#FF8D12")});
                            } else {
                                gradientDrawable.setColor(Color.parseColor("#FF8E12"));
                            }
                            gradientDrawable.setStroke(SizeUtils.dp2px(1), Color.parseColor("#ffffff"));
                        }
                    }
                }
            }
        }
        return gradientDrawable;
    }

    /**
     * This is called with the displayed level. There is no tail badge below 90. The all-room
     * images are used whether or not the entry is whole-room.
     */
    private Drawable getTailBadge(Context context, int level) {
        if (level < 90) {
            return null;
        }
        if (level < 150) {
            return ContextCompat.getDrawable(context, R.mipmap.barrage_tail_all_room_lv3);
        }
        return ContextCompat.getDrawable(context, R.mipmap.barrage_tail_all_room_lv4);
    }

    /**
     * Head offset is 8 dp below display level 90; from 90 upward it widens, and all-room entries
     * get 8 dp more than room entries (27 against 19, then 40 against 32).
     */
    private int getBarrageMargin(int level, boolean isAllRoom) {
        if (level < 19) {
            return DimensionUtil.dp2px(context, 8);
        }
        if (level < 50) {
            return DimensionUtil.dp2px(context, 8);
        }
        if (level < 90) {
            return DimensionUtil.dp2px(context, 8);
        }
        if (level < 150) {
            if (isAllRoom) {
                return DimensionUtil.dp2px(context, 27);
            }
            return DimensionUtil.dp2px(context, 19);
        }
        if (isAllRoom) {
            return DimensionUtil.dp2px(context, 40);
        }
        return DimensionUtil.dp2px(context, 32);
    }

    /**
     * Clears the parent before registering it, so it starts empty; a null parent is still wrapped
     * and appended. After release the list is null and nothing is added.
     */
    public void addParent(IDanMuParent parent) {
        if (parent != null)
            parent.clear();
        if (parents != null) {
            this.parents.add(new WeakReference<>(parent));
        }
    }

    /**
     * Only the parent at index 0 receives entries, so addParent must have been called first; the
     * model is built even when that parent was collected and is then discarded.
     */
    public void addDanmaku(DanmakuEntity danmakuEntity) {
        if (parents != null) {
            WeakReference<IDanMuParent> parent = parents.get(0);
            DanMuModel model = buildModel(danmakuEntity);
            if (parent != null && model != null && parent.get() != null) {
                parent.get().add(model);
            }
        }
    }


    /**
     * A BitmapDrawable gives back its own bitmap, and a NinePatchDrawable is drawn at its
     * intrinsic size into a new bitmap: RGB_565 when it reports OPAQUE, otherwise ARGB_8888. Null
     * and every other drawable type yield null.
     */
    public Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565
                    );
            Canvas canvas = new Canvas(bitmap);
            // The bounds must be set before draw, or the nine-patch would be drawn into empty
            // bounds.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Releases each parent whose view is still reachable, then drops the list and the context;
     * because parents becomes null, later addParent and addDanmaku calls skip their work.
     */
    public void release() {
        if (this.parents != null) {
            for (WeakReference<IDanMuParent> parent : parents) {
                if (parent != null) {
                    IDanMuParent parent1 = parent.get();
                    if (parent1 != null) {
                        parent1.release();
                    }
                }
            }
            this.parents.clear();
            this.parents = null;
        }
        context = null;
    }
}

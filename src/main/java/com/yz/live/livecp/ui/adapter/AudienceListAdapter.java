/*
 * Binds rows of a friend and listener ranking: avatar, nickname, manager badge and user level,
 * with identity fields replaced in hidden mode. When a row attaches to the window, its pendant
 * loads. Rows with a source url show a separate SVGA view, decoded once per url through a shared
 * LRU cache. Other rows hide that view and load a static pendant image. A url tag on the SVGA view
 * makes a late decode apply only to the row still bound to that url. A successful play also clears
 * the static pendant drawable.
 */
package com.yz.live.livecp.ui.adapter;

import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.widget.HangLayout;
import com.yz.live.livecp.bean.RoomUserListBean;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.annotation.Nullable;

/**
 * 好友、听众排行榜 列表适配器
 */
public class AudienceListAdapter extends BaseQuickAdapter<RoomUserListBean, BaseViewHolder> {
    /**
     * sizeOf is not overridden, so each cached SVGA entry counts as 1 toward the limit set in the
     * constructor.
     */
    public final LruCache<String, SVGAVideoEntity> svgaCache;
    public SVGAParser parser;

    /**
     * The data list may be null; the base adapter then starts with an empty list.
     */
    public AudienceListAdapter(@Nullable List<RoomUserListBean> data) {
        super(R.layout.live_audience_list_item, data);
        // The division comes before the cast. For example, a 536870912 max gives a cache limit
        // of 134217728.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 4);//获取最大的运行内存
        svgaCache = new LruCache<>(maxMemory);//给最大运行内存
    }

    @Override
    public void convert(BaseViewHolder helper, RoomUserListBean item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageView ivManagerType = helper.getView(R.id.iv_manager_type);
        ImageView ivActorLevel = helper.getView(R.id.iv_actor_level);
        ImageView ivUserLevel = helper.getView(R.id.iv_user_level);

        boolean isLevelPrivilegeOpen = item.isLevelPrivilegeOpen();
        // 头像
        MysteryPrivilege.loadAvatar(isLevelPrivilegeOpen ? MysteryPrivilege.getMysteryTag() : item.getHeaderImageOriginal(), ivAvatar);
        // 昵称
        helper.setText(R.id.tv_nickname, isLevelPrivilegeOpen ? MysteryPrivilege.getMysteryName() : item.getNickName());

        // Resets to GONE on each bind because recycled rows keep the previous user's badge. Only a
        // visible manager is shown again.
        ivManagerType.setVisibility(View.GONE);
        if (!isLevelPrivilegeOpen) {
            // 管理员标识
            if (item.isMasterManager()) {
                ivManagerType.setVisibility(View.VISIBLE);
                // Subtypes 1 to 3 map to the same image level; any other subtype falls back to
                // level 2. For example, subtype 5 shows level 2. A master manager is checked
                // first, so a user flagged as both kinds gets a master level. A room manager gets
                // level 0.
                switch (item.getManagerSubType()) {
                    case 1:
                        ivManagerType.setImageLevel(1);
                        break;
                    case 2:
                        ivManagerType.setImageLevel(2);
                        break;
                    case 3:
                        ivManagerType.setImageLevel(3);
                        break;
                    default:
                        ivManagerType.setImageLevel(2);
                        break;
                }
            } else {
                if (item.isRoomManager()) {
                    ivManagerType.setVisibility(View.VISIBLE);
                    ivManagerType.setImageLevel(0);
                }
            }
        }

        // 等职特权
        helper.setGone(R.id.iv_privilege, true);

        // 等级
        if (isLevelPrivilegeOpen) {
            ivUserLevel.setImageResource(MysteryPrivilege.getBadgeResId());
        } else {
            // Builds the level drawable at a 16f size instead of using a fixed resource.
            ivUserLevel.setImageDrawable(LevelUtils.createUserLevelDrawableScaled(getContext(), item.getUserLevel(), 16f));
        }
    }

    /**
     * 清除svga缓存数据
     */
    public void clearSvgaCache() {
        if (null != svgaCache) {
            svgaCache.evictAll();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int itemViewType = holder.getItemViewType();
        // Holders with these three view types return before any data lookup.
        if (itemViewType == 268435729 ||
                itemViewType == 268436821 ||
                itemViewType == 268436275
        ) {
            return;
        }
        int headerLayoutCount = getHeaderLayoutCount();
        // Removes the header count to index the data list; positions at or past its size return
        // early.
        int pos = holder.getAdapterPosition() - headerLayoutCount;
        if (pos >= getData().size()) {
            return;
        }
        RoomUserListBean data = getData().get(pos);
        // 头像挂件
        SVGAImageView svgaHeader = holder.getView(R.id.svga_header);
        HangLayout hangLayout = holder.getView(R.id.hl);
        // Clears the url tag first, so a decode still running for a previous url will not start
        // playing on this recycled view.
        svgaHeader.setTag(R.id.svga_header, null);
        if (data.isLevelPrivilegeOpen()) {
            svgaHeader.stopAnimation();
            svgaHeader.setVisibility(View.GONE);
            HangUtils.loadHangImage(getContext(), null, hangLayout);
        } else if (!TextUtils.isEmpty(data.getHeaderSourceUrl())) {
            // Drops the static pendant before the SVGA view shows. On a cache miss the SVGA view
            // keeps its old visibility until decoding finishes.
            hangLayout.setHangImgDrawable(null);
            playSvga(svgaHeader, hangLayout, data.getHeaderSourceUrl());
        } else {
            svgaHeader.stopAnimation();
            svgaHeader.setVisibility(View.GONE);
            // Loads the static pendant and makes the hang layout visible, since the SVGA view is
            // gone in this branch.
            HangUtils.loadHangImage(getContext(), data.getHeadPendantUrl(), hangLayout);
            hangLayout.setVisibility(View.VISIBLE);
        }
    }

    private void playSvga(SVGAImageView svgaImage, HangLayout hangLayout, String url) {
        // A hit shows and plays at once. A miss decodes in the background and applies the result
        // only when the tag still equals this url.
        SVGAVideoEntity videoEntity = svgaCache.get(url);
        svgaImage.setTag(R.id.svga_header, url);
        if (videoEntity == null) {
            if (null == parser) {
                parser = new SVGAParser(getContext());
            }
            try {
                parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        AudienceListAdapter.this.getSvgaCache().put(url, videoItem);
                        // A stale callback caches the item but does not touch the view. Nothing is
                        // shown when decoding fails or the url cannot be parsed.
                        if (null != svgaImage && url.equals(svgaImage.getTag(R.id.svga_header))) {
                            svgaImage.setVisibility(View.VISIBLE);
                            svgaImage.setVideoItem(videoItem);
                            svgaImage.startAnimation();
                            hangLayout.setHangImgDrawable(null);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            svgaImage.setVisibility(View.VISIBLE);
            svgaImage.setVideoItem(videoEntity);
            svgaImage.startAnimation();
            hangLayout.setHangImgDrawable(null);
        }
    }

    /**
     * Lets the anonymous callback reach the cache field.
     */
    private LruCache<String, SVGAVideoEntity> getSvgaCache() {
        return svgaCache;
    }

}

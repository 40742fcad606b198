/*
 * Binds a row of online user avatars, each with a level badge and an optional pendant. convert
 * sets the avatar, the badge, a left margin chosen from the previous item's pendant, and the
 * "more" button on the last item. Pendants load later, when a row attaches to the window. A row
 * with a source url plays an SVGA animation, decoded once per url through a shared LRU cache and a
 * lazily created parser. Other rows show a static pendant image or clear it in hidden mode. The
 * url stored as a tag on the pendant view keeps a late decode from starting on a recycled row.
 */
package com.yz.live.livecp.ui.adapter;

import android.text.TextUtils;
import android.util.LruCache;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.mars.xlog.Log;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.utils.MysteryPrivilege;
import com.yz.live.basicres.utils.ResUtils;
import com.yz.live.basicres.widget.HangLayout;
import com.yz.live.livecp.bean.RoomUserListBean;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 在线用户头像
 */

public class AudienceAdapter extends BaseQuickAdapter<RoomUserListBean, BaseViewHolder> {
    /**
     * Only mode 0 shows the "more" button on the last avatar; any other value hides it on every
     * row.
     */
    public int mode;
    /**
     * Keyed by SVGA url and filled in the decode callback. sizeOf is not overridden, so each entry
     * counts as 1 and the limit set below caps the number of entries.
     */
    public final LruCache<String, SVGAVideoEntity> svgaCache;
    /**
     * Created on the first cache miss and reused for later decodes.
     */
    public SVGAParser parser;

    public AudienceAdapter(int mode) {
        super(R.layout.live_item_audience);
        this.mode = mode;
        // The division comes before the cast. For example, a 536870912 max gives a cache limit
        // of 134217728.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 4);//获取最大的运行内存
        svgaCache = new LruCache<>(maxMemory);//给最大运行内存
        // Taps on iv_more and on the pendant layout go to the adapter's child click listener, not
        // to the item click listener.
        addChildClickViewIds(R.id.iv_more);
        addChildClickViewIds(R.id.hl);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomUserListBean item) {
        boolean isLevelPrivilegeOpen = item.isLevelPrivilegeOpen();
        // 头像
        MysteryPrivilege.loadAvatar(
                isLevelPrivilegeOpen ? MysteryPrivilege.getMysteryTag() : item.getHeaderImageOriginal(),
                helper.getView(R.id.iv_avatar));
        // 头像挂件
        HangLayout hangLayout = helper.getView(R.id.hl);
        // The first position keeps the margin from the layout. Each later item gets 2dp when the
        // previous item and this one both have a pendant url, this one has a source url, and
        // hidden mode is off. In every other case it gets 4dp. For example, if the previous item
        // has no pendant, the margin is 4dp.
        int position = helper.getAdapterPosition();
        if (position > 0) {
            RoomUserListBean preItem = getData().get(position - 1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hangLayout.getLayoutParams();
            if (!TextUtils.isEmpty(preItem.getHeadPendantUrl()) && !TextUtils.isEmpty(item.getHeadPendantUrl()) && !isLevelPrivilegeOpen && !TextUtils.isEmpty(item.getHeaderSourceUrl())) {
                layoutParams.leftMargin = SizeUtils.dp2px(2f);
            } else {
                layoutParams.leftMargin = SizeUtils.dp2px(4f);
            }
            hangLayout.setLayoutParams(layoutParams);

        }

        // 等级
        if (isLevelPrivilegeOpen) {
            helper.setVisible(R.id.iv_badge, false);
        } else {
            // A visible item always sets the badge resource again, so a recycled row never keeps
            // the previous user's level.
            helper.setImageResource(R.id.iv_badge, ResUtils.getBadgeResForLevel(item.getUserLevel()));
            helper.setVisible(R.id.iv_badge, true);
        }

        // 更多
        if (helper.getAdapterPosition() == getData().size() - 1 && mode == 0) {//最后一个头像
            // setGone(false) makes the view visible; setGone(true) below removes it from layout.
            helper.setGone(R.id.iv_more, false);
        } else {
            helper.setGone(R.id.iv_more, true);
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
        // Holders with these view types return before any data lookup, so only data rows bind a
        // pendant.
        if (itemViewType == 268436002 ||
                itemViewType == 268435729 ||
                itemViewType == 268436821 ||
                itemViewType == 268436275
        ) {
            return;
        }
        int headerLayoutCount = getHeaderLayoutCount();
        // Subtracts the header count to index into the data list. Positions at or past the list
        // size return without binding.
        int pos = holder.getAdapterPosition() - headerLayoutCount;
        if (pos >= getData().size()) {
            return;
        }
        RoomUserListBean data = getData().get(pos);
        // 头像挂件
        HangLayout hangLayout = holder.getView(R.id.hl);
        Log.d("屠龙宝刀", data.getHeaderSourceUrl());
        // Clears the url tag before any branch, so a decode still in flight for an earlier url
        // will not start on this recycled view. playSvga sets the tag again for the current url.
        hangLayout.getHangView().setTag(R.id.hl, null);
        // Hidden mode stops any animation and loads a null pendant. With a source url, the static
        // image is cleared before the SVGA plays. Otherwise the static pendant url is loaded or
        // cleared.
        if (data.isLevelPrivilegeOpen()) {// 隐身模式
            hangLayout.getHangView().stopAnimation();
            HangUtils.loadHangImage(getContext(), null, hangLayout);
        } else if (!TextUtils.isEmpty(data.getHeaderSourceUrl())) {
            hangLayout.clearHangImage();
            playSvga(hangLayout.getHangView(), hangLayout, data.getHeaderSourceUrl());
        } else {
            hangLayout.getHangView().stopAnimation();
            HangUtils.loadHangImageOrClear(getContext(), data.getHeadPendantUrl(), hangLayout, true);
        }
    }

    private void playSvga(SVGAImageView svgaImage, HangLayout hangLayout, String url) {
        // A cache hit plays at once; a miss decodes in the background and plays only if the tag
        // still holds this url when decoding ends.
        SVGAVideoEntity videoEntity = svgaCache.get(url);
        svgaImage.setTag(R.id.hl, url);
        if (videoEntity == null) {
            if (null == parser) {
                parser = new SVGAParser(getContext());
            }
            try {
                // Decoding is asynchronous. The animation starts in the callback on the view
                // captured at call time, only if that view is still bound to this url.
                parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        AudienceAdapter.this.getSvgaCache().put(url, videoItem);
                        // If the row was rebound to another url or reset meanwhile, the tag no
                        // longer matches. The decoded item is still cached but not shown.
                        if (null != svgaImage && url.equals(svgaImage.getTag(R.id.hl))) {
                            svgaImage.setVideoItem(videoItem);
                            svgaImage.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (MalformedURLException e) {
                // A url that cannot be parsed leaves nothing playing on this view; nothing else is
                // reported.
                e.printStackTrace();
            }
        } else {
            svgaImage.setVideoItem(videoEntity);
            svgaImage.startAnimation();
        }
    }

    /**
     * Gives the anonymous decode callback access to the cache field.
     */
    private LruCache<String, SVGAVideoEntity> getSvgaCache() {
        return svgaCache;
    }
}

/*
 * Binds the rows of a noble-member list: avatar, nickname, scaled user-level icon and medal. The
 * animated avatar frame or the pendant is set up later, each time a row is attached to the window.
 * SVGA animations are decoded from their URL by a parser created on first need. Decoded animations
 * are kept in an LRU cache keyed by URL and shared by all rows. The URL stored as a view tag lets
 * a late decode result be dropped if the row has since been rebound.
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
import com.yz.baselib.base.GlideApp;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.widget.HangLayout;
import com.yz.live.livecp.bean.NobleBean;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.annotation.Nullable;

public class NobleAdapter extends BaseQuickAdapter<NobleBean, BaseViewHolder> {

    /**
     * Shared by every row, so a row that scrolls back in reuses the decoded animation instead of
     * fetching and parsing it again; emptied only by clearVideoCache.
     */
    public final LruCache<String, SVGAVideoEntity> svgaCache;
    /**
     * Stays null until the first cache miss in showSvgaAnimation, then is reused for every later
     * decode.
     */
    public SVGAParser svgaParser;

    public NobleAdapter(@Nullable List<NobleBean> data) {
        super(R.layout.live_noble_item, data);
        long maxMemory = Runtime.getRuntime().maxMemory();//获取最大的运行内存
        int cacheSize = (int) (maxMemory / 4);//给LruCache分配1/4 运行内存大小
        svgaCache = new LruCache<>(cacheSize);
    }

    @Override
    public void convert(BaseViewHolder holder, NobleBean item) {
        GlideApp.with(getContext())
                .load(item.getHeaderImageOriginal())
                .placeholder(R.mipmap.ic_default_header)
                .error(R.mipmap.ic_default_header)
                .into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, item.getNickName());
        ((ImageView) holder.getView(R.id.iv_level)).setImageDrawable(LevelUtils.createUserLevelDrawableScaled(getContext(), item.getUserLevel(), 16.0F));
        GlideApp.with(getContext())
                .load(item.getMedalIconUrl())
                .into((ImageView) holder.getView(R.id.iv_badge));
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int itemViewType = holder.getItemViewType();
        // skip the adapter's own special view types
        if (itemViewType != 268436002
                && itemViewType != 268435729
                && itemViewType != 268436821
                && itemViewType != 268436275) {
            int adapterPosition = holder.getAdapterPosition();
            int headerLayoutCount = getHeaderLayoutCount();
            // Turns the adapter position into a data index, e.g. adapter position 3 with 1 header
            // gives data index 2.
            int position = adapterPosition - headerLayoutCount;
            // Positions past the data, such as footer rows or a stale position after the list
            // shrank, have no bean, so the method stops before get() could throw.
            if (position >= getData().size()) {
                return;
            }
            NobleBean item = getData().get(position);
            SVGAImageView svgaView = (SVGAImageView) holder.getView(R.id.svga_header);
            HangLayout hangLayout = (HangLayout) holder.getView(R.id.hl);
            //头像动画
            if (!TextUtils.isEmpty(item.getHeaderSourceUrl())) {
                // Clears any pendant first so a pendant from an earlier binding is not drawn over
                // the animation.
                hangLayout.setHangImgDrawable(null);
                showSvgaAnimation(svgaView, hangLayout, item.getHeaderSourceUrl());
            } else {
                // With no animation URL the row must not keep an animation from its last use; the
                // tag is cleared so a decode still pending for the old URL fails the tag check in
                // the callback.
                svgaView.stopAnimation();
                svgaView.setTag(R.id.svga_header, null);
                svgaView.setVisibility(View.GONE);
                //头像挂件
                String url = null;
                // When the level privilege is open the URL stays null, and HangUtils gets null
                // instead of the user's pendant.
                if (!item.isLevelPrivilegeOpen()) {
                    url = item.getHeadPendantUrl();
                }
                HangUtils.loadHangImage(getContext(), url, hangLayout);
                hangLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 清除svg缓存
     */
    public void clearVideoCache() {
        if (svgaCache != null) {
            svgaCache.evictAll();
        }
    }


    /**
     * Plays from the cache on a hit; on a miss it decodes asynchronously and starts the animation
     * in the callback only if the view still wants the same URL.
     */
    private void showSvgaAnimation(SVGAImageView svgaView, HangLayout hangLayout, String url) {
        // The tag must be set before the cache lookup or the decode, because the callback compares
        // against it to spot a view rebound to another URL.
        svgaView.setTag(R.id.svga_header, url);
        SVGAVideoEntity svgaVideoEntity = svgaCache.get(url);
        if (svgaVideoEntity != null) {
            svgaView.setVisibility(View.VISIBLE);
            svgaView.setVideoItem(svgaVideoEntity);
            svgaView.startAnimation();
            hangLayout.setHangImgDrawable(null);
        } else {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(getContext());
            }
            SVGAParser.ParseCompletion callback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    // Cached even when the view has moved on, so the next row that asks for this
                    // URL gets a hit.
                    svgaCache.put(url, videoEntity);
                    // A view recycled for another URL, or cleared in onViewAttachedToWindow, has a
                    // different or null tag, so this stale result is not shown there.
                    if (svgaView != null && url.equals(svgaView.getTag(R.id.svga_header))) {
                        svgaView.setVisibility(View.VISIBLE);
                        svgaView.setVideoItem(videoEntity);
                        svgaView.startAnimation();
                        hangLayout.setHangImgDrawable(null);
                    }
                }

                @Override
                public void onError() {
                }
            };
            // A malformed URL only logs the stack trace; no decode starts and the animation view
            // is left as it was.
            try {
                svgaParser.decodeFromURL(new URL(url), callback);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

}

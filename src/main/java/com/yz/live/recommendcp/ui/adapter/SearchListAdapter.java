/*
 * Binds a search screen's list, which mixes four row kinds: user search results, a "guess you
 * like" title, two-column hotspot room cards, and a watch-history row holding its own horizontal
 * list. convert chooses the binder from the view type, and the constructor registers a layout for
 * each type. A search result with a special number plays an SVGA animation. That animation starts
 * when the row is attached to the window, not when it is bound. Decoded animations are kept in an
 * LRU cache shared by all rows until clearEffectCache empties it.
 */
package com.yz.live.recommendcp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.db.WatchLiveHistoryBean;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.widget.HangLayout;
import com.yz.live.recommendcp.bean.HotspotRoomListBean;
import com.yz.live.recommendcp.bean.SearchBean;
import com.yz.live.recommendcp.bean.SearchWatchLiveWrapBean;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class SearchListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * View-type codes. Each one is mapped to its layout in the constructor and handled in convert.
     */
    public static final int TYPE_SEARCH = 11;
    public static final int TYPE_GUESS_TITLE = 22;
    public static final int TYPE_HOTSPOT = 33;
    public static final int TYPE_WATCH_LIVE = 44;

    /**
     * Created on the first cache miss in playEffect and reused for every later decode.
     */
    public SVGAParser svgaParser;
    /**
     * Maps an animation URL to its decoded animation, so a URL is parsed again only after its
     * entry is evicted.
     */
    public final LruCache<String, SVGAVideoEntity> effectCache;

    public SearchListAdapter() {
        super(new ArrayList<>());
        addItemType(TYPE_SEARCH, R.layout.recommend_item_search);
        addItemType(TYPE_HOTSPOT, R.layout.recommend_item_hotspot);
        addItemType(TYPE_GUESS_TITLE, R.layout.recommend_item_guess_title);
        addItemType(TYPE_WATCH_LIVE, R.layout.recommend_item_watch_live);

        // No sizeOf is given to this LruCache, so each entry counts as 1 and this value limits the
        // number of entries, not bytes. For example, a 256 MB heap limit allows 67,108,864
        // entries.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 4);
        effectCache = new LruCache<>(cacheSize);

        // Taps on these child views reach the adapter's child click listener instead of the row
        // click listener.
        addChildClickViewIds(R.id.tv_clear);
        addChildClickViewIds(R.id.iv_has_attention);
        addChildClickViewIds(R.id.tv_no_attention);
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity multiItem) {
        // The holder's view type follows each item's getItemType. A type not listed here leaves
        // the row unbound.
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case TYPE_SEARCH:
                bindSearchItem(holder, multiItem);
                break;
            case TYPE_GUESS_TITLE:
                holder.setText(R.id.tv_title, R.string.guess_you_like);
                break;
            case TYPE_HOTSPOT:
                bindHotspotItem(holder, multiItem);
                break;
            case TYPE_WATCH_LIVE:
                bindWatchLiveItem(holder, multiItem);
                break;
        }
    }

    private void bindHotspotItem(BaseViewHolder holder, MultiItemEntity multiItem) {
        HotspotRoomListBean item = (HotspotRoomListBean) multiItem;

        // Converts the adapter position into a 0-based hotspot index by removing the headers and
        // the rows above the cards: one row, or two when the data starts with a watch-history row.
        // For example, with one header and a watch-history row, position 5 gives 5 - 1 - 2 = 2,
        // which is a left-column card in the second row.
        int pos = holder.getAdapterPosition() - getHeaderLayoutCount() - (hasWatchLiveHeader() ? 2 : 1);
        int left;
        int top;
        int right;
        int bottom;
        if (pos % 2 == 0) { //偶数 左边一列
            left = SizeUtils.dp2px(10);
            right = SizeUtils.dp2px(3);
        } else {  //奇数 右边一列
            left = SizeUtils.dp2px(3);
            right = SizeUtils.dp2px(10);
        }
        // The first hotspot row gets no top gap.
        top = pos < 2 ? 0 : SizeUtils.dp2px(3);
        bottom = SizeUtils.dp2px(3);
        holder.itemView.setPadding(left, top, right, bottom);

        //昵称
        holder.setText(R.id.tv_nickname, item.getNickName());

        GlideApp.with(getContext()).load(item.getBigImageOriginal())
                .error(R.drawable.recommend_ic_room_default)
                .placeholder(R.drawable.recommend_ic_room_default)
                .into((ImageView) holder.getView(R.id.iv_cover));
        //房间人数
        TextView online = (TextView) holder.getView(R.id.tv_online_num);
        online.setText(String.valueOf(item.getOnLineNum()));
    }

    private void bindSearchItem(BaseViewHolder holder, MultiItemEntity multiItem) {
        //昵称
        SearchBean.ContentBean item = (SearchBean.ContentBean) multiItem;
        holder.setText(R.id.tv_nickname, item.getNickName());

        //ID
        TextView tid = (TextView) holder.getView(R.id.tv_id);
        FrameLayout linename = (FrameLayout) holder.getView(R.id.fl_effect_id);
        TextView line = (TextView) holder.getView(R.id.tv_effect_id);

        long niceNumber;
        // A positive special number replaces the plain ID text with the effect frame. The
        // animation itself is started in onViewAttachedToWindow.
        if ((niceNumber = item.getNiceNumber()) > 0) {
            //靓号动画
            linename.setVisibility(View.VISIBLE);
            tid.setVisibility(View.GONE);
            line.setText(String.valueOf(item.getNiceNumber()));
        } else {
            linename.setVisibility(View.GONE);
            tid.setVisibility(View.VISIBLE);
            tid.setText(String.format("ID:%d", item.getId()));
        }
        //等级
        ImageView levelRes = (ImageView) holder.getView(R.id.iv_level);
        // Streamers get a badge built from their parsed grade string, and other users get a
        // user-level badge scaled to 16.
        if (item.isActor()) {
            Drawable levelDrawable = LevelUtils.createAnchorLevelDrawable(getContext(), FormatUtils.parseInt(item.getActorGrade()));
            levelRes.setImageDrawable(levelDrawable);
        } else {
            Drawable levelDrawable = LevelUtils.createUserLevelDrawableScaled(getContext(), item.getUserLevel(), 16);
            levelRes.setImageDrawable(levelDrawable);
        }
        //关注状态
        long id = item.getId();
        // On the current user's own entry, both follow buttons are hidden. On any other entry,
        // exactly one of them shows, matching the follow state.
        boolean isMyself = YzUserManager.getUid() == id;
        if (isMyself) {
            holder.setGone(R.id.tv_no_attention, true);
            holder.setGone(R.id.iv_has_attention, true);
        } else {
            boolean focusStatus = item.isFocusStatus();
            if (focusStatus) {
                holder.setGone(R.id.tv_no_attention, true);
                holder.setGone(R.id.iv_has_attention, false);
            } else {
                holder.setGone(R.id.tv_no_attention, false);
                holder.setGone(R.id.iv_has_attention, true);
            }
        }

        //isActor:true   isLiveStatus:true
        boolean visible = !(item.isActor() && item.isLiveStatus());

        //直播状态
        holder.setGone(R.id.ll_live, visible);

        //头像
        GlideApp.with(getContext())
                .load(item.getHeaderImageOriginal())
                .error(R.mipmap.ic_default_header)
                .placeholder(R.mipmap.ic_default_header)
                .into((ImageView) holder.getView(R.id.riv_avatar));

        //头像挂件
        HangUtils.loadHangImage(getContext(), item.getHeadPendantUrl(), (HangLayout) holder.getView(R.id.hl));
    }

    private void bindWatchLiveItem(BaseViewHolder holder, MultiItemEntity multiItem) {
        List<WatchLiveHistoryBean> item = ((SearchWatchLiveWrapBean) multiItem).getList();

        RecyclerView rv = (RecyclerView) holder.getView(R.id.recycler_view);

        // The horizontal list is set up only on a holder's first bind. A recycled holder keeps its
        // inner adapter and only receives the new list.
        RecyclerView.Adapter rvAdapter = rv.getAdapter();
        if (rvAdapter == null) {
            //步骤一：设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(layoutManager);
            //步骤二：设置adapter
            WatchLiveAdapter adapter = new WatchLiveAdapter(item);
            // The outer item click listener is handed over when the inner adapter is created. A
            // listener set on the outer adapter later does not reach an existing inner adapter.
            adapter.setOnItemClickListener(getOnItemClickListener());
            rv.setAdapter(adapter);
        } else {
            ((WatchLiveAdapter) rvAdapter).setNewData(item);
        }

    }

    private boolean hasWatchLiveHeader() {
        // True only when the first data item is the watch-history row; an empty list gives false.
        return !getData().isEmpty() && getData().get(0).getItemType() == TYPE_WATCH_LIVE;
    }

    private void playEffect(SVGAImageView effectView, String url) {
        // Tagging the view with the URL before any lookup lets a late decode result check whether
        // the view has since been bound to another URL.
        effectView.setTag(R.id.iv_effect_id, url);

        SVGAVideoEntity cacheEntity = effectCache.get(url);
        if (null != cacheEntity) {
            effectView.setVisibility(View.VISIBLE);
            effectView.setVideoItem(cacheEntity);
            effectView.startAnimation();
            return;
        }

        if (null == svgaParser) {
            svgaParser = new SVGAParser(getContext());
        }

        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {

            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // The result is cached even if the view has moved on, so the next row with this
                // URL plays at once.
                effectCache.put(url, svgaVideoEntity);
                // Plays only while the view's tag still holds this URL, so a recycled view keeps
                // the animation of the number it now shows.
                if (null != effectView && url.equals(effectView.getTag(R.id.iv_effect_id))) {
                    effectView.setVisibility(View.VISIBLE);
                    effectView.setVideoItem(svgaVideoEntity);
                    effectView.startAnimation();
                }
            }

            // A failed decode caches nothing and leaves the view as it is.
            @Override
            public void onError() {
            }
        };

        try {
            // A URL that cannot be parsed is only printed, and that row shows no animation.
            URL url1 = new URL(url);
            svgaParser.decodeFromURL(url1, parseCompletion);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public static LruCache getEffectCache(SearchListAdapter searchListAdapter) {
        return searchListAdapter.effectCache;
    }

    /**
     * Empties the cache, so later rows decode their URLs again.
     */
    public void clearEffectCache() {
        if (null != effectCache) {
            effectCache.evictAll();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getItemViewType() == TYPE_SEARCH) {
            // Converts the position to a data index and skips positions outside the data, such as
            // headers or a holder no longer bound.
            int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (pos < 0 || pos >= getData().size()) {
                return;
            }
            SearchBean.ContentBean item = (SearchBean.ContentBean) getData().get(pos);
            /*靓号特效*/
            long niceNumber;
            // Only a positive special number gets the animation, the same test bindSearchItem uses
            // to show the effect frame.
            if ((niceNumber = item.getNiceNumber()) > 0) {
                SVGAImageView effectView = holder.getView(R.id.iv_effect_id);
                String niceNumberEffectUrl = item.getNiceNumberEffectUrl();
                playEffect(effectView, niceNumberEffectUrl);
            }
        }
    }

    /**
     * Adapter for the horizontal watch-history strip. Its constructor is private, so only
     * bindWatchLiveItem creates one.
     */
    public static class WatchLiveAdapter extends BaseQuickAdapter<WatchLiveHistoryBean, BaseViewHolder> {

        private WatchLiveAdapter(@Nullable List<WatchLiveHistoryBean> data) {
            super(R.layout.recommend_item_watch_live_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, WatchLiveHistoryBean item) {
            ImageView view = helper.getView(R.id.iv_avatar);
            GlideApp.with(getContext())
                    .load(item.getAvatar())
                    .placeholder(R.mipmap.ic_default_header)
                    .error(R.mipmap.ic_default_header)
                    .into(view);
            // setVisible hides the live label as INVISIBLE, so the label keeps its space in the
            // layout.
            helper.setVisible(R.id.tv_live_status, item.isLiving())
                    .setText(R.id.tv_nickname, item.getNickname());
        }

    }

}

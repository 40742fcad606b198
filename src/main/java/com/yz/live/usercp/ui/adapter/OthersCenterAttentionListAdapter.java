/*
 * Binds each AttentionAndFansBean row of another user's follow list: the nickname, either a
 * special number or a plain ID, an optional anchor grade, a level badge, the follow controls, a
 * live marker, the avatar and a head pendant. Rows with a nice number also play an SVGA animation.
 * It is started from onViewAttachedToWindow, not from convert, through playEffect. playEffect
 * reuses decoded animations from a shared LRU cache and otherwise decodes the URL with one lazily
 * built parser. A tag on the effect view makes sure a late decode only draws on the row that
 * requested it, and clearCache empties the cache.
 */
package com.yz.live.usercp.ui.adapter;

import android.util.LruCache;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.utils.FormatUtils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.entity.db.AttentionAndFansBean;
import com.yz.live.basicres.utils.HangUtils;
import com.yz.live.basicres.utils.LevelUtils;
import com.yz.live.basicres.widget.HangLayout;
import com.yz.live.yequ.R;

import java.net.MalformedURLException;
import java.net.URL;

public class OthersCenterAttentionListAdapter extends BaseQuickAdapter<AttentionAndFansBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Built on the first cache miss in playEffect and shared by all later decodes.
     */
    public SVGAParser svgaParser;
    /**
     * Only 0 makes convert set the anchor grade view; any other value leaves it as it is.
     */
    public int listType;
    /**
     * 动画缓存
     */
    public final LruCache<String, SVGAVideoEntity> effectCache;

    public OthersCenterAttentionListAdapter(int listType) {
        super(R.layout.user_item_others_center_attention, null);
        this.listType = listType;

        // The division comes before the cast. The cache counts entries, since sizeOf keeps its
        // default of 1. A 512 MB heap gives 536,870,912 / 4 = 134,217,728 entries.
        int memoryCache = (int) (Runtime.getRuntime().maxMemory() / 4);
        effectCache = new LruCache<>(memoryCache);

        // Both follow views report taps through the adapter's child-click listener rather than the
        // item click.
        addChildClickViewIds(R.id.iv_has_attention);
        addChildClickViewIds(R.id.tv_no_attention);
    }

    /**
     * The url is stored as the view's tag before the lookup, so an async decode for a holder that
     * has since been rebound sees a mismatched tag and skips drawing. A cache hit plays
     * immediately; a miss starts a decode.
     */
    private void playEffect(SVGAImageView view, String url) {
        view.setTag(R.id.iv_effect_id, url);
        SVGAVideoEntity videoEntity = effectCache.get(url);
        if (videoEntity != null) {
            view.setVisibility(View.VISIBLE);
            view.setVideoItem(videoEntity);
            view.startAnimation();
        } else {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(getContext());
            }
            SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    // Cached whether or not the view still wants it, so the next attach with the
                    // same url needs no decode.
                    effectCache.put(url, svgaVideoEntity);
                    // Draws only if the view is still tagged with this url.
                    if (view != null && url.equals(view.getTag(R.id.iv_effect_id))) {
                        view.setVisibility(View.VISIBLE);
                        view.setVideoItem(svgaVideoEntity);
                        view.startAnimation();
                    }
                }

                @Override
                public void onError() {
                }
            };
            try {
                // A malformed url is logged and nothing plays or gets cached.
                svgaParser.decodeFromURL(new URL(url), completion);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AttentionAndFansBean attentionBean) {
        holder.getView(R.id.tv_nickname).requestLayout();
        holder.setText(R.id.tv_nickname,attentionBean.getNickName());

        TextView tvId = holder.getView(R.id.tv_id);
        FrameLayout flEffectId = holder.getView(R.id.fl_effect_id);
        TextView tvEffectId = holder.getView(R.id.tv_effect_id);
        // A positive nice number shows the effect frame with that number, e.g. "8888", and hides
        // the ID line. Otherwise the ID line reads, e.g., "ID:123" and the frame is hidden.
        if (attentionBean.getNiceNumber() > 0) {
            flEffectId.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.GONE);
            tvEffectId.setText(String.valueOf(attentionBean.getNiceNumber()));
        } else {
            flEffectId.setVisibility(View.GONE);
            tvId.setVisibility(View.VISIBLE);
            tvId.setText(String.format("ID:%d", attentionBean.getUserId()));
        }


        if(listType==0)
        {
            ImageView ivActorLevel = holder.getView(R.id.iv_actor_level);
            // The grade shows only when auth access equals "Y"; the grade string is parsed to an
            // int first.
            if("Y".equals(attentionBean.getAuthAccess())){
                ivActorLevel.setVisibility(View.VISIBLE);
                ivActorLevel.setImageDrawable(LevelUtils.createAnchorLevelDrawable(getContext(), FormatUtils.parseInt(attentionBean.getActorGrade())));
            }else{
                ivActorLevel.setVisibility(View.GONE);
            }
        }

        // Every row gets its user-level badge, scaled to 16.0F.
        holder.setImageDrawable(R.id.iv_badge, LevelUtils.createUserLevelDrawableScaled(getContext(), attentionBean.getUserLevel(), 16.0F));

        // The logged-in user's own row hides both follow controls. For other rows, relation 0 or 2
        // shows iv_has_attention, and -1 or 1 shows tv_no_attention.
        if (attentionBean.getUserId() == YzUserManager.getUid()) {
            holder.setGone(R.id.tv_no_attention, true);
            holder.setGone(R.id.iv_has_attention, true);
        } else if (attentionBean.getRelationWithMe() == 0 || attentionBean.getRelationWithMe() == 2) {
            holder.setGone(R.id.tv_no_attention, true);
            holder.setGone(R.id.iv_has_attention, false);
        } else if (attentionBean.getRelationWithMe() == -1 || attentionBean.getRelationWithMe() == 1) {
            holder.setGone(R.id.tv_no_attention, false);
            holder.setGone(R.id.iv_has_attention, true);
        }

        if(attentionBean.isLiveStatus()) {
            holder.setGone(R.id.iv_live_on, false);
        }else{
            holder.setGone(R.id.iv_live_on, true);
        }

        // The default header is used both as placeholder and on load failure.
        GlideApp.with(getContext())
                .load(attentionBean.getHeaderImageOriginal())
                .error(R.mipmap.ic_default_header)
                .placeholder(R.mipmap.ic_default_header)
                .into((ImageView) holder.getView(R.id.riv_avatar));

        // Every row has its head pendant loaded into the HangLayout from getHeadPendantUrl.
        HangUtils.loadHangImage(getContext(), attentionBean.getHeadPendantUrl(), (HangLayout) holder.getView(R.id.hl));
    }

    /**
     * Empties the animation cache, so each effect is decoded again on its next attach.
     */
    public void clearCache() {
        if (effectCache != null) {
            effectCache.evictAll();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // skip the adapter's special item view types
        if (type == 268435729
                || type == 268436821
                || type == 268436275) {
            return;
        }
        // Header rows come before the data, so their count is subtracted; with one header, adapter
        // position 3 maps to data index 2. Negative or too-large indices, such as from NO_POSITION
        // (-1), return without playing.
        int layoutPosition = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (layoutPosition < 0 || layoutPosition >= getData().size()) {
            return;
        }
        AttentionAndFansBean attentionBean = getData().get(layoutPosition);
        // Only rows with a positive nice number start an effect.
        if (attentionBean.getNiceNumber() > 0) {
            SVGAImageView view = holder.getView(R.id.iv_effect_id);
            String url = attentionBean.getNiceNumberEffectUrl();
            playEffect(view, url);
        }
    }
}

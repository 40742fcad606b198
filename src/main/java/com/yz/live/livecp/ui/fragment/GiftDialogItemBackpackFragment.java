/*
 * Provides the backpack page of the gift dialog, with a gift tab and, outside secret live rooms, a
 * prop tab. onInitView wires the buttons, shows the balances and asks the backpack presenter for
 * the list. onGetBackpackList stores barrage counts, builds the pager on the first result and
 * refreshes the child pages on later ones. Child pages report the chosen gift or prop through
 * subscribed click events, which enable or disable the action buttons. The send button passes the
 * gift to the BackpackListener, while the use button posts an event or opens a web page chosen by
 * the prop's type.
 */
package com.yz.live.livecp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yz.baselib.base.UserManager;
import com.yz.live.basicres.AppConstants;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BackpackBean;
import com.yz.live.basicres.entity.CoinBalanceChangeEvent;
import com.yz.live.basicres.entity.MyMultiAnchorGiftBean;
import com.yz.live.basicres.enumeration.LiveType;
import com.yz.live.basicres.event.BackpackPropCountChangeEvent;
import com.yz.live.basicres.event.DismissPopwindowEvent;
import com.yz.live.basicres.event.UsePKBoxEvent;
import com.yz.live.basicres.presenter.BackpackPresenterImpl;
import com.yz.live.basicres.ui.activity.TranslucentWebViewActivity;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.event.BackpackGiftItemClickEvent;
import com.yz.live.livecp.event.BackpackPropItemClickEvent;
import com.yz.live.livecp.event.GiftDialogPageChangeEvent;
import com.yz.live.livecp.event.RepeatSendEndEvent;
import com.yz.live.livecp.event.UseBarragePropEvent;
import com.yz.live.livecp.event.UseExpCardEvent;
import com.yz.live.livecp.event.UseFragmentOfStarEvent;
import com.yz.live.livecp.event.UseNobleCardEvent;
import com.yz.live.livecp.event.UsePKPropEvent;
import com.yz.live.livecp.event.UseTreasureMapEvent;
import com.yz.live.livecp.ui.adapter.GiftFragmentAdapter;
import com.yz.live.livecp.ui.widget.GiftCountPopupWindow;
import com.yz.live.yequ.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This class can show the child tab items in backpack fragment,
 * gift tab and prop tab
 */

public class GiftDialogItemBackpackFragment extends BaseFragment implements CommonContract.BackpackDetailView {

    public TextView goldenBeanText;
    public TextView diamondText;
    public TextView sendGiftText; // 送礼品
    public TextView usePropText; // 使用道具
    public LinearLayout giftCountLayout; // 礼物多个（道具单个）
    public TextView giftCountText;
    public LinearLayout goldenLayout;

    /**
     * Created lazily on the first tap of the count layout and reused afterwards.
     */
    public GiftCountPopupWindow giftCountPopup;

    public String roomName;

    public long roomId;

    public LiveType liveType;

    public BackpackGiftFragment giftFragment;
    public BackpackPropFragment propFragment;
    public ArrayList<Fragment> fragments;

    public GiftFragmentAdapter pagerAdapter;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<String> tabTitles;
    public BackpackBean selectedGift;
    public BackpackBean selectedProp;


    public BackpackListener listener;
    /**
     * Read once, when the pager is first built, to open on the prop tab. It is reset when the view
     * is destroyed.
     */
    public boolean shouldSelectProp;

    public BackpackPresenterImpl presenter;


    public static GiftDialogItemBackpackFragment newInstance(long roomId, String roomName,
                                                             LiveType liveType) {
        GiftDialogItemBackpackFragment fragment = new GiftDialogItemBackpackFragment();
        fragment.setRoomId(roomId);
        fragment.setRoomName(roomName);
        fragment.setLiveType(liveType);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_gift_item_backpack;
    }

    @Override
    public void onInitView() {
        // Tab titles must stay parallel to the pages: both get a prop entry only when the room is
        // not secret live.
        tabTitles = new ArrayList<>();
        tabTitles.add("礼物");
        if (!isSecretLive()) {
            tabTitles.add("道具");
        }

        tabLayout = getView().findViewById(R.id.tab_backpack);
        viewPager = getView().findViewById(R.id.vp_backpack);
        goldenBeanText = getView().findViewById(R.id.tv_golden_bean_num);
        sendGiftText = getView().findViewById(R.id.tv_send_gift);
        usePropText = getView().findViewById(R.id.tv_use_prop);
        giftCountText = getView().findViewById(R.id.tv_gift_count);
        giftCountLayout = getView().findViewById(R.id.ll_gift_count);
        goldenLayout = getView().findViewById(R.id.ll_golden);
        diamondText = getView().findViewById(R.id.tv_diamond);

        // The tag holds the chosen count as an Integer, and the send handler casts it back. Every
        // writer sets text and tag together so they stay in step.
        giftCountText.setText("1");
        giftCountText.setTag(1);
        usePropText.setVisibility(View.GONE);
        sendGiftText.setVisibility(View.VISIBLE);
        giftCountLayout.setVisibility(View.VISIBLE);

        sendGiftText.setOnClickListener(v -> {
            // Acts only on the gift page (index 0) and only after a gift has been selected.
            if (viewPager.getCurrentItem() == 0 && selectedGift != null) {
                if (listener == null) {
                    ToastUtils.show("重新打开礼物弹窗试试");
                    return;
                }
                List<MyMultiAnchorGiftBean> multiAnchor = listener.getMultiAnchor();
                // A null anchor list counts as one recipient. An empty list gives zero and stops
                // with a toast.
                int anchorCount = multiAnchor == null ? 1 : multiAnchor.size();
                if (anchorCount == 0) {
                    ToastUtils.show("暂时不能送全麦，重新打开礼物弹窗试试");
                    return;
                }
                // Each recipient gets the chosen count, so the needed quantity is count × anchors.
                // For example, quantity 5, count 3 and 2 anchors needs 6, so sending is refused. A
                // quantity of zero or less skips this check and takes the removal branch below.
                if (selectedGift.getQuantity() > 0 &&
                        selectedGift.getQuantity() < ((int) giftCountText.getTag()) * anchorCount) {
                    ToastUtils.show("背包礼物不足，无法赠送");
                    return;
                }

                if (selectedGift.getQuantity() > 0) {
                    // When the stock covers at least two more rounds, the send button and count
                    // are hidden; onRepeatSendEnd shows them again. Example: quantity 12, count 3
                    // and 2 anchors gives 12 >= 12, so they are hidden.
                    if (selectedGift.getQuantity() >= ((int) giftCountText.getTag()) * 2 * anchorCount) {
                        sendGiftText.setVisibility(View.GONE);
                        giftCountLayout.setVisibility(View.GONE);
                    }
                    // The listener receives the count through the bean, so it is copied from the
                    // tag just before sending.
                    selectedGift.setGiftSendCount((Integer) giftCountText.getTag());
                    listener.sendBackpackGift(selectedGift, v);
                } else {
                    // 0个有礼物，不能再赠送了
                    giftFragment.removeGift(selectedGift);
                    selectedGift = null;
                }
            }
        });

        usePropText.setOnClickListener(v -> {
            // Acts only on the prop page (index 1). Props with goodsType 3 fall through without
            // any action.
            if (viewPager.getCurrentItem() == 1) {

                if (selectedProp == null) return;

                if (selectedProp.getGoodsType() != 3) {

                    // Java matches case 15 even though it follows default. Type 3 deliberately
                    // does nothing, and unknown types only show a toast.
                    switch (selectedProp.getPropType()) {
                        case 2:
                            EventBus.getDefault().post(new UseBarragePropEvent(2));
                            break;
                        case 1:
                            EventBus.getDefault().post(new UseBarragePropEvent(1));
                            break;
                        case 3:
                            break;
                        case 7:
                        case 14:
                            EventBus.getDefault().post(new UsePKBoxEvent(selectedProp.getGoodsId(), selectedProp.getQuantity(), String.valueOf(roomId)));
                            break;
                        case 6:
                            EventBus.getDefault().post(new UsePKPropEvent(selectedProp.getGoodsId(), selectedProp.getGoodsImage(), selectedProp.getGoodsName(), String.valueOf(roomId)));
                            break;
                        case 8:
                            EventBus.getDefault().post(new UseTreasureMapEvent(selectedProp.getTreasureMapId(), String.valueOf(roomId)));
                            break;
                        case 9:
                            // The count-change event with 1 is posted before the use event.
                            EventBus.getDefault().post(new BackpackPropCountChangeEvent(selectedProp.getGoodsId(), 1));
                            EventBus.getDefault().post(new UseExpCardEvent());
                            break;
                        case 12:
                            EventBus.getDefault().post(new UseFragmentOfStarEvent());
                            break;
                        case 10:
                            // The web page receives the user's access token, session token and uid
                            // as query parameters.
                            TranslucentWebViewActivity.start(getContext(),
                                    "", AppConstants.MILLION_GRAND_PRIX_URL + "?access_token=" +
                                            YzUserManager.getAccessToken() + "&" + "refresh_token=" +
                                            YzUserManager.getSessionToken() + "&" + "uid=" + YzUserManager.getUid());
                            break;
                        case 13:
                            TranslucentWebViewActivity.start(getContext(), "", AppConstants.LUCKY_BAG_URL +
                                    "?access_token=" + YzUserManager.getAccessToken() + "&refresh_token=" + YzUserManager.getSessionToken() +
                                    "&uid=" + YzUserManager.getUid());
                            break;
                        case 11:
                            EventBus.getDefault().post(new UseNobleCardEvent(selectedProp.getGoodsId()));
                            break;  // 贵族卡
                        default:
                            ToastUtils.show("升级版本后才能使用该道具哦~");
                            break;
                        case 15:
                            ToastUtils.show("体验卡已使用");
                            break;
                    }
                }
            }

        });
        goldenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same listener field through the static getter. Nothing happens when no
                // listener is set.
                if (getListener(GiftDialogItemBackpackFragment.this) != null) {
                    getListener(GiftDialogItemBackpackFragment.this).onRechargeClick(v);
                }
            }
        });
        giftCountLayout.setOnClickListener(v -> {
            // The count picker is only available once a gift is selected.
            if (selectedGift == null) return;
            if (giftCountPopup == null) {
                giftCountPopup = new GiftCountPopupWindow(getContext());

                // The popup's listener updates both the shown count and the tag read by the send
                // handler.
                giftCountPopup.setCountChangeListener(value -> {
                    giftCountText.setText(value + "");
                    giftCountText.setTag(value);
                });
            }

            giftCountPopup.showWithGifts(null, giftCountLayout);



        });
        // Initial balances. updateBalance rewrites the same two views when a balance-change event
        // arrives.
        goldenBeanText.setText(YzUserManager.getChargeCoinBalance() + "");
        diamondText.setText(UserManager.getDiamond() + "");

        // The view is attached before the request so the result can reach onGetBackpackList or
        // onGetBackpackListFail.
        presenter = new BackpackPresenterImpl();
        presenter.attachView(this);
        presenter.getBackpackDetail();
    }

    public void updateBalance() {
        diamondText.setText(UserManager.getDiamond() + "");
        goldenBeanText.setText(YzUserManager.getChargeCoinBalance() + "");
    }

    @Override
    public void onInitLazyData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag means a rebuilt view opens on the gift tab unless setShouldSelectProp
        // is called again.
        shouldSelectProp = false;
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    public void setListener(BackpackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGetBackpackList(List<BackpackBean> gifts, List<BackpackBean> propCards) {

        // 初始化房间弹幕数量
        if (propCards != null) {
            // false 表示未获取到, true 表示已获取到
            boolean barrageInRoom = false;
            boolean barrageInAll = false;

            // Only barrage props (goodsType 2) are counted: goodsId 1 feeds the room key and
            // goodsId 2 the all-room key. If an id appears more than once, the last quantity wins.
            for (BackpackBean bean : propCards) {
                // 弹幕道具
                if (bean.getGoodsType() == 2) {

                    if (bean.getGoodsId() == 1) {
                        barrageInRoom = true;
                        YzUserManager.putInt("key_barrage_count_room", bean.getQuantity());
                    } else if (bean.getGoodsId() == 2) {
                        barrageInAll = true;
                        YzUserManager.putInt("key_barrage_count_all_room", bean.getQuantity());
                    }
                }
            }

            // A barrage type missing from the list is stored as 0, so an earlier count does not
            // linger. Example: a list holding only goodsId 1 with quantity 5 stores 5 for the room
            // key and 0 for the all-room key.
            if (!barrageInRoom) {
                YzUserManager.putInt("key_barrage_count_room", 0);
            }

            if (!barrageInAll) {
                YzUserManager.putInt("key_barrage_count_all_room", 0);
            }
        } else {
            YzUserManager.putInt("key_barrage_count_room", 0);
            YzUserManager.putInt("key_barrage_count_all_room", 0);
        }

        // Only the first load on each view builds the pager and registers the page listener. Later
        // loads clear both selections and disable the buttons, because the old beans may not appear
        // in the new lists.
        if (fragments == null || fragments.size() == 0 || viewPager.getAdapter() == null) {
            if (fragments != null) {
                // The pages of an earlier view stay in the child manager under the adapter's
                // tags, where the new adapter would reuse them instead of the new pages.
                FragmentTransaction removal = getChildFragmentManager().beginTransaction();
                for (Fragment fragment : fragments) {
                    removal.remove(fragment);
                }
                removal.commitNowAllowingStateLoss();
            }
            fragments = new ArrayList<>();
            // The lists are cast to ArrayList, so the presenter must supply ArrayList instances or
            // a ClassCastException is thrown here.
            giftFragment = BackpackGiftFragment.newInstance((ArrayList<BackpackBean>) gifts);
            fragments.add(giftFragment);
            if (!isSecretLive()) {
                propFragment = BackpackPropFragment.newInstance((ArrayList<BackpackBean>) propCards);
                fragments.add(propFragment);
            }

            // The adapter uses the child fragment manager, so the pages live inside this fragment.
            pagerAdapter = new GiftFragmentAdapter(getChildFragmentManager(), fragments);
            pagerAdapter.setPageTitles(tabTitles);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Button visibility follows the page. Each button's enabled and selected state
                    // mirrors whether that page has a selection.
                    switch (position) {

                        case 0:
                            sendGiftText.setVisibility(View.VISIBLE);
                            giftCountLayout.setVisibility(View.VISIBLE);
                            usePropText.setVisibility(View.GONE);
                            if (selectedGift != null) {
                                sendGiftText.setSelected(true);
                                sendGiftText.setEnabled(true);
                                giftCountLayout.setSelected(true);
                                giftCountLayout.setEnabled(true);
                            } else {
                                sendGiftText.setSelected(false);
                                sendGiftText.setEnabled(false);
                                giftCountLayout.setSelected(false);
                                giftCountLayout.setEnabled(false);
                            }
                            break;
                        case 1:
                            sendGiftText.setVisibility(View.GONE);
                            giftCountLayout.setVisibility(View.GONE);
                            usePropText.setVisibility(View.VISIBLE);
                            if (selectedProp != null) {
                                usePropText.setSelected(true);
                                usePropText.setEnabled(true);
                            } else {
                                usePropText.setSelected(false);
                                usePropText.setEnabled(false);
                            }
                            break;
                    }

                    // Any open count popup is asked to close, and listeners learn that the page
                    // changed.
                    EventBus.getDefault().post(new DismissPopwindowEvent());
                    EventBus.getDefault().post(new GiftDialogPageChangeEvent());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // A limit of 3 is more than the two pages, so both pages stay alive and keep their
            // lists while the user switches tabs.
            viewPager.setOffscreenPageLimit(3);
            tabLayout.setViewPager(viewPager);

            if (shouldSelectProp) {
                // In a secret live room there is only one page, and ViewPager clamps index 1 to
                // the gift page.
                viewPager.setCurrentItem(1);
            }
        } else {
            selectedGift = null;
            selectedProp = null;
            sendGiftText.setSelected(false);
            sendGiftText.setEnabled(false);
            giftCountLayout.setSelected(false);
            giftCountLayout.setEnabled(false);

            usePropText.setSelected(false);
            usePropText.setEnabled(false);
            // The existing child pages are refreshed in place. propFragment exists only when the
            // room is not secret live, which is why that call is guarded.
            giftFragment.showGifts(gifts);
            if (!isSecretLive()) {
                propFragment.refreshList(propCards);
            }
        }
    }

    @Override
    public void onGetBackpackListFail() {

    }

    public void setSendGiftVisible(boolean visible) {
        sendGiftText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLiveType(LiveType type) {
        liveType = type;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String name) {
        this.roomName = name;
    }

    /**
     * Balance updates arrive on the main thread because they touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChange(CoinBalanceChangeEvent event) {
        updateBalance();
    }

    /**
     * Without a thread mode, EventBus runs this on the posting thread, so the event must be posted
     * from the main thread because it updates views.
     */
    @Subscribe
    public void onClickBackpackGiftEvent(BackpackGiftItemClickEvent event) {
        selectedGift = event.getBackpackBean();
        if (selectedGift != null) {
            sendGiftText.setSelected(true);
            sendGiftText.setEnabled(true);
            giftCountLayout.setSelected(true);
            giftCountLayout.setEnabled(true);

            // A newly chosen gift always starts from a count of 1.
            giftCountText.setText("1");
            giftCountText.setTag(1);
        } else {
            sendGiftText.setSelected(false);
            sendGiftText.setEnabled(false);
            giftCountLayout.setSelected(false);
            giftCountLayout.setEnabled(false);
        }
    }

    @Subscribe
    public void onClickBackpackPropEvent(BackpackPropItemClickEvent event) {
        selectedProp = event.getBackpackBean();
        // The use button is enabled only when a prop is chosen and canUseProp allows it in this
        // room.
        if (selectedProp != null && canUseProp(selectedProp)) {
            usePropText.setSelected(true);
            usePropText.setEnabled(true);
        } else {
            usePropText.setSelected(false);
            usePropText.setEnabled(false);
        }
    }

    public void setShouldSelectProp(boolean shouldSelectProp) {
        this.shouldSelectProp = shouldSelectProp;
    }

    /**
     * These static accessors return the fields directly, with no copying.
     */
    public static TextView getSendGiftText(GiftDialogItemBackpackFragment f) {
        return f.sendGiftText;
    }

    public static LinearLayout getGiftCountLayout(GiftDialogItemBackpackFragment f) {
        return f.giftCountLayout;
    }

    public static TextView getUsePropText(GiftDialogItemBackpackFragment f) {
        return f.usePropText;
    }

    public static BackpackBean getSelectedGift(GiftDialogItemBackpackFragment f) {
        return f.selectedGift;
    }

    public static BackpackBean getSelectedProp(GiftDialogItemBackpackFragment f) {
        return f.selectedProp;
    }

    public static BackpackListener getListener(GiftDialogItemBackpackFragment f) {
        return f.listener;
    }

    @Subscribe
    public void onRepeatSendEnd(RepeatSendEndEvent event) {
        // Guards against events arriving after the fragment is detached. It restores the buttons
        // hidden by the send handler, according to the current page.
        if (isAdded()) {
            if (viewPager.getCurrentItem() == 0) {
                sendGiftText.setVisibility(View.VISIBLE);
                giftCountLayout.setVisibility(View.VISIBLE);
                usePropText.setVisibility(View.GONE);
            } else {
                sendGiftText.setVisibility(View.GONE);
                giftCountLayout.setVisibility(View.GONE);
                usePropText.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isSecretLive() {
        return LiveType.LIVE_SECRET == liveType;
    }

    /**
     * @return true 可以使用， false不可以使用
     */
    private boolean canUseProp(BackpackBean bean) {
        // Prop types 7, 14, 6 and 8 need a video live room. Type 6 also needs the listener to
        // report an active PK, and type 8 needs treasure map status 2. Type 15 is never usable,
        // and every other type is usable.
        switch (bean.getPropType()) {

            case 7:
            case 14:
                return liveType == LiveType.LIVE_VIDEO;

            case 6:
                return liveType == LiveType.LIVE_VIDEO && listener != null && listener.checkInPk();

            case 8:
                return liveType == LiveType.LIVE_VIDEO && bean.getTreasureMapStatus() == 2;

            case 15:
                return false;
        }
        return true;
    }

    /**
     * Implemented by the gift dialog host. It supplies the anchor list and the PK state read here,
     * and it handles gift sending and recharge taps.
     */
    public interface BackpackListener {
        void sendBackpackGift(BackpackBean bag, View anchor);

        void onRechargeClick(View view);

        List<MyMultiAnchorGiftBean> getMultiAnchor();

        boolean checkInPk();

        void clickBack();
    }


}

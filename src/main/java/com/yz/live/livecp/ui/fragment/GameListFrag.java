/*
 * Shows a bottom-anchored dialog holding a four-column grid of game entries. The caller passes the
 * list to newInstance, can set a mode and a click callback, and then calls show. Once the activity
 * is created, the window is pinned to the bottom at full screen width. onViewCreated builds the
 * grid and adapter, and a tap on an entry is routed by the entry's flags to one callback method
 * before the dialog closes. A tap on an entry's rule icon opens that game's rules page instead.
 */
package com.yz.live.livecp.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.ui.activity.BannerWebViewActivity;
import com.yz.live.livecp.bean.CheckLuckyGiftShowResponseBean;
import com.yz.live.livecp.ui.adapter.GameListAdapter;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class GameListFrag extends DialogFragment {

    /**
     * Fragment tag used by show both to find an earlier instance and to add this one.
     */
    public static final String TAG = GameListFrag.class.getSimpleName();

    /**
     * Read only once, when onViewCreated constructs the adapter, so it must be set before the view
     * is created to reach the adapter's constructor.
     */
    public int adapterMode;

    public List<CheckLuckyGiftShowResponseBean.GameBean> gameList;

    public OnClickCallback clickCallback;

    public GameListAdapter<CheckLuckyGiftShowResponseBean.GameBean, BaseViewHolder> adapter;

    /**
     * The list is held by reference in a field, so later changes to it show up after refreshList.
     */
    public static GameListFrag newInstance(List<CheckLuckyGiftShowResponseBean.GameBean> gameList) {
        GameListFrag fragment = new GameListFrag();
        fragment.setGameList(gameList);
        return fragment;
    }

    private void setGameList(List<CheckLuckyGiftShowResponseBean.GameBean> gameList) {
        this.gameList = gameList;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDialogLayout();
    }

    /**
     * Runs from onActivityCreated, when the dialog and its window exist, so gravity and width are
     * applied before the dialog is first drawn.
     */
    private void applyDialogLayout() {
        Window window = getDialog().getWindow();
        if (window != null) {
            int screenWidth = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Width is the full screen width in pixels from ScreenUtils, so the sheet spans edge
            // to edge.
            params.width = (screenWidth);
            window.setAttributes(params);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is in onCreate and not
        // later.
        setStyle(STYLE_NORMAL, R.style.CommonFromBottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_game_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GameListAdapter<>(gameList, adapterMode);
        // The flags are checked in a fixed order and the first match wins: an entry with both
        // isExchange and isCarGame true only triggers onClickExchange. Entries with none of the
        // three flags go to onClickNormal with their URL and id.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
           CheckLuckyGiftShowResponseBean.GameBean gameBean =  (CheckLuckyGiftShowResponseBean.GameBean) adapter.getData().get(position);

           if (gameBean.isExchange()) {
               if (clickCallback != null) {
                   clickCallback.onClickExchange(gameBean.getJumpUrl());
               }
           }else if (gameBean.isCarGame()) {
               if (clickCallback!= null) {
                   clickCallback.onClickCar();
               }
           }else if (gameBean.isFindWord()){
               if (clickCallback != null) {
                   clickCallback.onClickFindWord();
               }
           }else if (clickCallback != null){
               clickCallback.onClickNormal(gameBean.getJumpUrl(), gameBean.getId());
           }
            // The dialog closes after every tap, even with no callback set. The state-loss variant
            // avoids an exception if the host state has already been saved.
            dismissAllowingStateLoss();
        });

        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.iv_rule) {
                // The rule page URL is the entry's rule URL with a fixed version query parameter
                // appended.
                String url = ((CheckLuckyGiftShowResponseBean.GameBean) adapter.getData().get(position)).getRoleUrl() + "?version=223";
                BannerWebViewActivity.start(getContext(), "玩法说明", url);
            }
        });

        rv.setAdapter(adapter);

    }

    // 刷新列表状态
    public void refreshList() {
        // Before onViewCreated there is no adapter, so the call does nothing.
        if (adapter == null)return;

        adapter.notifyDataSetChanged();
    }


    /**
     * Returns this so the callback can be set and show called in one chain.
     */
    public GameListFrag setOnClickCallback(OnClickCallback callback) {
        this.clickCallback = callback;
        return this;
    }

    public void setAdapterMode(int adapterMode) {
        this.adapterMode = adapterMode;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void show(FragmentManager manager) {
        try {
            // Any dialog already under TAG is removed first, so calling show again replaces the
            // earlier dialog instead of stacking a second one.
            Fragment prev = manager.findFragmentByTag(TAG);
            if (prev != null) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(prev);
                ft.commitAllowingStateLoss();
            }
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, TAG);
            ft.commitAllowingStateLoss();
            ft.show(this);
        }
        catch (Exception e) {
            // Any failure while committing is printed and swallowed, so show never throws to the
            // caller.
            e.printStackTrace();
        }
    }


    public interface OnClickCallback {
        void onClickNormal(String url, int gameId);

        void onClickExchange(String url);
        void onClickCar();

        void onClickFindWord();
    }
}

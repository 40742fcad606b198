/*
 * Shows a dialog anchored to the bottom of the screen for a live room, with seat entries in a
 * horizontal list and online noble users in a vertical list; tapping a noble row opens that user's
 * profile page. The room id, name and number travel in the arguments set by newInstance. After the
 * view fields are found, a NoblePresenter is attached and fetches data for the room id. Its
 * success callback, onFetchSuccess, fills both lists or shows their empty placeholders.
 */
package com.yz.live.livecp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.yz.live.basiclib.utils.ClickUtils;
import com.yz.live.basicres.utils.LinearDecoration;
import com.yz.live.basicres.utils.NobleUtil;
import com.yz.live.basicres.widget.FixLinearLayoutManager;
import com.yz.live.livecp.bean.NobleApiBean;
import com.yz.live.livecp.bean.NobleBean;
import com.yz.live.livecp.bean.NobleSeatBean;
import com.yz.live.livecp.contract.LiveApiContract;
import com.yz.live.livecp.presenter.NoblePresenter;
import com.yz.live.livecp.ui.adapter.NobleAdapter;
import com.yz.live.livecp.ui.adapter.NobleSeatAdapter;
import com.yz.live.usercp.ui.activity.OthersCenterActivity;
import com.yz.live.yequ.R;

import java.util.List;

import javax.annotation.Nullable;

public class NobleDialog extends DialogFragment implements LiveApiContract.NobleView {
    /**
     * Tag under which show() adds the dialog, and under which it looks for an earlier copy to
     * remove.
     */
    public static final String TAG = NobleDialog.class.getSimpleName();
    public static final String KEY_ROOM_ID = "key_room_id";
    public static final String KEY_ROOM_NAME = "key_room_name";
    public static final String KEY_ROOM_NUM = "key_room_num";

    public TextView titleView;
    public RecyclerView seatRecyclerView;
    public ImageView emptySeatImage;
    public TextView emptySeatText;
    public RecyclerView nobleRecyclerView;
    public ImageView emptyNobleImage;
    public TextView emptyNobleText;
    public NobleAdapter nobleAdapter;

    /**
     * Stores the room values as arguments. onViewCreated dereferences getArguments() directly, so
     * the dialog must be created through this method.
     */
    public static NobleDialog newInstance(String id, String name, String num) {
        NobleDialog fragment = new NobleDialog();
        Bundle args = new Bundle();
        args.putString(KEY_ROOM_ID, id);
        args.putString(KEY_ROOM_NAME, name);
        args.putString(KEY_ROOM_NUM, num);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * By this point the dialog and its window exist, so the size can be applied.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyWindowSize();
    }

    /**
     * Stretches the dialog to the full screen width, gives it a fixed height of 475dp and pins it
     * to the bottom edge. If the dialog has no window, nothing changes.
     */
    private void applyWindowSize() {
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        params.height = SizeUtils.dp2px(475);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A DialogFragment creates its dialog after onCreate, and setStyle must run before that,
        // so the theme is set here.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveShareDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_noble_dialog, container, false);
    }

    /**
     * nobleAdapter is assigned only when a non-empty noble list was bound, hence the null check.
     * Its video cache is cleared before the views are torn down.
     */
    @Override
    public void onDestroyView() {
        if (nobleAdapter != null) {
            nobleAdapter.clearVideoCache();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The room number may be absent; updateTitle then shows the title without a number.
        String roomNum = getArguments().getString(KEY_ROOM_NUM);
        // 设置标题
        titleView = view.findViewById(R.id.tv_noble_title);
        updateTitle(roomNum);

        view.findViewById(R.id.tv_action_seat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        seatRecyclerView = view.findViewById(R.id.rv_seat);
        emptySeatImage = view.findViewById(R.id.iv_empty_seat);
        emptySeatText = view.findViewById(R.id.tv_empty_seat);

        nobleRecyclerView = view.findViewById(R.id.rv_noble);
        emptyNobleImage = view.findViewById(R.id.iv_empty);
        emptyNobleText = view.findViewById(R.id.tv_empty);

        TextView actionTv = view.findViewById(R.id.tv_action_noble);
        // 处理续费或传承
        int level = NobleUtil.getCurrentNobleLevel();
        if (NobleUtil.isPrinceOrAbove(level)) {
            actionTv.setText("传承贵族");
        } else if (NobleUtil.isValidLevel(level)) {
            actionTv.setText("续费贵族");
        }
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isQuickClick()) {
                }
            }
        });

        // The fetch starts last, after every view field above is found, because onFetchSuccess
        // binds into those views.
        NoblePresenter presenter = new NoblePresenter();
        presenter.attachView(this);
        presenter.fetchNoble(getArguments().getString(KEY_ROOM_ID));
    }

    /**
     * Appends the room number in parentheses, so "8866" gives the title followed by "(8866)". A
     * null number gives the bare title.
     */
    public void updateTitle(String roomNum) {
        if (roomNum != null) {
            titleView.setText("贵族(" + roomNum + ")");
        } else {
            titleView.setText("贵族");
        }
    }

    /**
     * Removes a fragment already registered under TAG, then adds this dialog under the same tag,
     * so an earlier copy is replaced rather than stacked. Both commits allow state loss, so they
     * proceed even after the host has saved its state. Any exception is printed and swallowed.
     */
    public void show(FragmentManager manager) {
        try {
            Fragment fragment = manager.findFragmentByTag(TAG);
            if (null != fragment) {
                FragmentTransaction transaction1 = manager.beginTransaction();
                transaction1.remove(fragment);
                transaction1.commitAllowingStateLoss();
            }
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, TAG);
            transaction.commitAllowingStateLoss();
            transaction.show(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFail() {

    }

    /**
     * A null or empty list makes the RecyclerView INVISIBLE, which keeps its space, and shows the
     * empty image and text instead. Otherwise the seats are laid out horizontally with 12dp
     * spacing.
     */
    private void bindSeatList(List<NobleSeatBean> seatList) {
        if (seatList == null || seatList.isEmpty()) {
            seatRecyclerView.setVisibility(View.INVISIBLE);
            emptySeatImage.setVisibility(View.VISIBLE);
            emptySeatText.setVisibility(View.VISIBLE);
            return;
        }

        FixLinearLayoutManager linearLayoutManager = new FixLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        seatRecyclerView.setLayoutManager(linearLayoutManager);
        seatRecyclerView.addItemDecoration(new LinearDecoration(SizeUtils.dp2px(12), false, 0));
        NobleSeatAdapter nobleSeatAdapter = new NobleSeatAdapter(seatList);
        seatRecyclerView.setAdapter(nobleSeatAdapter);
    }

    /**
     * Handles an empty list the same way as bindSeatList. A non-empty list gets a vertical layout,
     * and its adapter is kept in nobleAdapter for the click handler and for onDestroyView.
     */
    private void bindNobleList(List<NobleBean> nobleList) {
        if (nobleList == null || nobleList.isEmpty()) {
            nobleRecyclerView.setVisibility(View.INVISIBLE);
            emptyNobleImage.setVisibility(View.VISIBLE);
            emptyNobleText.setVisibility(View.VISIBLE);
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        nobleRecyclerView.setLayoutManager(layoutManager);
        nobleAdapter = new NobleAdapter(nobleList);
        nobleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the tapped row from the adapter's current data by position and passes its
                // user id as the "uid" extra.
                Intent intent = new Intent(getContext(), OthersCenterActivity.class);
                intent.putExtra("uid", ((NobleBean) getNobleAdapter(NobleDialog.this).getData().get(position)).getUserId());
                startActivity(intent);
            }
        });
        nobleRecyclerView.setAdapter(nobleAdapter);
    }

    @Override
    public void onFetchSuccess(NobleApiBean bean) {
        bindSeatList(bean.getNobilityHorseDTOList());
        bindNobleList(bean.getOnlineNobilityDTOList());
    }

    /**
     * Returns the dialog's noble adapter, which stays null until bindNobleList has bound a
     * non-empty list.
     */
    public static NobleAdapter getNobleAdapter(NobleDialog fragment) {
        return fragment.nobleAdapter;
    }
}

/*
 * Shows the received invitations held in SecretVariable and sends agree or reject answers through
 * the dialog provider. When the answer succeeds, the bean's state is updated. A reject then
 * redraws its row, while an agree closes the surrounding dialog, and both post
 * SecretCheckStateEvent. A failure code or an error shows a toast. setDialogProvider must be
 * called before any button is tapped, because the click handler calls the provider directly.
 */
package com.yz.secret.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.normelio.msg.chatroom.ISendResult;
import com.yz.live.basicres.BaseFragment;
import com.yz.live.basicres.utils.ToastUtils;
import com.yz.live.livecp.bean.SecretReceiveBean;
import com.yz.live.livecp.event.SecretCheckStateEvent;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;
import com.yz.secret.SecretVariable;
import com.yz.secret.adapter.ReceiveInviteAdapter;
import com.yz.secret.im.ISecretDialogProvider;

import org.greenrobot.eventbus.EventBus;

import pb_msg_live_room.ObneVo;

import sollelio.ErrorCode;

public class ReceiveInviteFragment extends BaseFragment {

    public static ReceiveInviteFragment newInstance() {
        ReceiveInviteFragment fragment = new ReceiveInviteFragment();
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_fragment_secret_receive_invite;
    }

    @BindView(R2.id.ll_empty)
    public LinearLayout emptyLayout;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Supplies chatAnswerReq and dismissSecretDialog; setDialogProvider returns this so the call
     * can chain after newInstance.
     */
    public ISecretDialogProvider dialogProvider;

    public ReceiveInviteFragment setDialogProvider(ISecretDialogProvider dialogProvider) {
        this.dialogProvider = dialogProvider;
        return this;
    }


    @Override
    public void onInitView() {
        // With no beans, no adapter is created and the empty layout keeps the visibility it has in
        // the layout file.
        if (SecretVariable.getInstance().getBeans().size() > 0) {
            emptyLayout.setVisibility(View.GONE);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Built from SecretVariable's own bean objects, so state set through updateState is
            // seen by the rows that read these beans.
            ReceiveInviteAdapter receiveAdapter = new ReceiveInviteAdapter(
                    SecretVariable.getInstance().getBeans()
            );

            receiveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // The caller id is read at click time from the item at the clicked position.
                    long callerId = receiveAdapter.getData().get(position).getChatApplyReq().getCallerId();

                    // The agree view maps to AGREE and the reject view to REFUSE; other ids would
                    // map to null, but the adapter registers only these two.
                    dialogProvider.chatAnswerReq(callerId, view.getId() == R.id.agree_tv ? ObneVo.CHAT_ANSWER.AGREE :
                            view.getId() == R.id.reject_tv ? ObneVo.CHAT_ANSWER.REFUSE : null, new ISendResult<ObneVo.ChatAnswerRsp>() {

                        @Override
                        public void onSuccess(ObneVo.ChatAnswerRsp resultData) {
                            // A null response falls through to the success branch; only a non-null
                            // response with a non-SUCCESS code shows its description.
                            if (resultData != null && resultData.getErrCode() != ErrorCode.ErrCode.SUCCESS) {
                                ToastUtils.showShortText(resultData.getErrDesc());
                            } else {
                                // The view captured at click time decides which state is applied
                                // once the answer succeeds.
                                if (view.getId() == R.id.reject_tv) {
                                    SecretVariable.getInstance().updateState(callerId, SecretReceiveBean.State.INVITE_REJECT);
                                    // The adapter item is also set directly before
                                    // notifyItemChanged redraws just that row with the rejected
                                    // label.
                                    receiveAdapter.getData().get(position).setState(SecretReceiveBean.State.INVITE_REJECT);
                                    receiveAdapter.notifyItemChanged(position);
                                } else {
                                    SecretVariable.getInstance().updateState(callerId, SecretReceiveBean.State.INVITE_AGREE);
                                    // An agree closes the whole dialog instead of redrawing the
                                    // row.
                                    dialogProvider.dismissSecretDialog();
                                }
                                // Posted after either successful outcome, so subscribers can
                                // recheck invite state.
                                EventBus.getDefault().post(new SecretCheckStateEvent());
                            }
                        }

                        @Override
                        public void onError(int i, long l, String s) {
                            // Only the message string is shown; the two numeric arguments are
                            // ignored.
                            ToastUtils.showShortText(s);
                        }
                    });
                }
            });
            recyclerView.setAdapter(receiveAdapter);

        }
    }

    /**
     * Left empty, since all data comes from SecretVariable in onInitView.
     */
    @Override
    public void onInitLazyData() {

    }
}

/*
 * Shows a customer-service prompt followed by a tappable list of preset questions taken from the
 * message attachment. Tapping a question does two things in order. First it saves the question
 * title locally as an outgoing text message to the chat's target. Then it asks
 * SendNormalQuestionPresenterImpl to send the question id. The presenter reports back through this
 * holder's view callbacks. On success a non-empty reply text is saved locally as a further chat
 * message; a failure is ignored.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.com.yz.beijing.greendao.entity.ImChatBean;
import com.example.imuikit.R;
import com.dalmelia.msg.chat.ChatHelper;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.adapter.NormalQuestionAdapter;
import com.dalmelia.ui.primsg.attachment.NormalQuestionAttachment;
import com.yz.baselib.common.CommonContact;
import com.yz.baselib.common.SendNormalQuestionPresenterImpl;
import com.yz.baselib.entity.NormalQuestionBean;
import com.yz.baselib.entity.NormalQuestionResponseBean;
import com.yz.baselib.utils.CheckClickUtils;

public class PriMsgViewHolderNormalQuestion extends PriMsgViewHolderBase implements CommonContact.SendNormalQuestionView{

    public TextView tvContent;

    public NormalQuestionAdapter mAdapter;

    public RecyclerView rvQuestion;

    public LinearLayoutManager linearLayoutManager;

    public SendNormalQuestionPresenterImpl sendNormalQuestionPresenter;



    public PriMsgViewHolderNormalQuestion(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        rvQuestion = view.findViewById(R.id.rv_question);
        mAdapter = new NormalQuestionAdapter();
        linearLayoutManager = new LinearLayoutManager(context);
        // Each holder creates its own presenter and attaches itself, so results arrive at
        // onSendNormalQuestionSuccess/Failure of this holder.
        sendNormalQuestionPresenter = new SendNormalQuestionPresenterImpl();
        sendNormalQuestionPresenter.attachView(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_normal_question;
    }

    @Override
    public void bindContentView() {
        String attach = message.getAttach();
        NormalQuestionAttachment normalQuestionAttachment = new NormalQuestionAttachment(attach);
        // Falls back to a built-in greeting when the attachment carries no content text.
        if (TextUtils.isEmpty(normalQuestionAttachment.getContent())) {
            tvContent.setText("您好，我是平台客服，请问有什么想要咨询的呢？请点击以下问题：");
        } else {
            tvContent.setText(normalQuestionAttachment.getContent());
        }
        // The list data, layout manager, adapter and click listener are all reapplied on every
        // bind. The listener reads the holder's current message at tap time.
        mAdapter.setNewData(normalQuestionAttachment.getQuestions());
        rvQuestion.setLayoutManager(linearLayoutManager);
        rvQuestion.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When isFastTap returns true, the tap is ignored and nothing is saved or sent.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                sendQuestion(position);
            }
        });

    }

    /**
     * The position indexes the adapter's current data. The question is saved locally before the
     * request goes out, so it stays in the chat even if sending fails.
     */
    private void sendQuestion(int i) {
        NormalQuestionBean item = mAdapter.getData().get(i);
        ChatHelper.saveLocal(ChatHelper.createTextBean(item.getTitle(),message.getTargetId()));
        sendNormalQuestionPresenter.sendNormalQuestion(message.getTargetId(),item.getQuestionId());
    }


    @Override
    public void onSendNormalQuestionSuccess(@NonNull NormalQuestionResponseBean bean) {
        // An empty reply adds nothing to the chat.
        if (TextUtils.isEmpty(bean.getMsg())) {
            return;
        }
        // The reply is built with the flag false and state 3 before being saved, unlike the
        // question saved through createTextBean.
        ImChatBean item = ChatHelper.createTextBeanWithFlag(bean.getMsg(),message.getTargetId(),false);
        item.setState(3);
        ChatHelper.saveLocal(item);
    }

    /**
     * A failure leaves the locally saved question without any reply.
     */
    @Override
    public void onSendNormalQuestionFailure(int error, String msg) {

    }
}

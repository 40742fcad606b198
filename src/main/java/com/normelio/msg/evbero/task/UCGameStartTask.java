/*
 * Sends a UCGameStartReq with two words and an undercover count to live_room under roomId, with no
 * response name overridden. Either word may be left out, because null or empty words are not set.
 */
package com.normelio.msg.evbero.task;

import android.text.TextUtils;

import com.normelio.msg.chatroom.CRMessageHelper;
import com.normelio.msg.chatroom.ResultLongLinkTask;
import com.yz.live.basicres.YzUserManager;

import pb_msg_live_room.Game;

import sollelio.Comm;
import sollelio.ServiceOuterClass;

public class UCGameStartTask extends ResultLongLinkTask {
    public final String undercoverWord;
    public final String populaceWord;
    public final int undercoverCount;
    public final long roomId;

    /**
     * roomId comes first here but is assigned last. undercoverWord and populaceWord are both
     * String, so a call with them swapped compiles.
     */
    public UCGameStartTask(long roomId, String undercoverWord, String populaceWord, int undercoverCount) {
        this.undercoverWord = undercoverWord;
        this.populaceWord = populaceWord;
        this.undercoverCount = undercoverCount;
        this.roomId = roomId;
    }

    @Override
    public Comm.PBMessage.Builder fillPbMessage(Comm.PBMessage.Builder payloadBuilder) {
        return payloadBuilder.setService(ServiceOuterClass.Service.live_room.name())
                .setHashKey(String.valueOf(roomId))
                .setPbCommData(CRMessageHelper.buildCommData(YzUserManager.getUid(), roomId))
                .setPbName(Game.UCGameStartReq.getDescriptor().getFullName())
                .setPbData(buildGameStartRequest().toByteString());
    }

    private Game.UCGameStartReq buildGameStartRequest() {
        Game.UCGameStartReq.Builder builder = Game.UCGameStartReq.newBuilder();
        // TextUtils.isEmpty is true for null and for "", so a missing word keeps the field's
        // default. This also keeps null away from the generated setter, which would throw.
        if (!TextUtils.isEmpty(undercoverWord)) {
            builder.setUndercoverWord(undercoverWord);
        }
        if (!TextUtils.isEmpty(populaceWord)) {
            builder.setPopulaceWord(populaceWord);
        }
        // The count is always set, even when it is 0 or negative.
        builder.setUndercoverCount(undercoverCount);
        return builder.build();
    }
}

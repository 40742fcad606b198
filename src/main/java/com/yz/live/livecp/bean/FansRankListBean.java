/*
 * Fan ranking response holding a list of DatasBean rows, each with an id, nickname, avatar,
 * glamour string and rank. Each row also tells a multi-type list adapter which layout it needs,
 * based on its rank.
 */
package com.yz.live.livecp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class FansRankListBean extends BaseResponse.ErrorResponse {

    public List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * The rank field is zero-based, and both getItemType and getRank read it, so changing its base
     * would shift the layout choice and the shown number together.
     */
    public static class DatasBean implements MultiItemEntity {
        /**
         * id : 41
         * nickName :
         * headerImageOriginal :
         * glamour : 1000
         * rank : 1
         */

        public int id;
        public String nickName;
        public String headerImageOriginal;
        public String glamour;
        public int rank;

        public String getGlamour() {
            return glamour;
        }

        public String getHeaderImageOriginal() {
            return headerImageOriginal;
        }

        public int getId() {
            return id;
        }

        @Override
        public int getItemType() {
            // 前三名各自一种类型，其余统一为 3
            return rank == 0 || rank == 1 || rank == 2 ? rank : 3;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            // Returns the one-based display rank, so stored 0 reads as 1; setRank takes the raw
            // zero-based value, not this result.
            return rank + 1;
        }

        public void setGlamour(String glamour) {
            this.glamour = glamour;
        }

        public void setHeaderImageOriginal(String headerImageOriginal) {
            this.headerImageOriginal = headerImageOriginal;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}

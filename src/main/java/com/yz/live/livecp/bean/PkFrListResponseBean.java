/*
 * Paged list response: datas holds PkFrListItemBean rows, and isFirst and isLast mark whether this
 * page is the first or the last one.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class PkFrListResponseBean extends BaseResponse.ErrorResponse{

    /**
     * datas : [{"actorGrade":0,"headerImageOriginal":"12333","nickName":"","userId":1123}]
     * isFirst : true
     * isLast : true
     */

    public boolean isFirst;
    public boolean isLast;
    public List<PkFrListItemBean> datas;

    public List<PkFrListItemBean> getDatas() {
        return datas;
    }

    /**
     * The accessor names drop the is prefix used by the fields: isFirst() reads the isFirst field,
     * and setFirst writes it.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setDatas(List<PkFrListItemBean> datas) {
        this.datas = datas;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}

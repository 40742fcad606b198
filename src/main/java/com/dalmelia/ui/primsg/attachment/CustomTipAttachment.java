/*
 * Holds one tip string as a custom attachment with type 6, stored under the key tip in the data
 * object.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class CustomTipAttachment extends CustomAttachment{
    public String tip;
    public final String tipKey="tip";

    public CustomTipAttachment(){
        super(6);
    }

    public CustomTipAttachment(String content){
        super(6, content);
    }

    public CustomTipAttachment(JSONObject data){
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put(tipKey,tip);

        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject data) {
        // A missing key leaves tip null, and a null data object throws here.
        this.tip=data.getString(tipKey);
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}

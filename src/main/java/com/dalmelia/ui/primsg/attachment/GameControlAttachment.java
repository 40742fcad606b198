/*
 * Carries a game control message as a custom attachment with type 100. It holds a string code
 * under type and an optional GameData under data, which holds avatar, ids, nickname, handle, row
 * and column. buildJson writes GameData's eight fields into a nested object and parseJson reads
 * the same names back, so they round-trip. GameData is a plain holder of those fields.
 */
package com.dalmelia.ui.primsg.attachment;

import com.alibaba.fastjson.JSONObject;

public class GameControlAttachment extends CustomAttachment {
    public String type3;
    public GameData data;

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    public GameControlAttachment() {
        super(100);
    }

    public GameControlAttachment(String content) {
        super(100, content);
    }

    public GameControlAttachment(JSONObject data) {
        this();
        parseJson(data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = new JSONObject();
        // The string code uses the same key name, type, as the envelope, but it sits inside the
        // data object that wrapJson nests, so the two do not clash.
        jsonObject.put(KEY_TYPE, type3);

        // With no GameData set, the nested data key is left out, giving, for example,
        // {"type":"x"}.
        if (data != null) {
            JSONObject object = new JSONObject();
            object.put("avatar", data.getAvatar());
            object.put("gId", data.getGId());
            object.put("handle", data.getHandle());
            object.put("imId", data.getImId());
            object.put("nickName", data.getNickName());
            object.put("uid", data.getUid());
            object.put("row", data.getRow());
            object.put("col", data.getCol());
            jsonObject.put(KEY_DATA, object);
        }

        return jsonObject;
    }

    @Override
    public void parseJson(JSONObject data) {
        type3 = data.getString(KEY_TYPE);
        JSONObject object = data.getJSONObject(KEY_DATA);
        // A GameData is created even when the nested object is missing, so getData is non-null
        // after parsing and holds zero and null values.
        this.data = new GameData();

        if (object != null) {
            this.data.setAvatar(object.getString("avatar"));
            // getLongValue and getIntValue read missing numbers as 0.
            this.data.setGId(object.getLongValue("gId"));
            this.data.setHandle(object.getIntValue("handle"));
            this.data.setImId(object.getLongValue("imId"));
            this.data.setNickName(object.getString("nickName"));
            this.data.setUid(object.getLongValue("uid"));
            this.data.setRow(object.getIntValue("row"));
            this.data.setCol(object.getIntValue("col"));
        }
    }

    public GameData getData() {
        return data;
    }

    public String getType3() {
        return type3;
    }

    public void setData(GameData data) {
        this.data = data;
    }

    /**
     * Sets the string code; getType from the base class still returns 100.
     */
    public void setType(String type) {
        this.type3 = type;
    }

    /**
     * Field holder for the nested data object; each field maps to the JSON key with the same name.
     */
    public static class GameData {
        public String avatar;
        public int col;
        public int handle;
        public long imId;
        public String nickName;
        public int row;
        public long uid;
        public long gId;

        public String getAvatar() {
            return avatar;
        }

        public int getCol() {
            return col;
        }

        public int getHandle() {
            return handle;
        }

        public long getImId() {
            return imId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRow() {
            return row;
        }

        public long getUid() {
            return uid;
        }

        public long getGId() {
            return gId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCol(int col) {
            this.col = col;
        }

        public void setHandle(int handle) {
            this.handle = handle;
        }

        public void setImId(long imId) {
            this.imId = imId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setGId(long gid) {
            this.gId = gid;
        }
    }
}

/*
 * Carries a text content and a list of NormalQuestionBean items, writing both into a JSONObject in
 * buildJson and rebuilding them in parseJson. The no-argument constructor passes 13 and leaves
 * questions null until setQuestions or parseJson fills it. This class offers no constructor taking
 * a JSONObject.
 */
package com.dalmelia.ui.primsg.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yz.baselib.entity.NormalQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class NormalQuestionAttachment extends CustomAttachment {

    public String content;

    /**
     * These keys are instance fields rather than static constants, so they can only be read
     * through an object of this class.
     */
    public final String CONTENT_KEY = "content";
    public final String QUESTIONS_KEY = "questions";

    public List<NormalQuestionBean> questions;

    public NormalQuestionAttachment() {
        super(13);
    }

    public List<NormalQuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<NormalQuestionBean> questions) {
        this.questions = questions;
    }

    public NormalQuestionAttachment(String data) {
        super(13, data);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put(CONTENT_KEY, content);
        data.put(QUESTIONS_KEY, questions);
        return data;
    }

    @Override
    public void parseJson(JSONObject data) {
        content = data.getString(CONTENT_KEY);
        // The fastjson array is turned back into text and handed to Gson, whose TypeToken subclass
        // keeps the List<NormalQuestionBean> element type that a plain class literal would lose.
        // An absent array gives an empty list instead of null.
        if(data.getJSONArray(QUESTIONS_KEY) != null) {
            String str = data.getJSONArray(QUESTIONS_KEY).toJSONString();
            if(TextUtils.isEmpty(str)) {
                questions = new ArrayList<>();
            } else {
                questions = new Gson().fromJson(str, new TypeToken<List<NormalQuestionBean>>(){}.getType());
            }
        } else {
            questions = new ArrayList<>();
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds a sensitive-word reply: a main word list read from the JSON key datas, a separate word
 * list and an update time, each with plain accessors.
 */
package com.yz.live.basicres.entity;

import com.google.gson.annotations.SerializedName;
import com.yz.live.basicres.net.BaseResponse;

import java.util.List;

public class SensitiveWordsBean extends BaseResponse.ErrorResponse{

    /**
     * Gson fills this from the key "datas", not from the field name. getWordsBeans and
     * getmWordsBeans read the same field, and both setters write it.
     */
    @SerializedName("datas")
    public List<WordsBean> mWordsBeans;

    public List<WordsBean> separateWords;
    public long wordUpdateTime;

    public List<WordsBean> getWordsBeans() {
        return mWordsBeans;
    }

    public void setWordsBeans(List<WordsBean> wordsBeans) {
        this.mWordsBeans = wordsBeans;
    }

    public List<WordsBean> getSeparateWords() {
        return separateWords;
    }

    public void setSeparateWords(List<WordsBean> separateWords) {
        this.separateWords = separateWords;
    }

    public List<WordsBean> getmWordsBeans() {
        return mWordsBeans;
    }

    public void setmWordsBeans(List<WordsBean> mWordsBeans) {
        this.mWordsBeans = mWordsBeans;
    }

    public long getWordUpdateTime() {
        return wordUpdateTime;
    }

    public void setWordUpdateTime(long wordUpdateTime) {
        this.wordUpdateTime = wordUpdateTime;
    }

    /**
     * One word entry: a numeric id and the word text.
     */
    public static class WordsBean {
        public int id;
        public String wordContent;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWordContent() {
            return wordContent;
        }

        public void setWordContent(String wordContent) {
            this.wordContent = wordContent;
        }
    }
}

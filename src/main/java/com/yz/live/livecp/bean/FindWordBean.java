/*
 * Response holding a word pair, one word for the civilian side and one for the undercover side,
 * each with a plain getter and setter.
 */
package com.yz.live.livecp.bean;

import com.yz.live.basicres.net.BaseResponse;

public class FindWordBean extends BaseResponse.ErrorResponse {

    public String civilianWord;
    public String undercoverWord;

    public String getCivilianWord() {
        return civilianWord;
    }

    public String getUndercoverWord() {
        return undercoverWord;
    }

    public void setCivilianWord(String civilianWord) {
        this.civilianWord = civilianWord;
    }

    public void setUndercoverWord(String undercoverWord) {
        this.undercoverWord = undercoverWord;
    }
}

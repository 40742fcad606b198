/*
 * Fetches application-wide settings from CommonApiService and stores them in static state rather
 * than in a view. getSensitiveWords feeds the server's sensitive and separate word lists into
 * WordFilter inside a map step, then records the update time. configBindMobile and
 * configTrackPointSwitch each copy a single flag into YzUserManager. None of the three methods
 * calls getView, so they can run with no view attached, and each call starts its own request.
 */
package com.yz.live.basicres.presenter;

import android.text.TextUtils;

import com.yz.baselib.utils.sensitivewdfilter.WordFilter;
import com.yz.live.basicres.BasePresenter;
import com.yz.live.basicres.BaseView;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.contract.CommonContract;
import com.yz.live.basicres.entity.BindPhoneResponseBean;
import com.yz.live.basicres.entity.SensitiveWordsBean;
import com.yz.live.basicres.entity.TackPointSwitchResponseBean;
import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.observer.ToastObserver;
import com.yz.live.basicres.net.transformer.RemoteTransformer;

import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApplicationConfigPresenterImpl extends BasePresenter<BaseView> implements CommonContract.ApplicationConfigPresenter {

    @Override
    public void getSensitiveWords() {
        ServiceFactory.getDefaultService(CommonApiService.class)
                .getSensitiveWords()
                .map(ApplicationConfigPresenterImpl::applySensitiveWords)
                .compose(new RemoteTransformer<>())
                .subscribe(new ToastObserver<SensitiveWordsBean>() {
                    @Override
                    public void onData(SensitiveWordsBean sensitiveWordsBean) throws Exception {
                        // A null bean leaves WordFilter.wordUpdateTime at its previous value,
                        // while any words added in the map step above stay in place.
                        if(null == sensitiveWordsBean)
                            return;
                        WordFilter.wordUpdateTime = sensitiveWordsBean.getWordUpdateTime();
                    }
                });
    }

    /**
     * 配置是否绑定手机账号
     */
    @Override
    public void configBindMobile(){
        ServiceFactory.getDefaultService(CommonApiService.class)
                .levelShouldBindPhone()
                .compose(new RemoteTransformer<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new ToastObserver<BindPhoneResponseBean>() {
                    @Override
                    public void onData(BindPhoneResponseBean response) throws Exception {
                        YzUserManager.setBindMobile(response.getBindMobile());
                    }
                });
    }

    /**
     * 配置是否发送购买打点信息
     */
    @Override
    public void configTrackPointSwitch() {
        ServiceFactory.getDefaultService(CommonApiService.class)
                .tackPointSwitch()
                .compose(new RemoteTransformer<>())
                .subscribeOn(Schedulers.io())
                .subscribe(new ToastObserver<TackPointSwitchResponseBean>() {
                    @Override
                    public void onData(TackPointSwitchResponseBean response) throws Exception {
                        YzUserManager.setTrackPointSwitch(response.getIsUploadBuy());
                    }
                });
    }

    /**
     * 应用敏感词
     */
    public static BaseResponse<SensitiveWordsBean> applySensitiveWords(BaseResponse<SensitiveWordsBean> response) throws Exception {
        // The method is public and static so it can serve as a method reference in the map above.
        // It returns the same response object, so the stream carries it on unchanged. When data is
        // null, WordFilter is not touched at all.
        if(null != response.data) {
            /* 敏感词 */
            SensitiveWordsBean sensitiveWordsBean = (SensitiveWordsBean) response.data;
            List<SensitiveWordsBean.WordsBean> wordsBeans = sensitiveWordsBean.getWordsBeans();
            if(null != wordsBeans && !wordsBeans.isEmpty()){
                // The HashSet collapses duplicates. For example, entries "abc", "abc" and "" yield
                // the single word "abc", because the empty content is skipped below.
                Set<String> sensitiveWords = new HashSet<>();
                for (SensitiveWordsBean.WordsBean word : wordsBeans) {
                    if(TextUtils.isEmpty(word.getWordContent()))
                        continue;
                    sensitiveWords.add(word.getWordContent());
                }
                WordFilter.addWords(sensitiveWords);
            }
            /* 过滤词 */
            List<SensitiveWordsBean.WordsBean> separateWords = ((SensitiveWordsBean) response.data).getSeparateWords();
            if(null != separateWords && !separateWords.isEmpty()){
                Set<String> skipWords = new HashSet<>();
                for (SensitiveWordsBean.WordsBean word : separateWords) {
                    skipWords.add(word.getWordContent());
                }
                // Separate words go to addSkipChars rather than addWords, so they are handed to
                // WordFilter as a distinct set.
                WordFilter.addSkipChars(skipWords);
            }
        }
        return response;
    }
}

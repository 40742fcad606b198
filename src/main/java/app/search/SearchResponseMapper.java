/*
 * Used as a map step in a reactive stream: it passes each search response through the presenter's
 * header step, then hands the same object downstream.
 */
package app.search;

import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.recommendcp.presenter.SearchPresenterImpl;

import io.reactivex.functions.Function;

/**
 * 将响应交给 SearchPresenterImpl 处理后原样返回
 */
public final class SearchResponseMapper implements Function {
    /**
     * The mapper holds no state, so one shared instance serves every stream.
     */
    public static final SearchResponseMapper INSTANCE = new SearchResponseMapper();

    private SearchResponseMapper() {
    }

    @Override
    public final Object apply(Object object) throws Exception {
        // The cast throws ClassCastException when the item is not a BaseResponse, and that error
        // stops the stream.
        BaseResponse baseResponse = (BaseResponse)object;
        SearchPresenterImpl.addGuessLikeHeader(baseResponse);
        return baseResponse;
    }
}

/*
 * Applies the io/main-thread schedulers first and the error check second. Because observeOn comes
 * before the check, the response mapping and error checks run on the main thread.
 */
package com.yz.live.basicres.net.transformer;

import com.yz.live.basicres.net.BaseResponse;
import com.yz.live.basicres.net.Optional;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

public class RemoteTransformer<Z extends BaseResponse.ErrorResponse> implements ObservableTransformer<BaseResponse<Z>, Optional<Z>> {
    @Override
    public ObservableSource<Optional<Z>> apply(@NonNull Observable<BaseResponse<Z>> upstream) {
        return upstream.compose(new SchedulerTransformer<BaseResponse<Z>>())
                .compose(new CheckErrorCheckerTransformer<Z>());
    }
}

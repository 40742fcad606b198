package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban (not served): hears how an asynchronous compression goes.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

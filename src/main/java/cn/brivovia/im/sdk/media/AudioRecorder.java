/*
 * Records microphone audio into a new AAC file, doing all MediaRecorder work on its own
 * HandlerThread and reporting results to an AudioRecordCallback on the main thread. The public
 * calls startRecord, completeRecord and handleEndRecord only queue messages to RecordHandler, so
 * start, stop and end handling run one at a time on the recorder thread. The atomic isRecording
 * and cancelRecord flags are shared between threads, and onHandleEndRecord uses them with the
 * file's state to report cancel, failure or success. Reaching maxLength stops the recording and
 * reports its length through onRecordReachedMaxTime instead of onRecordSuccess.
 */
package cn.brivovia.im.sdk.media;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.FileUtils;
import com.yz.baselib.utils.PathUtils;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecorder {
    public static final String TAG = "AudioRecorder";
    public long startTime;
    public long endTime;
    /**
     * Passed to setMaxDuration only when a recording starts, so setMaxLength affects the next
     * recording, not the current one.
     */
    public int maxLength = 120 * 1000; // 最大的录音时长，毫秒
    public HandlerThread handlerThread;
    public RecordHandler mHandler;
    public Handler mEventHandler;
    public MediaRecorder mMediaRecorder;
    public AudioRecordCallback cb;
    public java.io.File filePath;
    /**
     * Set true only after start succeeds and cleared when a recording ends; read from more than
     * one thread, hence atomic.
     */
    public AtomicBoolean isRecording = new AtomicBoolean(false);
    /**
     * When true, end handling reports a cancel no matter whether stopping succeeded.
     */
    public AtomicBoolean cancelRecord = new AtomicBoolean(false);

    /**
     * Starts the recorder thread at once; cb is used later without a null check, so it must be
     * non-null.
     */
    public AudioRecorder(AudioRecordCallback cb) {
        this.mEventHandler = new Handler(Looper.getMainLooper());
        this.cb = cb;
        handlerThread = new HandlerThread("audio_recorder");
        handlerThread.start();
        mHandler = new RecordHandler(handlerThread.getLooper());
    }

    /**
     * Maps codes to callbacks: 1 fail, 2 ready, 3 start, 5 cancel; any other code posts a runnable
     * that does nothing.
     */
    private void callBackRecordState(int type) {
        mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1:
                        cb.onRecordFail();
                        break;
                    case 2:
                        cb.onRecordReady();
                        break;
                    case 3:
                        cb.onRecordStart(filePath);
                        break;
                    case 5:
                        cb.onRecordCancel();
                        break;
                }
            }
        });
    }

    /**
     * The caller has already cleared isRecording, so no success or fail callback follows this one.
     */
    private void handleReachedMaxRecordTime() {
        // Called on the recorder thread; only the callback runs on the main thread.
        final int audioLength = onStopRecord();
        mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                cb.onRecordReachedMaxTime(audioLength);
            }
        });
    }

    /**
     * Clears cancelRecord so onHandleEndRecord takes the failure branch and sends code 1 rather
     * than a cancel.
     */
    private void onStartFailed() {
        onStopRecord();
        cancelRecord.set(false);
        onHandleEndRecord(false, 0);
    }

    /**
     * Does nothing when not recording, so a completion that arrives after a max-time stop or a
     * failed start is ignored.
     */
    private void onCompleteRecord(final boolean needCancel) {
        if (isRecording.get()) {
            cancelRecord.set(needCancel);
            onHandleEndRecord(true, onStopRecord());
        }
    }

    /**
     * Cancel is checked first, then failure, then the file must exist and be non-empty; for
     * example, success true with a zero-length file still reports failure.
     */
    private void onHandleEndRecord(boolean success, int audioLength) {
        if (cancelRecord.get()) {
            callBackRecordState(5);
        } else if (!success) {
            callBackRecordState(1);
        } else if (filePath == null || !filePath.exists() || filePath.length() <= 0) {
            callBackRecordState(1);
        } else {
            mEventHandler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onRecordSuccess(filePath, (long) audioLength);
                }
            });
        }
        isRecording.set(false);
    }

    /**
     * The setters run in the order MediaRecorder requires: source, format, encoder, output, then
     * prepare and start.
     */
    private void onStartRecord() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            // A random UUID name gives each recording its own file.
            filePath = new java.io.File(PathUtils.getAudioPath() + File.separator + UUID.randomUUID().toString() + ".aac");
            if (FileUtils.createOrExistsFile(filePath)) {
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mMediaRecorder.setOutputFile(filePath.getAbsolutePath());
                mMediaRecorder.setMaxDuration(maxLength);
                mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        // Stops at once and queues an end message with success false, which is
                        // reported as a failure unless cancelRecord is set.
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN) {
                            handleEndRecord(false, onStopRecord());
                        } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            // The flag is cleared and the recorder stopped on the recorder
                            // thread, while the callback runs on the main thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // getAndSet lets only one path end the recording; if
                                    // completeRecord ran first, the flag is already false and
                                    // nothing happens here.
                                    if (isRecording.getAndSet(false)) {
                                        handleReachedMaxRecordTime();
                                    }
                                }
                            });
                        }
                    }
                });

                mMediaRecorder.prepare();
                mMediaRecorder.start();
                // The flags are set only after start returns, and the length is measured from
                // startTime.
                isRecording.set(true);
                cancelRecord.set(false);
                callBackRecordState(3);
                startTime = System.currentTimeMillis();
            } else {
                onStartFailed();
            }
        } catch (Exception e) {
            // Any exception from setup, prepare or start ends in onStartFailed, which reports code
            // 1.
            e.printStackTrace();
            onStartFailed();
        }

    }

    public void completeRecord(final boolean cancel) {
        Message msg = mHandler.obtainMessage(RecordHandler.MSG_COMPLETE);
        // The flag is boxed into obj and cast back to Boolean by RecordHandler.
        msg.obj = cancel;
        msg.sendToTarget();
    }

    /**
     * Pending start or complete messages are dropped before the stop is posted; quitSafely still
     * runs messages already due, including this stop, and no end callback is sent.
     */
    public void destroyAudioRecorder() {
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onStopRecord();
                    isRecording.set(false);
                }
            });
        }
        if (this.handlerThread != null) {
            this.handlerThread.getLooper().quitSafely();
        }
    }

    public void handleEndRecord(boolean success, int audioLength) {
        Message msg = mHandler.obtainMessage(RecordHandler.MSG_RECORD_END);
        // Boxed success flag; arg1 carries the length in whole seconds.
        msg.obj = success;
        msg.arg1 = audioLength;
        msg.sendToTarget();
    }

    public boolean isRecording() {
        return isRecording.get();
    }

    /**
     * Returns 0 without touching the timestamps when no recorder exists; clearing the listeners
     * first stops further info callbacks from this recorder.
     */
    public int onStopRecord() {
        if (mMediaRecorder == null) {
            return 0;
        }
        mMediaRecorder.setOnErrorListener(null);
        mMediaRecorder.setOnInfoListener(null);
        mMediaRecorder.setPreviewDisplay(null);

        endTime = System.currentTimeMillis();
        try {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
        } catch (Exception e) {
            // A failed stop is only logged, and the finally block still releases and drops the
            // recorder so the next start builds a new one.
            e.printStackTrace();
        } finally {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        // Whole seconds truncated: a 2900 ms recording gives 2.
        return (int) ((endTime - startTime) / 1000);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void startRecord() {
        // Removing queued starts means several quick calls lead to a single start.
        mHandler.removeMessages(RecordHandler.MSG_RECORD_START);
        Message msg = mHandler.obtainMessage(RecordHandler.MSG_RECORD_START);
        msg.sendToTarget();
    }

    /**
     * Runs on the recorder thread; each message code calls one private step.
     */
    public class RecordHandler extends Handler {
        static final int MSG_COMPLETE = 2;
        static final int MSG_RECORD_END = 3;
        static final int MSG_RECORD_START = 1;

        public RecordHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            boolean cancel;
            int audioLength;
            switch (msg.what) {
                case MSG_RECORD_START:
                    onStartRecord();
                    return;
                case MSG_COMPLETE:
                    cancel = (Boolean) msg.obj;
                    onCompleteRecord(cancel);
                    return;
                case MSG_RECORD_END:
                    // Here obj is the success flag set by handleEndRecord and is passed as
                    // onHandleEndRecord's first argument.
                    cancel = (Boolean) msg.obj;
                    audioLength = msg.arg1;
                    onHandleEndRecord(cancel, audioLength);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Every method is called on the main thread; the length passed to onRecordReachedMaxTime and
     * onRecordSuccess is in seconds.
     */
    public interface AudioRecordCallback {
        void onRecordCancel();

        void onRecordFail();

        void onRecordReachedMaxTime(int i);

        void onRecordReady();

        void onRecordStart(File file);

        void onRecordSuccess(File file, long j);
    }
}

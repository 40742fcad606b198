/*
 * Syncs a downloaded gift catalogue into the local greenDAO tables, then downloads each gift's
 * svga animation and audio file into the app cache. It also records the ids of gifts whose files
 * are on disk in YzUserManager. downloadGiftsWithCallback runs a single RxJava chain in this
 * order: update the DB, fire the callback, build download jobs, drop jobs whose files already
 * exist, delete outdated files, download each remaining svga/audio pair in parallel, then merge
 * the successful ids. The static downloading flag and the two URL-to-id maps are shared state for
 * one run. They are cleared at its start and end, and downloadGiftObservable reads the maps to
 * name saved files.
 */
package com.yz.live.basicres.service;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.yz.live.basicres.YzUserManager;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.entity.GiftListResponse;
import com.yz.live.basicres.entity.db.GiftBean;
import com.yz.live.basicres.entity.db.GiftCategoryBean;
import com.yz.live.basicres.greendao.GiftBeanDao;
import com.yz.live.basicres.greendao.GreenDaoManager;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.function.RetryFunction;
import com.yz.live.basicres.utils.GiftUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.AbstractDao;

import retrofit2.Response;

public class GiftHelper {

    public static final String TAG = "GiftHelper";

    // 下载中的 url 与礼物 id 的对应关系
    public static Map<String, String> purityUrlIds = new ConcurrentHashMap<>();
    /**
     * Maps each audio URL being downloaded to its gift id, just as purityUrlIds does for svga
     * URLs. Entries are added just before a gift's downloads start. Because a URL is the key, two
     * gifts sharing a URL end up mapped to whichever was put last.
     */
    public static Map<String, String> audioUrlIds = new ConcurrentHashMap<>();

    /**
     * Set to true when a run starts and back to false in both terminal consumers. A call made
     * while it is true returns without doing anything.
     */
    public static boolean downloading;

    /**
     * Invoked on the io thread once the DB update is done, before any file download starts.
     */
    public interface CallBack {
        void call();
    }

    /**
     * One download job: a gift id with at most one svga URL and one audio URL. Only GiftHelper
     * creates instances, through buildGiftInfos.
     */
    public static class GiftInfo {
        public String audioUrl;  //音频url
        public String giftId;  //礼物ID
        public String purityUrl; //纯净版url

        private GiftInfo() {
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getPurityUrl() {
            return purityUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setPurityUrl(String purityUrl) {
            this.purityUrl = purityUrl;
        }
    }

    /**
     * 下载礼物文件
     *
     * @param giftData 礼物数据
     */
    public static void downloadGifts(GiftListResponse giftData) {
        // Same run as downloadGiftsWithCallback, but with no callback after the DB update.
        downloadGiftsWithCallback(giftData, null);
    }

    /**
     * 下载礼物文件
     *
     * @param giftData  礼物数据
     * @param callBack 更新数据回调
     */
    public static void downloadGiftsWithCallback(GiftListResponse giftData, CallBack callBack) {
        if (giftData == null) {
            return;
        }
        // A run already in progress wins. Otherwise, any URL mappings left from an earlier run are
        // cleared before the new run registers its own.
        if (downloading) {
            return;
        } else {
            if (!purityUrlIds.isEmpty()) {
                purityUrlIds.clear();
            }
            if (!audioUrlIds.isEmpty()) {
                audioUrlIds.clear();
            }
        }
        // Set before subscribing, so a second call made before the chain finishes is ignored.
        downloading = true;
        // The whole chain is subscribed on Schedulers.io() (see subscribeOn below). DB work and
        // downloads therefore run off the main thread, and only the final consumers run on the
        // main thread.
        Observable.just(giftData).flatMap(new Function<GiftListResponse, ObservableSource<GiftInfo>>() {
                    @Override
                    public ObservableSource<GiftInfo> apply(final GiftListResponse giftData) throws Exception {
                        LogUtils.d(TAG + " 测试线程  开始执行=" + Thread.currentThread().getName());
                        AbstractDao<GiftCategoryBean, Long> giftCategoryDao = GreenDaoManager.getInstance().getGiftCategoryBeanDao();
                        AbstractDao<GiftBean, Long> giftBeanDao = GreenDaoManager.getInstance().getGiftBeanDao();
                        List<GiftCategoryBean> giftCategoryList = giftCategoryDao.loadAll();
                        LogUtils.e("dev 取出来的礼物数量" + (giftCategoryList == null ? null : giftCategoryList.size()));
                        //------------删除已废弃的礼物分类以及礼物----------
                        if (giftCategoryList != null && giftCategoryList.size() > 0) {
                            // Removes every stored category whose id is missing from the server's
                            // id list, together with all gifts in it. iterator.remove keeps
                            // giftCategoryList consistent with the DB.
                            List<Long> networkCategoryIds = giftData.getCategoryIdList();
                            Iterator<GiftCategoryBean> iterator = giftCategoryList.iterator();
                            while (iterator.hasNext()) {
                                GiftCategoryBean next = iterator.next();
                                if (!networkCategoryIds.contains(next.getCategoryId())) {
                                    // 删除
                                    giftBeanDao.queryBuilder().where(GiftBeanDao.Properties.categoryId.eq(next.getCategoryId())).buildDelete().executeDeleteWithoutDetachingEntities();
                                    giftCategoryDao.delete(next);
                                    iterator.remove();
                                }
                            }
                        }
                        //------------更新礼物分类以及礼物---------------
                        List<GiftCategoryBean> giftCategoryBeans = giftData.getCategoryList();
                        // For each server category that has a gift list, all stored gifts of that
                        // category are deleted and the server's gifts are reinserted. Each
                        // reinserted gift gets the category id, the response's update time and its
                        // list index as sort. A category with a null gift list keeps its old
                        // stored gifts.
                        if (giftCategoryBeans != null) {
                            for (GiftCategoryBean categoryBean : giftCategoryBeans) {
                                if (categoryBean.getDatas() == null) {
                                    continue;
                                }
                                giftBeanDao.queryBuilder().where(GiftBeanDao.Properties.categoryId.eq(categoryBean.getCategoryId())).buildDelete().executeDeleteWithoutDetachingEntities();
                                for (int i = 0; i < categoryBean.getDatas().size(); i++) {
                                    categoryBean.getDatas().get(i).setCategoryId(categoryBean.getCategoryId());
                                    categoryBean.getDatas().get(i).setLastUpdateTime(giftData.getLastUpdateTime());
                                    categoryBean.getDatas().get(i).setSort(i);
                                    giftBeanDao.insertOrReplace(categoryBean.getDatas().get(i));
                                }
                            }
                            // Category rows are upserted in one transaction after their gifts are
                            // written.
                            giftCategoryDao.insertOrReplaceInTx(giftCategoryBeans);
                        }
                        // 已经获取最新的存储到DB中的礼物列表
                        List<GiftCategoryBean> giftCategoryListAfterUpdated = giftCategoryDao.loadAll();
                        // 重新排列
                        for (int i = 0; i < giftData.getCategoryIdList().size(); i++) {
                            // A category's sort becomes its index in the server id list. For
                            // example, with ids [7, 3], category 7 gets sort 0 and category 3 gets
                            // sort 1.
                            for (GiftCategoryBean categoryBean : giftCategoryListAfterUpdated) {
                                if (categoryBean.getCategoryId() == giftData.getCategoryIdList().get(i).longValue()) {
                                    categoryBean.setSort(i);
                                }
                            }
                        }
                        // Writes the recomputed sort values back in one transaction.
                        giftCategoryDao.updateInTx(giftCategoryListAfterUpdated);
                        // Detaching clears greenDAO's identity scope, so later loads read fresh
                        // rows instead of cached entity objects.
                        giftBeanDao.detachAll();
                        giftCategoryDao.detachAll();
                        // The update time is stored once the DB is synced, before any download
                        // runs, so a later download failure does not roll it back.
                        YzUserManager.setGiftUpdateTime(giftData.getLastUpdateTime());
                        if (callBack != null) {
                            callBack.call();
                        }
                        // ----- 根据礼物分类变更情况，更新礼物------
                        List<GiftInfo> giftList = buildGiftInfos(giftData.getCategoryList());
                        // Returning an error routes to the error consumer, which resets
                        // downloading and the maps; nothing is downloaded.
                        if (giftList == null || giftList.isEmpty()) {
                            return Observable.error(new RuntimeException("没有要下载的任务"));
                        }
                        // Downloads are written under giftDir, so the run stops with an error if
                        // that directory cannot be created.
                        if (!FileUtils.createOrExistsDir(GiftHelper.giftDir())) {
                            return Observable.error(new FileNotFoundException("创建目录失败"));
                        }
                        // Removes from giftList each job whose svga file already exists under its
                        // exact current name. If every svga is already present, no job is left and
                        // the run ends with an error.
                        removeStaleSvgaFiles(giftList);
                        if (giftList.isEmpty()) {
                            return Observable.error(new RuntimeException("没有要下载的任务"));
                        }
                        // Does not remove jobs. It clears the audio URL of any job whose audio
                        // file already exists, so only that half of the job is skipped.
                        removeStaleAudioFiles(giftList);
                        return Observable.fromIterable(giftList);
                    }
                }).flatMap(new Function<GiftInfo, ObservableSource<String[]>>() {

                    @Override
                    public ObservableSource<String[]> apply(GiftInfo giftInfo) throws Exception {
                        // Registers the URLs before downloading, because the download mapper looks
                        // up the gift id by URL to build the file name.
                        final String giftId = giftInfo.getGiftId();
                        String purityUrl = giftInfo.getPurityUrl();
                        String audioUrl = giftInfo.getAudioUrl();
                        if (!TextUtils.isEmpty(purityUrl)) {
                            purityUrlIds.put(purityUrl, giftId);
                        }
                        if (!TextUtils.isEmpty(audioUrl)) {
                            audioUrlIds.put(audioUrl, giftId);
                        }
                        LogUtils.d(TAG + " 测试线程  开始下载=" + Thread.currentThread().getName());
                        // Each gift's pair of downloads is subscribed on io. zip waits for both
                        // and emits one pair. Each side yields the gift id on success and ""
                        // otherwise, so zip gets exactly one value from each side.
                        return Observable.just(new String[]{purityUrl, audioUrl}).observeOn(Schedulers.io()).flatMap(new Function<String[], ObservableSource<String[]>>() {
                            @Override
                            public ObservableSource<String[]> apply(String[] strings) throws Exception {
                                return Observable.zip(
                                        downloadGiftObservable(strings[0], false),
                                        downloadGiftObservable(strings[1], true),
                                        new BiFunction<String, String, String[]>() {
                                            @Override
                                            public String[] apply(String purity, String audio) throws Exception {
                                                LogUtils.d(TAG + " 测试线程  zip=" + Thread.currentThread().getName());
                                                // The pair order is fixed: index 0 is the svga
                                                // result and index 1 is the audio result. The mapper
                                                // below relies on this order.
                                                return new String[]{purity, audio};
                                            }
                                        });
                            }
                        });
                    }
                })
                .toList()
                .toObservable()
                .map(new Function<List<String[]>, List<String[]>>() {
                    // toList waits until every gift's pair has been emitted, so this mapper runs
                    // once per run with all the results.
                    @Override
                    public List<String[]> apply(List<String[]> s) throws Exception {
                        LogUtils.d(TAG + " 测试线程  下载好=" + Thread.currentThread().getName());
                        // 下载成功的文件的礼物ID
                        List<String> purityIds = new ArrayList<>();
                        // Collects the ids whose svga file was written; "" marks a failed or
                        // skipped download.
                        for (String[] a : s) {
                            String id = a[0];
                            if (!TextUtils.isEmpty(id)) {
                                purityIds.add(id);
                            }
                        }
                        // 取出所有已下载的礼物ID
                        List<String> savedIds = YzUserManager.getGiftSuccessIds();
                        // Merges new ids into the stored list without duplicates, or replaces it
                        // outright when it is null or empty. For example, stored [5] plus new [5,
                        // 8] is saved as [5, 8].
                        if (savedIds != null && !savedIds.isEmpty()) {
                            for (String id : purityIds) {
                                if (!savedIds.contains(id)) {
                                    savedIds.add(id);
                                }
                            }
                            YzUserManager.setGiftSuccessIds(savedIds);
                        } else {
                            YzUserManager.setGiftSuccessIds(purityIds);
                        }
                        // 下载成功的音频文件
                        List<String> audioIds = new ArrayList<>();
                        // Same collection as above, using index 1 of each pair for audio.
                        for (String[] a : s) {
                            String id = a[1];
                            if (!TextUtils.isEmpty(id)) {
                                audioIds.add(id);
                            }
                        }
                        // 取出所有已下载音频的礼物ID
                        List<String> audioIds2 = YzUserManager.getGiftSuccessAudioIds();
                        // Same merge rule as for svga ids, applied to the stored audio id list.
                        if (audioIds2 != null && !audioIds2.isEmpty()) {
                            for (String id : audioIds) {
                                if (!audioIds2.contains(id)) {
                                    audioIds2.add(id);
                                }
                            }
                            YzUserManager.setGiftSuccessAudioIds(audioIds2);
                        } else {
                            YzUserManager.setGiftSuccessAudioIds(audioIds);
                        }
                        LogUtils.d(TAG + " downloadGift success");
                        return s;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String[]>>() {
            // Runs on the main thread after a successful run and resets the shared state so the
            // next call can start.
            @Override
            public void accept(List<String[]> s) throws Exception {
                LogUtils.d(TAG + " 测试线程  成功结束=" + Thread.currentThread().getName());
                downloading = false;
                purityUrlIds.clear();
                audioUrlIds.clear();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error in the chain ends here, including the "nothing to download" and
                // directory errors. The reset matches the success path, so the flag never stays
                // set.
                downloading = false;
                purityUrlIds.clear();
                audioUrlIds.clear();
                LogUtils.d(TAG + " 测试线程  失败结束=" + Thread.currentThread().getName());
            }
        });
    }

    /**
     * 获取下载路径
     *
     * @param categoryList 礼物列表
     * @return 下载列表
     */
    public static List<GiftInfo> buildGiftInfos(List<GiftCategoryBean> categoryList) {
        // categoryList must be non-null; categories with null getDatas are skipped. Gifts with no
        // purity URL are skipped, and effect URLs take precedence over attach URLs.
        List<GiftInfo> giftList = new ArrayList<>();
        for (GiftCategoryBean category : categoryList) {
            if (category.getDatas() == null) {
                continue;
            }
            for (GiftBean gift : category.getDatas()) {
                if (!TextUtils.isEmpty(gift.getEffectPurityUrl()) || !TextUtils.isEmpty(gift.getAttachPurityUrl())) {
                    String giftId = String.valueOf(gift.getId());
                    GiftInfo info = new GiftInfo();
                    info.setGiftId(giftId);
                    // The effect purity URL is preferred and the attach one is the fallback. The
                    // audio URL is chosen the same way but independently, so a job can pair an
                    // effect svga with an attach audio.
                    info.setPurityUrl(TextUtils.isEmpty(gift.getEffectPurityUrl()) ? gift.getAttachPurityUrl() : gift.getEffectPurityUrl());
                    info.setAudioUrl(TextUtils.isEmpty(gift.getEffectAudioUrl()) ? gift.getAttachAudioUrl() : gift.getEffectAudioUrl());
                    giftList.add(info);
                    // 如果是豪车，还得下载车队
                    if (giftId.equals(GiftUtils.SuperGift.LUXURY_CAR.getId())) {
                        // The luxury car gift yields a second job under the CAR_TEAM id that
                        // always uses the attach URLs. If the attach purity URL is empty, that
                        // job's svga download returns "".
                        GiftInfo info2 = new GiftInfo();
                        info2.setGiftId(GiftUtils.SuperGift.CAR_TEAM.getId());
                        info2.setPurityUrl(gift.getAttachPurityUrl());
                        info2.setAudioUrl(gift.getAttachAudioUrl());
                        giftList.add(info2);
                    }
                }
            }

        }
        return giftList;
    }

    /**
     * 构建礼物文件格式(基础名称)
     */
    public static String buildFileBaseName(String giftId, String url) {
        // Builds a base name of the form "<giftId>-<MD5 hex of url>", so a changed URL for the
        // same gift yields a different name with the same id prefix.
        return giftId + "-" + EncryptUtils.encryptMD5ToString(url);
    }

    /**
     * 移除过时的svga礼物文件
     */
    public static void removeStaleSvgaFiles(List<GiftInfo> needDownloadGift) {
        String giftDir = GiftHelper.giftDir();
        if (!FileUtils.createOrExistsDir(giftDir)) {
            return;
        }
        // 取出所有已下载的礼物ID
        List<String> savedIds = YzUserManager.getGiftSuccessIds();
        // The sizes before any change are kept so the lists are saved back only if entries were
        // removed.
        int savedCount = savedIds == null ? 0 : savedIds.size();
        // 取出所有已下载的音频ID
        List<String> audioIds = YzUserManager.getGiftSuccessAudioIds();
        int audioCount = audioIds == null ? 0 : audioIds.size();
        File dir = new File(giftDir);
        File[] files = dir.listFiles();
        loop:
        for (File file : files) {
            // Only .svga files are considered. The audio subdirectory also sits inside giftDir,
            // but the isFile check skips it.
            if (file.isFile() && file.getName().endsWith(".svga")) {
                // The regex escapes the dot, so only the literal ".svga" text is removed from the
                // name.
                String baseName = file.getName().replaceAll("\\.svga", "");
                Iterator<GiftInfo> iterator = needDownloadGift.iterator();
                while (iterator.hasNext()) {
                    GiftInfo gift = iterator.next();
                    // An exact name match means the file is current. The job is removed from the
                    // download list and the scan moves to the next file.
                    if (buildFileBaseName(gift.getGiftId(), gift.getPurityUrl()).equals(baseName)) {
                        iterator.remove();
                        continue loop;
                    }
                    // The prefix before the first "-" is the gift id. If it equals this job's id
                    // but the full name differed, the URL changed. For example, "12-AAA.svga"
                    // against gift 12 whose URL now hashes to BBB is deleted, and gift 12 stays
                    // queued for re-download.
                    String savedId = baseName.split("-")[0];
                    if (!savedId.equals(gift.getGiftId())) {
                        continue;
                    }
                    FileUtils.delete(file);
                    // 删除音频文件
                    String audioPath = GiftHelper.audioDir();
                    // The gift's old audio is removed together with its outdated svga, so both
                    // files are fetched again.
                    boolean exist = FileUtils.createOrExistsDir(audioPath);
                    if (exist) {
                        File[] audioFiles = new File(audioPath).listFiles();
                        if (audioFiles != null && audioFiles.length > 0) {
                            for (File audioFile : audioFiles) {
                                String audioFileName = audioFile.getName();
                                String[] splits = audioFileName.split("-");
                                if (splits.length > 0) {
                                    String audioId = splits[0];
                                    if (gift.getGiftId().equals(audioId)) {
                                        // Only the first audio file whose prefix matches is
                                        // deleted, and its id leaves the audio list.
                                        FileUtils.delete(audioFile);
                                        if (audioIds != null && audioIds.contains(gift.getGiftId()))
                                            audioIds.remove(gift.getGiftId());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Dropping the id from the saved list marks this gift as no longer downloaded
                    // until the new file succeeds.
                    if (savedIds != null && savedIds.contains(savedId)) {
                        savedIds.remove(savedId);
                    }
                    // Once the file has been handled for its gift, the other jobs are not checked
                    // against it. Files whose prefix matches no job are left untouched.
                    break;
                }
            }
        }
        // 如果有数据变更，才保存
        int afterComparedCount = savedIds == null ? 0 : savedIds.size();
        // Entries are only ever removed here, so a smaller size means a change that must be saved.
        if (savedCount > afterComparedCount) {
            YzUserManager.setGiftSuccessIds(savedIds);
        }
        int afterComparedCount1 = audioIds == null ? 0 : audioIds.size();
        if (audioCount > afterComparedCount1) {
            YzUserManager.setGiftSuccessAudioIds(audioIds);
        }
    }

    /**
     * 移除过时的音频礼物文件
     */
    public static void removeStaleAudioFiles(List<GiftInfo> needDownloadGift) {
        String giftDir = GiftHelper.audioDir();
        if (!FileUtils.createOrExistsDir(giftDir)) {
            return;
        }
        // 取出所有已下载音频的礼物ID
        List<String> savedIds = YzUserManager.getGiftSuccessAudioIds();
        int savedCount = savedIds == null ? 0 : savedIds.size();
        File dir = new File(giftDir);
        File[] files = dir.listFiles();
        loop:
        for (File file : files) {
            if (file.isFile()) {
                String audioNameFull = file.getName();
                // The extension is cut at the last dot, and a file with no dot is skipped.
                int dotIndex = audioNameFull.lastIndexOf(".");
                if (dotIndex == -1) {
                    continue;
                }
                String audioName = audioNameFull.substring(0, dotIndex);
                for (GiftInfo gift : needDownloadGift) {
                    // An exact match means this audio is current. Clearing the URL makes
                    // downloadGiftObservable return "" for it, while the job itself stays because
                    // its svga still needs downloading.
                    if (buildFileBaseName(gift.getGiftId(), gift.getAudioUrl()).equals(audioName)) {
                        gift.setAudioUrl(null);
                        continue loop;
                    }
                    // The same gift id with a different URL hash is an outdated audio file, so it
                    // is deleted and its id is dropped from the saved audio list.
                    if (!audioName.split("-")[0].equals(gift.getGiftId())) {
                        continue;
                    }
                    FileUtils.delete(file);
                    if (savedIds != null && savedIds.contains(gift.getGiftId())) {
                        savedIds.remove(gift.getGiftId());
                    }
                    break;
                }
            }
        }
        // 如果有数据变更，才保存
        int afterComparedCount = savedIds == null ? 0 : savedIds.size();
        // As for svga, the list is saved only when at least one id was removed.
        if (savedCount > afterComparedCount) {
            YzUserManager.setGiftSuccessAudioIds(savedIds);
        }
    }

    /**
     * 获取数据目录路径
     */
    public static String audioDir() {
        // The audio directory is nested inside the gift directory: <cacheDir>/gift/audio.
        return GiftHelper.giftDir() + File.separator + "audio";
    }

    /**
     * 获取数据目录路径
     */
    public static String giftDir() {
        // Files live in the app cache directory, under a "gift" subfolder.
        return Utils.getApp().getCacheDir().getAbsolutePath() + File.separator + "gift";
    }

    /**
     * 获取svga文件的完全路径
     */
    public static String svgaFilePath(String giftId, String purityUrl) {
        // Its name matches the one removeStaleSvgaFiles compares against:
        // <giftDir>/<id>-<md5>.svga.
        return giftDir() + File.separator + buildFileBaseName(giftId, purityUrl) + ".svga";
    }

    /**
     * 获取音频文件的完全路径
     */
    public static String audioFilePath(String giftId, String audioUrl) {
        String format;
        // 获取最后一个 . 的索引
        int index = audioUrl.lastIndexOf(".");
        if (index != -1) {
            format = audioUrl.substring(index, audioUrl.length()); // 带.的格式
        } else {
            format = ".mp3";
        }
        return audioDir() + File.separator + buildFileBaseName(giftId, audioUrl) + format;
    }

    /**
     * 下载礼物
     *
     * @param url 下载地址
     * @return 可监听对象
     */
    public static Observable<String> downloadGiftObservable(final String url, final boolean isAudio) {
        // An empty URL issues no request and emits "", so the zip caller still gets one value for
        // that side.
        if (TextUtils.isEmpty(url)) {
            return Observable.just("");
        }
        return ServiceFactory.getDefaultService(CommonApiService.class).download(url).map(new Function<Response<ResponseBody>, String>() {
            @Override
            public String apply(Response<ResponseBody> response) throws Exception {
                LogUtils.d(TAG + " 测试线程  getGiftObservable=" + Thread.currentThread().getName());
                // The id is looked up by the URL that was requested, which is the key stored in
                // the map.
                ResponseBody body = response.body();
                if (!TextUtils.isEmpty(url) && body != null) {
                    String giftId;
                    // The id comes from the map filled just before this download. The URL used
                    // here is the one requested, and it is the same key that was stored.
                    if (isAudio) {
                        giftId = audioUrlIds.get(url);
                    } else {
                        giftId = purityUrlIds.get(url);
                    }
                    String saveDir;
                    if (isAudio) {
                        saveDir = audioFilePath(giftId, url);
                    } else {
                        saveDir = GiftHelper.svgaFilePath(giftId, url);
                    }
                    // The gift id is returned only when the file was created and the whole body
                    // stream was written; any other outcome returns "".
                    if (FileUtils.createOrExistsFile(saveDir) && FileIOUtils.writeFileFromIS(saveDir, body.byteStream())) {
                        return giftId;
                    }
                }
                return "";
            }
        }).retryWhen(new RetryFunction(1)).onErrorReturn(new Function<Throwable, String>() {
            // After the retry given by RetryFunction(1), any remaining error becomes "". One
            // failed file therefore never fails the zip or the whole run.
            @Override
            public String apply(Throwable throwable) throws Exception {
                return "";
            }
        });
    }
}

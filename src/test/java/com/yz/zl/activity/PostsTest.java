/*
 * Robolectric tests drive the screens for her own posts, the post feed, publishing and the picture
 * preview against the in-process store, with posts taking the place of server data. Each test logs
 * in with Session, seeds Store.posts through post(), then opens a screen, taps views and checks
 * both what the views show and what the store now holds. Replies arrive asynchronously, so
 * assertions on fresh data poll through until() rather than reading once. The static Store is
 * shared by the app's requests and the test thread, so the posts are cleared under the store's
 * monitor.
 */
package com.yz.zl.activity;

import static com.yz.zl.Taps.toastText;
import static com.yz.zl.Taps.until;
import static com.yz.zl.activity.ProfileScreens.photo;
import static com.yz.zl.activity.ProfileScreens.pick;
import static com.yz.zl.activity.ProfileScreens.tapText;
import static com.yz.zl.activity.WalletTest.follow;
import static com.yz.zl.activity.WalletTest.item;
import static com.yz.zl.activity.WalletTest.tap;
import static com.yz.zl.activity.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.altaro.dsvre.AppRunner;
import com.altaro.dsvre.Session;
import com.yz.zl.MainAct;
import com.yz.zl.R;
import com.yz.zl.fragment.DynamicFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Rec;
import server.Store;

/**
 * Her own posts (list, detail with like and comment, delete), the post feed and publishing.
 */
@RunWith(AppRunner.class)
public class PostsTest {

    @Before
    @After
    public void noStoredSession() {
        // Runs both before and after each test, so no login from one test leaks into the next. The
        // work is delegated to WalletTest so every suite clears sessions the same way.
        new WalletTest().noStoredSession();
    }

    static Rec post(Rec author, String content) {
        // Builds a text post (type 1) with an empty, mutable pics list, so a test can later turn
        // it into a picture post by setting type 2 and adding to that list.
        Rec post = Rec.of("id", Store.get().nextId(), "uid", author.l("id"), "type", 1, "content", content,
                "pics", new ArrayList<>(), "createTime", Store.now(), "timeStamp", System.currentTimeMillis());
        // Appending to Store.posts is what makes the post visible to the next list or feed
        // request. The returned record is the same object the store holds, so later puts on it
        // change the stored post.
        Store.get().posts.add(post);
        return post;
    }

    /** The text of that view in the list's row, if the row is laid out. */
    static String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet.
        // Returning null then lets an until() condition such as "1".equals(rowText(...)) stay
        // false and poll again instead of throwing.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : text(row.itemView.findViewById(id));
    }

    @Test
    public void herPostsOpenWithLikesAndCommentsAndCanBeDeleted() throws Exception {
        Rec me = Session.logIn(2);
        Rec older = post(me, "第一条动态");
        Rec newer = post(me, "周末去海边");
        MainAct main = WalletTest.meTab();
        tap(WalletTest.find(main, "我的动态"));
        MyDynamicAct mine = follow(main, MyDynamicAct.class).get();
        RecyclerView list = mine.findViewById(R.id.rv_dynamic);
        // The post added second is listed first, so the list is newest first.
        assertEquals("周末去海边", text(item(list, 0).findViewById(R.id.tv_content)));

        tap(item(list, 0).findViewById(R.id.cl_parent));
        DynamicDetailAct detail = follow(mine, DynamicDetailAct.class).get();
        // The detail screen fills its views after its request returns, so the test waits for the
        // like view to exist and show 0 before tapping it.
        until(() -> detail.praiseCountView != null && "0".equals(text(detail.praiseCountView)));
        tap(detail.praiseLayout);
        until(() -> "1".equals(text(detail.praiseCountView)));
        // A like is stored as "userId:postId", so this key proves the like was recorded for this
        // user on this post.
        assertTrue(Store.get().praises.contains(me.l("id") + ":" + newer.l("id")));
        tap(detail.findViewById(R.id.tv_send_comment));
        // Sending with an empty field only shows a toast, and nothing reaches the store.
        assertEquals("评论内容不能为空哦！", toastText());
        detail.etEnterComment.setText("谢谢大家");
        tap(detail.findViewById(R.id.tv_send_comment));
        until(() -> "评论成功，请耐心等待审核".equals(toastText()));
        // The new comment is taken as the last entry of Store.comments.
        assertEquals("谢谢大家", Store.get().comments.get(Store.get().comments.size() - 1).s("content"));
        // her list takes the new like count
        assertEquals("1", text(item(list, 0).findViewById(R.id.tv_praise_count)));

        // Deletes the newer post at row 0. The older one must then move up to row 0.
        tap(item(list, 0).findViewById(R.id.iv_delete_dynamic));
        until(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(Store.get().posts.contains(newer));
        assertTrue(Store.get().posts.contains(older));
        assertEquals("第一条动态", text(item(list, 0).findViewById(R.id.tv_content)));
    }

    @Test
    public void theFeedTakesLikesAndAPublishedPostWithAPicture() throws Exception {
        Rec me = Session.logIn(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Rec her = Store.get().createUser(Rec.of("sex", 2, "nickname", "小美"));
        Rec hers = post(her, "今天天气真好");
        // no screen of the app opens the feed (see the README)
        DynamicAct feedScreen = Robolectric.buildActivity(DynamicAct.class).setup().get();
        // The feed is the fragment placed in fl_container of DynamicAct; the test reaches its
        // views and refresh layout through it.
        DynamicFragment feed = (DynamicFragment) feedScreen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("今天天气真好", text(item(feed.rvDynamic, 0).findViewById(R.id.tv_content)));
        tap(item(feed.rvDynamic, 0).findViewById(R.id.ll_praise));
        // Polls with rowText because the row may be rebound after the like, and the holder can be
        // missing for a moment.
        until(() -> "1".equals(rowText(feed.rvDynamic, 0, R.id.tv_praise_count)));
        assertTrue(Store.get().praises.contains(me.l("id") + ":" + hers.l("id")));

        tap(feedScreen.findViewById(R.id.iv_publish_dynamic));
        PublishDynamicAct publish = follow(feedScreen, PublishDynamicAct.class).get();
        tap(publish.findViewById(R.id.tv_commit));
        assertEquals("内容不能为空", toastText());
        publish.etContent.setText("第一次来这里");
        tap(publish.findViewById(R.id.iv_add_pic));
        // The add-picture button opens a bottom sheet; the tap goes to its dialog's window and
        // picks the album choice before a photo is supplied.
        tapText(publish.bottomSheet.getDialog().getWindow().getDecorView(), "相册");
        pick(photo("beach.jpg"));
        tap(publish.findViewById(R.id.tv_commit));
        // Publishing finishes the screen once the post has been sent, so the test waits for that
        // before reading the store.
        until(publish::isFinishing);
        assertEquals("发布成功", toastText());
        Rec mine = Store.get().posts.get(Store.get().posts.size() - 1);
        assertEquals("第一次来这里", mine.s("content"));
        Rec picture = (Rec) mine.list("pics").get(0);
        // Files are kept in the store under "/" plus the object path. The picture's sourceUrl
        // found there means the upload really landed.
        assertTrue(Store.get().files.containsKey("/" + picture.s("sourceUrl")));

        // pulled to refresh, the feed shows it first
        feed.refreshLayout.autoRefresh();
        until(() -> "第一次来这里".equals(rowText(feed.rvDynamic, 0, R.id.tv_content)));
    }

    @Test
    public void picturesUploadedTogetherReportTheirOwnSizes() throws Exception {
        // A CopyOnWriteArrayList, because onSuccess may run on an upload thread while until()
        // reads the list on the test thread.
        java.util.List<com.yz.baselib.net.oss.entity.UploadPicBean> uploaded = new java.util.concurrent.CopyOnWriteArrayList<>();
        new com.yz.baselib.net.oss.OssService(new com.yz.baselib.net.oss.OssService.picResultCallback() {
            @Override
            public void onSuccess(com.alibaba.sdk.android.oss.model.PutObjectResult result, String path, String objectKey,
                                  java.util.List<com.yz.baselib.net.oss.entity.UploadPicBean> pics) {
                // One file was sent, so the test waits for exactly one entry.
                uploaded.addAll(pics);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onProgress(float progress) {
            }
        }, RuntimeEnvironment.getApplication()).multiPutFiles(java.util.Arrays.asList(photo("sea.jpg").getPath()),
                com.yz.baselib.net.oss.OssService.POSTBAR_PATH);
        until(() -> uploaded.size() == 1);
        // The reported size has to be that file's own, 64 by 48, and not a value shared with other
        // pictures of the same batch.
        assertEquals(64, uploaded.get(0).getWidth());
        assertEquals(48, uploaded.get(0).getHeight());
    }

    @Test
    public void theChoiceSheetOfThePublishScreenOutlivesARotation() throws Exception {
        Session.logIn(1);
        org.robolectric.android.controller.ActivityController<PublishDynamicAct> publish =
                Robolectric.buildActivity(PublishDynamicAct.class).setup();
        // Opens the picture choice sheet. The screen is then recreated as on a rotation, and the
        // main looper is drained so the restored sheet gets shown.
        tap(publish.get().findViewById(R.id.iv_add_pic));
        publish.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Recreating with the sheet restored must leave a working screen that is not finishing.
        assertFalse(publish.get().isFinishing());
    }

    @Test
    public void aPictureOfAPostOpensInThePreview() throws Exception {
        Rec me = Session.logIn(2);
        Rec withPicture = post(me, "看海");
        // The picture comes from the store's catalog path under the address in the oss.url system
        // property, so the preview loads a real image.
        String url = System.getProperty("oss.url") + "catalog/red.png";
        withPicture.put("type", 2);
        withPicture.list("pics").add(Rec.of("id", Store.get().nextId(), "dynamicId", withPicture.l("id"),
                "sourceUrl", url, "thumUrl", url, "coverUrl", "", "width", 64, "height", 64));
        MainAct main = WalletTest.meTab();
        tap(WalletTest.find(main, "我的动态"));
        MyDynamicAct mine = follow(main, MyDynamicAct.class).get();
        tap(item(mine.findViewById(R.id.rv_dynamic), 0).findViewById(R.id.cl_parent));
        DynamicDetailAct detail = follow(mine, DynamicDetailAct.class).get();
        // The grid fills once the detail request returns; one child for the one picture.
        until(() -> detail.nineGridView != null && detail.nineGridView.getChildCount() == 1);
        tap(detail.nineGridView.getChildAt(0));
        com.yz.zl.widget.previewlibrary.GPreviewActivity preview =
                follow(detail, com.yz.zl.widget.previewlibrary.GPreviewActivity.class).get();
        // The preview's first fragment puts the photo in as the first child of its root view.
        android.widget.ImageView photo = (android.widget.ImageView) ((android.view.ViewGroup)
                preview.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        // the picture itself (64 px wide), not the 24 px failure image
        until(() -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64);
    }

    @Test
    public void thePulledFeedEmptiesOnceItsLastPostIsGone() throws Exception {
        Session.logIn(1);
        Rec her = Store.get().createUser(Rec.of("sex", 2, "nickname", "小美"));
        post(her, "明天去爬山");
        DynamicAct feedScreen = Robolectric.buildActivity(DynamicAct.class).setup().get();
        DynamicFragment feed = (DynamicFragment) feedScreen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("明天去爬山", text(item(feed.rvDynamic, 0).findViewById(R.id.tv_content)));

        // every post deleted (hers the last), then the feed is pulled to refresh
        synchronized (Store.get()) {
            // Cleared while holding the store's monitor, the same lock Payments takes, so no
            // request handler sees the list half changed.
            Store.get().posts.clear();
        }
        feed.refreshLayout.autoRefresh();
        // After the pull, the adapter's own data must be empty and keep no stale rows from before.
        until(() -> feed.adapter.getData().isEmpty());
    }
}

/*
 * Full-screen dialog that pages through image paths or URLs passed in its arguments, with a row of
 * dots marking the current page. handleArguments must fill images and currentIndex before initView
 * builds the pager and the dots. Existing local files load straight from disk; every other
 * non-empty string loads as a remote URL at a scaled size. Long-pressing a remote image opens a
 * save sheet that asks for storage permission, downloads the image, writes it into the pictures
 * directory and runs a media scan. A tap, or a long press on a local file, closes the dialog.
 */
package com.yz.live.basicres.widget;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yanzhenjie.album.app.gallery.PreviewAdapter;
import com.yanzhenjie.mediascanner.MediaScanner;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yz.baselib.base.GlideApp;
import com.yz.live.basiclib.widget.ItemBottomSheet;
import com.yz.live.basicres.BaseDialogFragmentV2;
import com.yz.live.basicres.apiservice.CommonApiService;
import com.yz.live.basicres.net.factory.ServiceFactory;
import com.yz.live.basicres.net.transformer.LifeCycleTransformer;
import com.yz.live.basicres.net.transformer.SchedulerTransformer;
import com.yz.live.basicres.utils.DynamicUtils;
import com.yz.live.basicres.utils.PathUtils;
import com.yz.live.yequ.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class PreviewImageDialog extends BaseDialogFragmentV2 {

    /**
     * Bundle keys written by newInstance and read back by handleArguments.
     */
    public static final String extraImages = "extra_images";
    public static final String extraIndex = "extra_index";

    public ArrayList<String> images;
    public int currentIndex;

    public ViewPager viewPager;
    public LinearLayout indicatorContainer;

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getStyle() {
        return R.style.CommonPreviewImageDialogStyle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_preview_image;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean shouldUseTransparentBackground() {
        return false;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Falls back to the first page when no index was passed.
        currentIndex = arguments.getInt(extraIndex, 0);
        images = arguments.getStringArrayList(extraImages);
    }

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        indicatorContainer = view.findViewById(R.id.ll_point);
        // A tap on the pager background closes the dialog; taps on items close it through the
        // adapter's item listener below.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Keeps the highlighted dot in step with swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateIndicator(position);
            }
        });

        PreviewAdapter<String> previewAdapter = new PreviewAdapter<String>(getContext(), images) {
            @Override
            public void loadPreview(ImageView imageView, String o, int i) {
                // A null or empty entry shows the bundled default drawable instead of loading
                // anything.
                if (TextUtils.isEmpty(o)) {
                    GlideApp.with(imageView).load(R.drawable.recommend_ic_room_default).dontAnimate().into(imageView);
                    return;
                }
                File file = new File(o);
                // Only an existing regular file loads from disk. Any other string, including a
                // path to a missing file, is treated as a URL.
                if (file.exists() && file.isFile()) {
                    Point point = DynamicUtils.getScaledPointForFile(file);
                    // Decodes at the size computed for the file rather than at the image's full
                    // size.
                    GlideApp.with(imageView).load(file)
                            .override(point.x, point.y)
                            .dontAnimate()
                            .into(imageView);
                } else {
                    Point point = DynamicUtils.getScaledPointForUrl(o);
                    GlideApp.with(imageView).load(o)
                            .override(point.x, point.y)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .dontAnimate()
                            .into(imageView);
                }

            }
        };
        previewAdapter.setItemClickListener(v -> dismissAllowingStateLoss());
        previewAdapter.setItemLongClickListener(v -> {
            if (viewPager == null) {
                return;
            }
            String url = images.get(viewPager.getCurrentItem());
            // A local file has nothing to save, so a long press just closes the dialog; a remote
            // URL opens the save sheet.
            if (FileUtils.isFileExists(url)) {
                dismissAllowingStateLoss();
            } else {
                showSaveOptions(url);
            }
        });
        viewPager.setAdapter(previewAdapter);
        viewPager.setCurrentItem(currentIndex);

        // The dots are built after the pager, with currentIndex already highlighted, so the
        // starting page is correct even if no page-change event fires.
        addIndicatorDots(images.size(), currentIndex);
    }

    private void updateIndicator(int position) {
        // Highlights the dot whose index equals the page position and resets all the others.
        for (int i = 0, n = indicatorContainer.getChildCount(); i < n; i++) {
            View view = indicatorContainer.getChildAt(i);
            view.setBackgroundResource(i == position ? R.drawable.common_shape_indicator_selected : R.drawable.common_shape_indicator_normal);
        }
    }

    private void requestSavePermission(final String url) {
        // Only a grant starts the download; no action is registered for a denial.
        AndPermission.with(this).runtime().permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        downloadAndSave(url);
                    }
                }).start();
    }

    @SuppressLint("CheckResult")
    private void downloadAndSave(String url) {
        // Downloads the URL, maps the response to a saved file path, applies the shared scheduler
        // and lifecycle transformers, then scans the file and shows a toast.
        ServiceFactory.getDefaultService(CommonApiService.class)
                .download(url)
                .map(new Function<Response<ResponseBody>, String>() {
                    @Override
                    public String apply(Response<ResponseBody> responseBodyResponse) throws Exception {
                        // Takes the suffix from the final request's URL, i.e. after redirects. For
                        // example, ".../p/photo.png" gives ".png". Only the last path segment is
                        // read; without a dot there the suffix is empty.
                        ResponseBody responseBody = responseBodyResponse.body();
                        // Takes the suffix from the final request's URL, after any redirects; for
                        // example, a path ending in photo.png gives .png.
                        String urlPath = responseBodyResponse.raw().request().url().encodedPath();
                        String lastSegment = urlPath.substring(urlPath.lastIndexOf('/') + 1);
                        String suffix = lastSegment.lastIndexOf('.') >= 0 ? lastSegment.substring(lastSegment.lastIndexOf('.')) : "";
                        LogUtils.d("suffix=" + suffix);
                        // The file is named by the current time in milliseconds followed by that
                        // suffix, so it has no extension when the URL had none.
                        String dirPath = PathUtils.getPicturesDirPath();
                        if (FileUtils.createOrExistsDir(dirPath) && responseBody != null) {
                            String filePath = dirPath + File.separator + System.currentTimeMillis() + suffix;
                            // A missing body, a directory that cannot be created or a failed write
                            // all fall through to returning null.
                            if (FileIOUtils.writeFileFromIS(filePath, responseBody.byteStream())) {
                                return filePath;
                            }
                        }
                        return null;
                    }
                })
                .compose(SchedulerTransformer.create())
                .compose(new LifeCycleTransformer<>(this))
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String path) throws Exception {
                        // Scanning the new path makes the saved image visible to other media apps.
                        new MediaScanner(Utils.getApp()).scan(path);
                        ToastUtils.showShort(R.string.common_save_success);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the download, mapping or writing arrives here, where it
                        // is logged and shown as a short toast.
                        LogUtils.e(throwable);
                        ToastUtils.showShort("保存图片失败");
                    }
                });
    }

    @Override
    public void applyWindowParams() {
        super.applyWindowParams();
    }

    public static PreviewImageDialog newInstance(List<String> images, int currentIndex) {
        Bundle args = new Bundle();
        args.putInt(extraIndex, currentIndex);
        // The list must be an ArrayList at runtime, because it is cast rather than copied.
        args.putStringArrayList(extraImages, (ArrayList<String>) images);

        PreviewImageDialog dialog = new PreviewImageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void addIndicatorDots(int imageNum, int currentIndex) {
        // With fewer than two images no dots are added, so a single image shows no indicator.
        if (imageNum < 2) {
            return;
        }
        for (int i = 0; i < imageNum; i++) {
            View point = new View(getContext());
            point.setBackgroundResource(i == currentIndex ? R.drawable.common_shape_indicator_selected : R.drawable.common_shape_indicator_normal);
            // Each dot is 6 dp square, with an 8 dp gap before every dot except the first.
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(6), SizeUtils.dp2px(6));
            pointParams.setMargins(i == 0 ? 0 : SizeUtils.dp2px(8), 0, 0, 0);
            point.setLayoutParams(pointParams);
            indicatorContainer.addView(point);
        }
    }

    private void showSaveOptions(final String url) {
        new ItemBottomSheet.BottomSheetBuilder()
                .addItem("保存图片", new ItemBottomSheet.OnItemClickListener() {
                    @Override
                    public void OnClick(ItemBottomSheet sheet) {
                        // Hides the sheet before the permission prompt and download start.
                        sheet.hideOrDismiss(false);
                        requestSavePermission(url);
                    }
                })
                .build().show(getChildFragmentManager(), "ItemBottomSheet");
    }
}

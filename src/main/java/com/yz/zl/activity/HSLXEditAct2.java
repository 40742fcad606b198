/*
 * Builds the greeting content settings screen for one typeId: it asks the hint presenter for tips
 * and the sample presenter for templates, and turns each template into an item view stacked in
 * llContent. The user picks a time slot through AddDZHHSDialog, which sets the shared field time.
 * On save, that slot is checked against editTimeList and editTime. Beans of types 1, 2 and 3 then
 * have their files uploaded to OSS one bean after another. Finally the beans, position and time go
 * back to the caller as the activity result.
 */
package com.yz.zl.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.net.oss.OssService;
import com.yz.baselib.net.oss.entity.UploadPicBean;
import com.yz.baselib.widget.MLoadingDialog;
import com.yz.zl.R;
import com.yz.zl.bean.DZHHSTimeBean;
import com.yz.zl.bean.HSHintBean;
import com.yz.zl.bean.HSLXEditTempBean;
import com.yz.zl.bean.HSLXSampleBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.HSHintPresenterImpl;
import com.yz.zl.presenter.HSSamplePresenterImpl;
import com.yz.zl.widget.AddDZHHSDialog;
import com.yz.zl.widget.HSLXItemCommon;
import com.yz.zl.widget.HSLXItemImgVideo;
import com.yz.zl.widget.HSLXItemInvite;
import com.yz.zl.widget.HSLXItemTextAudio;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容设置页面
 */
public class HSLXEditAct2 extends BaseActivity implements AppContract.HSSampleView, AppContract.HSHintView {
  @BindView(com.altaro.dsvre.R.id.view_status) public View viewStatus;
  @BindView(R.id.scroll_view) public NestedScrollView scrollView;
  @BindView(R.id.ll_content) public LinearLayout llContent;
  @BindView(R.id.tv_time) public TextView tvTime;
  @BindView(R.id.tv_hint) public TextView tvHint;

  public int type;
  public long typeId;
  public String title;
  /**
   * Index passed in by the caller and sent back unchanged under key_position in finishWithResult;
   * -1 when the extra is missing.
   */
  public int position;
  public int time = 0;//时间段{@link DZHHSTimeBean}，0全天，1早上，2上午，3中午，4下午，5晚上，6深夜
  public int editTime = -1;//当前正在编辑的item的时间段，-1表示新增内容
  /**
   * Can be null when the caller passed none; the new-item branch of hasTimeConflict treats null
   * like an empty list.
   */
  public ArrayList<Integer> editTimeList;//所有item的时间段的集合

  public HSSamplePresenterImpl samplePresenter;
  public HSHintPresenterImpl hintPresenter;

  /**
   * Starts the screen for a result; these extra keys must match the ones read in initVariables.
   * Pass editTime -1 to add new content, or the slot of the item being edited.
   */
  public static void launch(Activity activity, int type, long typeId, String title, int position, ArrayList<Integer> editTimeList, int editTime, int requestCode) {
    Intent intent = new Intent(activity, HSLXEditAct2.class);
    intent.putExtra("key_type", type);
    intent.putExtra("key_type_id", typeId);
    intent.putExtra("key_title", title);
    intent.putExtra("key_position", position);
    intent.putExtra("key_edit_time_list", editTimeList);
    intent.putExtra("key_edit_time", editTime);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override public int getContentViewLayoutID() {
    return R.layout.act_hslx_edit_2;
  }

  @Override public boolean shouldBindEvent() {
    return false;
  }

  @Override public boolean shouldUseBaseToolbar() {
    return true;
  }

  @Override public int getToolbarBackground() {
    return R.color.color_F0F0F0;
  }

  /**
   * title is null when key_title was missing, and string concatenation then puts the word null
   * before the suffix.
   */
  @Override public String getToolbarTitleText() {
    return title + "内容设置";
  }

  @Override public void initImmersionBar() {
    super.initImmersionBar();
    // Styling is skipped once the activity is finishing or while viewStatus is not bound, since
    // the status bar view must exist.
    if (!isFinishing() && viewStatus != null) ImmersionBar.with(this)
        .statusBarView(viewStatus)
        .statusBarDarkFont(true, 0.2f)
        .init();
  }

  @Override public void initVariables() {
    Intent intent = getIntent();
    type = intent.getIntExtra("key_type", 0);
    typeId = intent.getLongExtra("key_type_id", 0);
    title = intent.getStringExtra("key_title");
    position = intent.getIntExtra("key_position", -1);
    editTimeList = intent.getIntegerArrayListExtra("key_edit_time_list");
    editTime = intent.getIntExtra("key_edit_time", -1);
    // When editing, the slot starts as the item's own, so saving without using the picker keeps
    // time equal to editTime and passes the conflict check.
    if (editTime != -1) time = editTime;

    initPresenter();
  }

  @Override public void initViews() {

  }

  private void initPresenter() {
    samplePresenter = new HSSamplePresenterImpl();
    samplePresenter.attachView(this);

    hintPresenter = new HSHintPresenterImpl();
    hintPresenter.attachView(this);
  }

  @Override public void doRequestData() {
    super.doRequestData();
    // Both requests are sent here; their results come back through onGetHSHintSuccess and
    // onGetHSSampleSuccess.
    hintPresenter.getHSHint(2);
    samplePresenter.getHSSample(typeId);
  }

  /**
   * Failure is ignored, so tvHint keeps whatever text it already had.
   */
  @Override public void onHSHintFailure(int code, String message) {

  }

  @Override public void onGetHSHintSuccess(HSHintBean hsHintBean) {
    // The null check covers a reply that arrives after unbind has cleared the views.
    if (null != tvHint) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("提示:\n");
      // Tips are joined under the header line with a newline between them and none after the last,
      // so tips [a, b] show as the header, a and b on three lines.
      for (int i = 0; i < hsHintBean.getTips().size(); i++) {
        stringBuilder.append(hsHintBean.getTips().get(i));
        if (i < hsHintBean.getTips().size() - 1) stringBuilder.append("\n");
      }
      tvHint.setText(stringBuilder.toString());
    }
  }

  /**
   * Failure is ignored and llContent stays empty; saving then returns an empty list if the slot
   * check passes.
   */
  @Override public void onGetHSSampleFailure(int code, String message) {

  }

  @Override public void onGetHSSampleSuccess(List<HSLXSampleBean> list) {
    addSampleItems(list);
  }

  /**
   * The time label and its arrow both open the slot picker; the save button runs saveEdits.
   */
  @OnClick({ R.id.iv_arrow, R.id.tv_time, R.id.tv_save }) public void btnClick(View view) {
    switch (view.getId()) {
      case R.id.tv_time:
      case R.id.iv_arrow:
        showTimePicker();
        break;
      case R.id.tv_save:
        saveEdits();
        break;
    }
  }

  /**
   * Only time and the label change here; conflicts are checked later in saveEdits, not when a slot
   * is picked.
   */
  private void showTimePicker() {
    AddDZHHSDialog dialog = AddDZHHSDialog.newInstance();
    dialog.setOnConfirmClickListener(new AddDZHHSDialog.OnConfirmClickListener() {
      @Override public void onConfirmClick(DZHHSTimeBean timeBean) {
        time = timeBean.getType();
        updateTimeText();
      }
    });
    dialog.show(getSupportFragmentManager(), "AddDZHHSDialog");
  }

  private void updateTimeText() {
    StringBuilder builder = new StringBuilder();
    // Maps the slot codes listed on the time field; any other value leaves the label empty.
    switch (time) {
      case 0:
        builder.append("全天");
        break;
      case 1:
        builder.append("早上");
        break;
      case 2:
        builder.append("上午");
        break;
      case 3:
        builder.append("中午");
        break;
      case 4:
        builder.append("下午");
        break;
      case 5:
        builder.append("晚上");
        break;
      case 6:
        builder.append("深夜");
        break;
    }
    tvTime.setText(builder.toString());
  }

  /**
   * 逐个添加模板内容到页面中
   *
   * @param list 模板数据
   */
  private void addSampleItems(List<HSLXSampleBean> list) {
    // Null or empty lists add nothing. position is the index in the template list, so a skipped
    // type leaves a gap: types [1, 9, 4] give views at positions 0 and 2.
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        HSLXItemCommon itemView = createItemView(list.get(i), i);
        if (itemView != null) llContent.addView(itemView);
      }
    }
  }

  /**
   * 根据类型生成View
   *
   * @param itemBean 模板数据
   * @param position 在所有模板中的位置
   * @return Item View
   */
  private HSLXItemCommon createItemView(HSLXSampleBean itemBean, int position) {
    HSLXItemCommon itemView;
    // Types 2 and 3 share one view class, which receives the type to tell them apart; null for any
    // other type makes addSampleItems skip the template.
    switch (itemBean.getMsgType()) {
      case 1:
        itemView = new HSLXItemTextAudio(this, itemBean, position);
        break;
      case 2:
      case 3:
        itemView = new HSLXItemImgVideo(this, itemBean, position, itemBean.getMsgType());
        break;
      case 4:
        itemView = new HSLXItemInvite(this, itemBean, position);
        break;
      default:
        return null;
    }
    return itemView;
  }

  /**
   * 保存编辑并上传媒体到OSS，然后返回编辑结果
   */
  private void saveEdits() {
    ArrayList<HSLXEditTempBean> editBeans = new ArrayList<>();
    int childCount = llContent.getChildCount();
    List<HSLXEditTempBean> uploadNeededBeans = new ArrayList<>();
    // Walks the item views in display order. editBeans and uploadNeededBeans hold the same bean
    // objects, so upload results written to a bean later also show in editBeans.
    for (int i = 0; i < childCount; i++) {
      View childAt = llContent.getChildAt(i);
      if (childAt != null) {
        if (childAt instanceof HSLXItemCommon) {
          HSLXEditTempBean itemBean = ((HSLXItemCommon) childAt).getItemBean();
          // A null bean from any item ends the save at once, with no message and no result.
          if (itemBean == null) return;
          editBeans.add(itemBean);
          // Types 1, 2 and 3 carry files to upload; type 4 is returned as it is.
          if (itemBean.getMsgType() == 1 || itemBean.getMsgType() == 2 || itemBean.getMsgType() == 3) {
            uploadNeededBeans.add(itemBean);
          }
        }
      }
    }

    //判断是否存在时间段冲突

    if (hasTimeConflict()) {
      ToastUtils.showShort("此类型此时间段已设置过打招呼内容，不可再设置");
    } else {
      // The size check passes only when every child was an item view, and the else belongs to the
      // inner check. With files to upload, the loading dialog shows and the upload chain starts;
      // without them, the result returns at once. If the sizes differ, nothing happens.
      if (editBeans.size() == childCount) if (uploadNeededBeans.size() > 0) {
        MLoadingDialog.showWithMessage(this, "正在保存");
        uploadPendingMedia(editBeans, uploadNeededBeans);
      } else {
        //如果没有媒体需要上传OSS，就直接返回结果
        finishWithResult(editBeans);
      }
    }
  }

  /**
   * 判断时间段是否冲突
   */
  private boolean hasTimeConflict() {
    // Example: for a new item with editTimeList [1, 4], time 4 or 0 conflicts and time 2 does not.
    // When editing the slot-1 item in [1, 4], keeping 1 passes, 4 conflicts, 2 passes, and 0
    // conflicts because another item exists.
    if (editTime == -1) {
      //新增内容
      if (null != editTimeList && editTimeList.size() > 0) {
        //如果选择全天
        if (time == 0) return true;
        //如果已存在全天或选择的当前时段
        if (editTimeList.contains(0) || editTimeList.contains(time)) return true;
      } else {
        //还没有已设置的时间段
        return false;
      }
    } else {
      //编辑原先已存在的内容
      //如果没有修改时段
      if (time == editTime) return false;
      //如果选择之前已存在时段
      if (editTimeList.contains(time)) return true;
      //如果原先已编辑部分只有一个item，且为编辑的item。也就是原先编辑的item自由改动时段，不会产生冲突
      if (editTimeList.size() == 1) return false;

      //如果选择全天
      if (time == 0) return true;
      //如果已存在全天
      if (editTimeList.contains(0)) return true;

    }
    // Reached by a new item whose slot is free with no all-day entry, and by an edit that passes
    // every check above.
    return false;
  }

  /**
   * 有附件内容则上传附件后返回
   *
   * @param editBeans          返回给上页的结果
   * @param uploadNeededBeans  需要上传附件的编辑项
   */
  private void uploadPendingMedia(ArrayList<HSLXEditTempBean> editBeans, List<HSLXEditTempBean> uploadNeededBeans) {
    // Handles one bean per call and calls itself again from the success callback, so uploads run
    // strictly one bean at a time. The queue shrinks by one each round until the else branch
    // returns the result.
    if (uploadNeededBeans.size() > 0) {
      //取出第一个需要上传附件的编辑项
      HSLXEditTempBean editBean = uploadNeededBeans.get(0);
      List<String> mediaList = new ArrayList<>();
      // Type 3 adds two paths, the video and then its cover; the other types add one.
      if (editBean.getMsgType() == 1) {
        //图片
        mediaList.add(editBean.getPicFile().getAbsolutePath());
      } else if (editBean.getMsgType() == 2) {
        //语音
        mediaList.add(editBean.getAudioFile().getAbsolutePath());
      } else if (editBean.getMsgType() == 3) {
        //视频
        mediaList.add(editBean.getVideoFile().getAbsolutePath());
        mediaList.add(editBean.getVideoPicFile().getAbsolutePath());
      }

      if (mediaList.size() > 0) {
        OssService ossService = new OssService(new OssService.picResultCallback() {
          @Override public void onProgress(float Progress) {
          }

          @Override public void onSuccess(PutObjectResult result, String objectKey, String picPath, List<UploadPicBean> uploadList) {
            // Index 0 of uploadList is read for the first path and index 1 for the video cover,
            // the same order the paths were added to mediaList.
            if (editBean.getMsgType() == 1) {
              //图片
              editBean.setPicUrl(uploadList.get(0).getPic());
              editBean.setWidth(uploadList.get(0).getWidth());
              editBean.setHeight(uploadList.get(0).getHeight());
            } else if (editBean.getMsgType() == 2) {
              //语音
              editBean.setAudioUrl(uploadList.get(0).getPic());
            } else if (editBean.getMsgType() == 3) {
              //视频
              editBean.setVideoUrl(uploadList.get(0).getPic());
              editBean.setVideoPicUrl(uploadList.get(1).getPic());
              editBean.setWidth(uploadList.get(0).getWidth());
              editBean.setHeight(uploadList.get(0).getHeight());
            }
            // editBean is the very object stored in editBeans, so the setters above already
            // changed that entry; set puts it back at its own index.
            if (editBeans.contains(editBean)) {
              int index = editBeans.indexOf(editBean);
              editBeans.set(index, editBean);
            }
            //上传成功的项从即将上传列表中移除
            uploadNeededBeans.remove(editBean);
            //继续上传媒体
            uploadPendingMedia(editBeans, uploadNeededBeans);
          }

          // On error the chain stops and nothing is returned. Tapping save again rebuilds both
          // lists from the item views and starts over.
          @Override public void onError() {
            MLoadingDialog.dismiss(HSLXEditAct2.this);
            ToastUtils.showShort("保存出错，请重试");
          }
        }, this);
        ossService.multiPutFiles(mediaList, OssService.MSG_PATH);
      } else {
        //没有要上传的媒体项
        uploadNeededBeans.remove(editBean);
        uploadPendingMedia(editBeans, uploadNeededBeans);
      }
    } else {
      //全部项都已上传完毕
      MLoadingDialog.dismiss(this);
      ToastUtils.showShort("上传成功");
      finishWithResult(editBeans);
    }
  }

  /**
   * 对返回上页传递数据
   *
   * @param editBeans 编辑结果
   */
  private void finishWithResult(ArrayList<HSLXEditTempBean> editBeans) {
    // The bean list goes in as a Serializable ArrayList, so each HSLXEditTempBean must itself be
    // serializable. time is the slot that passed hasTimeConflict.
    Intent intent = new Intent();
    intent.putExtra("key_position", position);
    intent.putExtra("key_bean", editBeans);
    intent.putExtra("key_time", time);
    setResult(RESULT_OK, intent);
    finish();
  }

}

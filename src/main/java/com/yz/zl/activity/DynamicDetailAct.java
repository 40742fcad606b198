/*
 * Shows one dynamic post with its comments. The post is fetched by id through a detail presenter,
 * and on success its fields fill a header view inflated above the comment list, while a bottom bar
 * lets the user write a comment or a reply. Taps on header views, the input and the send button
 * all go into onViewClicked, which dispatches by view id to praise, profile, video or comment
 * actions carried out by the praise and comment presenters. The fields replyId and keyboardVisible
 * are shared between the comment-list tap, the click dispatcher and the keyboard listener that
 * lifts the send bar by the keyboard height.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.KeyBordStateUtil;
import com.yz.baselib.utils.StringUtils;
import com.yz.zl.R;
import com.yz.zl.adapter.CommentAdapter;
import com.yz.zl.bean.CommentBean;
import com.yz.zl.bean.CommentDynamicRequestBean;
import com.yz.zl.bean.DynamicDetailBean;
import com.yz.zl.bean.Illustration;
import com.yz.zl.contract.AppContract;
import com.yz.zl.event.PraiseEvent;
import com.yz.zl.event.RemarksEvent;
import com.yz.zl.presenter.CommentDynamicPresenterImpl;
import com.yz.zl.presenter.DynamicDetailPresenterImpl;
import com.yz.zl.presenter.PraiseDynamicPresenterImpl;
import com.yz.zl.widget.NineGridGlideImageLoader;
import com.yz.zl.widget.ninegrid.NineGridView;
import com.yz.zl.widget.ninegrid.NineGridViewClickAdapter;
import com.yz.zl.widget.previewlibrary.GPreviewBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the view callbacks of three presenters, so results of the detail fetch, the praise
 * toggle and the comment post all come back into this activity.
 */
public class DynamicDetailAct extends BaseActivity implements AppContract.DynamicDetailView, AppContract.PraiseDynamicView, AppContract.CommentDynamicView {

    /**
     * Intent keys written by start and read back in initVariables, where a missing extra becomes
     * 0.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_TYPE = "key_type";
    /**
     * Longest comment allowed by onTextChanged; with 100, a 101st character is cut off as soon as
     * it is entered.
     */
    public int commentMaxLength = 100;
    public DynamicDetailPresenterImpl detailPresenter;
    public PraiseDynamicPresenterImpl praisePresenter;
    public CommentDynamicPresenterImpl commentPresenter;
    public KeyBordStateUtil keyBoardStateUtil;
    /**
     * Mirrors keyBoardStateUtil.recordFullHeight and is kept separately so a value set before
     * initViews creates the util is still applied to it at creation.
     */
    public boolean keyboardListening;

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.rv_comment)
    public RecyclerView rvComment;
    @BindView(R.id.et_enter_comment)
    public EditText etEnterComment;
    @BindView(R.id.tv_send_comment)
    public TextView tvSendComment;
    @BindView(R.id.ll_send_comment)
    public LinearLayout llSendComment;

    /**
     * Null until onGetDynamicDetailSuccess; the praise, avatar, video and praise-result paths
     * check it before use.
     */
    public DynamicDetailBean dynamicDetail;
    public int dynamicId;
    public int position;
    /**
     * Passed unchanged into every PraiseEvent this screen posts.
     */
    public int dynamicType;
    public View headerView;
    public CommentAdapter commentAdapter;
    public RoundedImageView avatarView;
    public ImageView badgeView;
    public TextView nicknameView;
    public ImageView certifiedView;
    public TextView ageHeightView;
    public TextView contentView;
    public NineGridView nineGridView;
    public ConstraintLayout videoLayout;
    public RoundedImageView videoCoverView;
    public TextView dateView;
    public LinearLayout praiseLayout;
    public ImageView praiseIconView;
    public TextView praiseCountView;
    public TextView commentCountView;
    public TextView commentTitleView;
    /**
     * Id of the comment being replied to; an empty string means a top-level comment. It is set by
     * a comment tap and cleared by the nickname tap and after a successful post.
     */
    public String replyId;
    public String replyName;

    /**
     * @param dynamicId   动态 id
     * @param position    动态索引
     * @param requestCode 类型
     */
    public static void start(Context activity, int dynamicId, int position, int requestCode) {
        // Uses startActivity, so requestCode only travels as the KEY_TYPE extra and no result
        // comes back.
        Intent intent = new Intent(activity, DynamicDetailAct.class);
        intent.putExtra(KEY_ID, dynamicId);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_TYPE, requestCode);
        activity.startActivity(intent);
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    /**
     * Each presenter attaches this activity as its view; doRequestData and the click handlers call
     * these presenters and depend on their creation here.
     */
    private void initPresenter() {
        detailPresenter = new DynamicDetailPresenterImpl();
        detailPresenter.attachView(this);
        praisePresenter = new PraiseDynamicPresenterImpl();
        praisePresenter.attachView(this);
        commentPresenter = new CommentDynamicPresenterImpl();
        commentPresenter.attachView(this);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_dynamic_detail;
    }

    @Override
    public void doRequestData() {
        super.doRequestData();
        // The answer arrives in onGetDynamicDetailSuccess or onGetDynamicDetailFailure.
        detailPresenter.getDynamicDetail(dynamicId);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skipped while finishing or if the status placeholder was not bound; otherwise the status
        // bar is tinted and keyboard height recording is turned on.
        if (!isFinishing()) {
            if (viewStatus != null) {
                ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2F).init();
                setKeyboardListening(true);
            }
        }
    }

    @Override
    public void initVariables() {
        dynamicId = getIntent().getIntExtra(KEY_ID, 0);
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        dynamicType = getIntent().getIntExtra(KEY_TYPE, 0);
        commentAdapter = new CommentAdapter();
        initPresenter();
    }

    @Override
    public boolean shouldBindEvent() {
        return true;
    }

    @Override
    public void initViews() {
        // Vertical list holding the post header and its comments.
        rvComment.setLayoutManager(new LinearLayoutManager(DynamicDetailAct.this, LinearLayoutManager.VERTICAL, false));
        rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Drops rapid repeated taps.
                if (CheckClickUtils.isFastClick())
                    return;
                // While the keyboard is open and a reply is already being written, tapping a
                // comment hides the keyboard. When the keyboard is closed, the input takes focus.
                if (keyboardVisible) {
                    if (etEnterComment.getHint().toString().contains("回复")) {
                        KeyboardUtils.hideSoftInput(DynamicDetailAct.this);
                    }
                } else {
                    KeyboardUtils.showSoftInput();
                    etEnterComment.requestFocus();
                }
                // Whatever the keyboard branch did, the tapped comment becomes the reply target,
                // and the reply-form hint marks that state for the next tap.
                CommentBean bean = commentAdapter.getData().get(position);
                etEnterComment.setHint("回复 " + bean.getNickName() + "：");
                // The numeric comment id is turned into a string and later sent as replyId in the
                // comment request.
                replyId = bean.getCommentId() + "";
                replyName = bean.getReplayName();
            }
        });
        // Built with false and then overwritten with keyboardListening, so a
        // setKeyboardListening(true) from initImmersionBar that ran before this line still takes
        // effect.
        keyBoardStateUtil = new KeyBordStateUtil(this, false);
        keyBoardStateUtil.recordFullHeight = keyboardListening;
        keyBoardStateUtil.setKeyBordStateListener(keyboardStateListener);
    }

    /**
     * 设置键盘输入事件监听
     */
    public void setKeyboardListening(boolean listening) {
        // The util is null when called before initViews; the flag is still stored so initViews can
        // apply it.
        if (keyBoardStateUtil != null) {
            keyBoardStateUtil.recordFullHeight = listening;
        }
        this.keyboardListening = listening;
    }

    /**
     * Written only by the listener below and read by the click handlers to choose between showing
     * and hiding the keyboard.
     */
    public boolean keyboardVisible = false;
    public KeyBordStateUtil.onKeyBordStateListener keyboardStateListener = new KeyBordStateUtil.onKeyBordStateListener() {
        @Override
        public void onSoftKeyBoardHide() {
            keyboardVisible = false;
            if (llSendComment != null) {
                // The cast assumes the send bar sits in a ConstraintLayout; resetting the margins
                // puts the bar back at the bottom.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) llSendComment.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                llSendComment.setLayoutParams(params);
            }
        }

        @Override
        public void onSoftKeyBoardShow(int keyboardHeight) {
            keyboardVisible = true;
            if (llSendComment != null) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) llSendComment.getLayoutParams();
                // Bottom margin equals the keyboard height, so an 800 px keyboard lifts the send
                // bar by 800 px to stay just above it.
                params.setMargins(0, 0, 0, keyboardHeight);
                llSendComment.setLayoutParams(params);
            }
        }

    };

    @Override
    public void onGetDynamicDetailFailure(int i, String s) {
        if (isFinishing())
            return;
        // The send bar is hidden whenever the post fails to load, so no comment can be sent. Only
        // error code 1010 also shows the empty view; other codes leave the list blank.
        llSendComment.setVisibility(View.GONE);
        if (i == 1010) {
            commentAdapter.setEmptyView(R.layout.layout_common_empty_view);
        }
    }

    @Override
    public void onGetDynamicDetailSuccess(DynamicDetailBean detailBean) {
        // A null result or a finishing activity leaves the screen untouched.
        if (isFinishing() || detailBean == null)
            return;
        this.dynamicDetail = detailBean;
        List<CommentBean> comments = detailBean.getComments();
        // 设置动态评论列表
        if (comments == null || comments.size() == 0) {
            // The header still shows above this empty view because bindDetail enables
            // header-with-empty.
            commentAdapter.setEmptyView(R.layout.layout_common_empty_view);
        } else {
            commentAdapter.setList(comments);
        }
        // Runs after the list is set, so the header is bound on every successful load.
        bindDetail(detailBean);
    }

    private void bindDetail(DynamicDetailBean detailBean) {
        // A fresh header is inflated on every call; rvComment only supplies layout parameters and
        // the adapter attaches the view.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_comment_header, rvComment, false);
        commentAdapter.setHeaderView(headerView);
        // Keeps the post header visible when the comment list is empty.
        commentAdapter.setHeaderWithEmptyEnable(true);
        // Must run before the lines below, since every header field they use is looked up from
        // this new header.
        initHeaderViews();
        // 头像
        GlideApp.with(this)
                .load(detailBean.getAvatar())
                .error(R.color.gray7)
                .placeholder(R.color.gray7)
                .into(avatarView);
        // 勋章标识
        if (!UserManager.isBadgeHidden()) {
            // A null medal becomes an empty string, so Glide shows the transparent error drawable
            // instead of a badge.
            badgeView.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(detailBean.getMedal() == null ? "" : detailBean.getMedal())
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .into(badgeView);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        // 昵称
        nicknameView.setText(detailBean.getNickName());
        // 认证状态
        certifiedView.setImageResource(detailBean.getSex() == 2 ? R.drawable.selector_female_auth_status : R.drawable.selector_male_auth_status);
        certifiedView.setSelected(detailBean.getIdentityAuth() == 2);
        // 年龄身高
        ageHeightView.setText(String.format("%1$s·%2$scm", detailBean.getAge(), detailBean.getHeight()));
        Drawable drawable = getDrawable(detailBean.getSex() == 2 ? R.mipmap.ic_female : R.mipmap.ic_male);
        // A compound drawable needs explicit bounds; 10 dp by 10 dp here.
        drawable.setBounds(0, 0, SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        ageHeightView.setCompoundDrawables(drawable, null, null, null);
        // 点赞数量
        praiseCountView.setText(StringUtils.formatCount(detailBean.getPraiseNum()));
        // hasPraised 1 gives the highlight colour and the filled icon; any other value gives the
        // plain ones.
        praiseCountView.setTextColor(getResources().getColor(detailBean.getHasPraised() == 1 ? R.color.color_FF335B : R.color.color_1E1E1E));
        praiseIconView.setImageResource(detailBean.getHasPraised() == 1 ? R.mipmap.ic_dynamic_praise : R.mipmap.ic_dynamic_un_praise);
        // 评论数量
        commentCountView.setText(StringUtils.formatCount(detailBean.getCommentNum()));
        // The title repeats the comment count after the word 评论 (comments).
        commentTitleView.setText("评论 " + StringUtils.formatCount(detailBean.getCommentNum()));
        // 时间
        dateView.setText(detailBean.getPushTime());
        // 文字内容
        if (TextUtils.isEmpty(detailBean.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(detailBean.getContent());
        }
        // 视频或者照片
        switch (detailBean.getType()) {
            case 1:
                nineGridView.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                break;
            case 2:
                // 照片
                List<Illustration> illustrations = detailBean.getPics();
                if (illustrations == null || illustrations.size() == 0) {
                    nineGridView.setVisibility(View.GONE);
                } else {
                    // The click is overridden to record every thumbnail's screen rectangle and
                    // then open the full-screen preview at the tapped index.
                    NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(this, illustrations) {
                        @Override
                        public void onItemClick(Context context, NineGridView nineGridView, int index, List<Illustration> illustrationList) {
                            super.onItemClick(context, nineGridView, index, illustrationList);
                            // Bounds are filled from index 0 on the header's grid, so every
                            // illustration has a rectangle before the preview starts.
                            computeImageBounds(0, illustrations, headerView);
                            // 查看大图
                            GPreviewBuilder.from(DynamicDetailAct.this)
                                    .setData(illustrationList)
                                    .setCurrentIndex(index)
                                    .setIndicatorType(GPreviewBuilder.IndicatorType.Dot)
                                    .start();
                        }
                    };
                    nineGridView.setVisibility(View.VISIBLE);
                    nineGridView.setImageLoader(new NineGridGlideImageLoader());
                    nineGridView.setAdapter(adapter);
                }
                videoLayout.setVisibility(View.GONE);
                break;
            case 3:
                // 视频
                nineGridView.setVisibility(View.GONE);
                // Only the first entry is used for a video, and its cover URL is shown.
                List<Illustration> videos = detailBean.getPics();
                if (videos == null || videos.size() == 0) {
                    videoLayout.setVisibility(View.GONE);
                } else {
                    videoLayout.setVisibility(View.VISIBLE);
                    GlideApp.with(this)
                            .load(videos.get(0).getCoverUrl())
                            .error(R.mipmap.default_video)
                            .placeholder(R.mipmap.default_video)
                            .into(videoCoverView);
                }
                break;
        }
    }

    /**
     * For each illustration from startPosition on, stores the global visible rectangle of the grid
     * child at the same index. When the container is null or that child is missing, the
     * illustration gets an empty Rect.
     */
    private void computeImageBounds(int startPosition, List<Illustration> illustrations, View containerView) {
        for (int i = startPosition; i < illustrations.size(); i++) {
            Rect bounds = new Rect();
            if (containerView != null) {
                NineGridView nineGridView = containerView.findViewById(R.id.nine_grid);
                ImageView thumbView = (ImageView) nineGridView.getChildAt(i);
                if (thumbView != null)
                    thumbView.getGlobalVisibleRect(bounds);
            }
            illustrations.get(i).setBounds(bounds);
        }
    }

    /**
     * Header views reach this method through bindClickListener; the view id selects the action.
     */
    @OnClick({R.id.et_enter_comment, R.id.tv_send_comment})
    public void onViewClicked(View view) {
        // Drops rapid repeated taps from every source.
        if (CheckClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            // Nickname-area tap: switches the input back to a top-level comment and clears
            // replyId. The keyboard is hidden only if it is open and already in comment mode; if
            // it is closed, it is shown and the input focused.
            case R.id.cl_parent:
                // 发表评论
                if (keyboardVisible) {
                    if (etEnterComment.getHint().toString().contains("发表评论")) {
                        KeyboardUtils.hideSoftInput(DynamicDetailAct.this);
                    }
                } else {
                    KeyboardUtils.showSoftInput();
                    etEnterComment.requestFocus();
                }
                etEnterComment.setHint("发表评论");
                replyId = "";
                break;
            case R.id.ll_praise:
                // 已点赞时取消点赞，否则点赞
                if (dynamicDetail != null) {
                    // Toggle: when already praised (1) the request sends 2, otherwise 1.
                    int praiseStatus = dynamicDetail.getHasPraised() == 1 ? 2 : 1;
                    praisePresenter.praiseDynamic(praiseStatus, dynamicDetail.getId(), position);
                }
                break;
            case R.id.riv_avatar:
                // Opens the author's profile only when the post belongs to someone else.
                if (dynamicDetail != null && dynamicDetail.getUid() != UserManager.getUid()) {
                    UserDetailAct.startByUid(this, dynamicDetail.getUid());
                }
                break;
            case R.id.riv_video_cover:
                // Plays the source URL of the first media entry.
                if (dynamicDetail != null && dynamicDetail.getPics().size() > 0) {
                    AlbumVideoPlayAct.start(this, dynamicDetail.getPics().get(0).getSourceUrl());
                }
                break;
            case R.id.tv_send_comment:
                // Whitespace-only input shows a toast and sends nothing.
                if (TextUtils.isEmpty(etEnterComment.getText().toString().trim())) {
                    ToastUtils.showShort("评论内容不能为空哦！");
                    break;
                }
                if (keyboardVisible) {
                    KeyboardUtils.hideSoftInput(DynamicDetailAct.this);
                }
                // Sends the id from the intent, the current replyId (empty for a top-level
                // comment) and the trimmed text; the input is cleared only in
                // onCommentDynamicSuccess.
                commentPresenter.commentDynamic(new CommentDynamicRequestBean(dynamicId, replyId, etEnterComment.getText().toString().trim()));
                break;
        }
    }

    @Override
    public void onPraiseDynamicSuccess(int praiseStatus, int eventType) {
        // Status 1 adds one praise and any other status removes one, e.g. 10 with status 2 becomes
        // 9. The header is then redrawn from the updated bean, and a PraiseEvent carries the new
        // state to subscribers.
        if (dynamicDetail != null) {
            int praiseNum = dynamicDetail.getPraiseNum();
            praiseNum = praiseStatus == 1 ? (praiseNum + 1) : (praiseNum - 1);
            dynamicDetail.setPraiseNum(praiseNum);
            dynamicDetail.setHasPraised(praiseStatus);
            praiseCountView.setText(StringUtils.formatCount(dynamicDetail.getPraiseNum()));
            praiseCountView.setTextColor(getResources().getColor(dynamicDetail.getHasPraised() == 1 ? R.color.color_FF335B : R.color.color_1E1E1E));
            praiseIconView.setImageResource(dynamicDetail.getHasPraised() == 1 ? R.mipmap.ic_dynamic_praise : R.mipmap.ic_dynamic_un_praise);
            // 发送事件
            EventBus.getDefault().post(new PraiseEvent(dynamicDetail.getId(), eventType, dynamicDetail.getHasPraised(), dynamicDetail.getPraiseNum(), dynamicType));
        }
    }

    /**
     * Failures leave the praise display unchanged.
     */
    @Override
    public void onPraiseDynamicFailure(int i, String s) {
    }

    @Override
    public void onCommentDynamicSuccess() {
        // Resets the input to top-level comment mode. The new comment is not added to the list,
        // and the toast says it awaits review.
        etEnterComment.setText("");
        etEnterComment.setHint("发表评论");
        replyId = "";
        ToastUtils.showShort("评论成功，请耐心等待审核");
    }

    /**
     * Failures keep the typed text and reply target as they were.
     */
    @Override
    public void onCommentDynamicFailure(int i, String s) {
    }

    @Subscribe
    public void onRemarkEvent(RemarksEvent event) {
        if (isFinishing())
            return;
        if (dynamicDetail != null) {
            if ((event.getImId() + "").equals(dynamicDetail.getImId())) {
                dynamicDetail.setNickName(event.getRemark());
                // 更新数据
                if (nicknameView != null) {
                    nicknameView.setText(dynamicDetail.getNickName());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the keyboard listener before the base class tears down.
        if (keyBoardStateUtil != null) {
            keyBoardStateUtil.release();
        }
        super.onDestroy();
    }

    // 限制评论内容字数
    @OnTextChanged(value = R.id.et_enter_comment, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        // Reads the live input text; a longer text is cut to its first commentMaxLength
        // characters. Pasting 105 characters with the cursor at 105 leaves 100 characters and the
        // cursor clamped to 100. The setText call runs this method again, but the length is then
        // within the limit, so it stops.
        Editable editable = etEnterComment.getText();
        if (editable.length() > commentMaxLength) {
            ToastUtils.showShort("超过" + commentMaxLength + "字限制");
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, commentMaxLength);
            etEnterComment.setText(newStr);
            editable = etEnterComment.getText();
            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    /**
     * Caches the subviews of the current header and routes four of them to onViewClicked. The
     * nickname layout is kept only as a local for its click.
     */
    private void initHeaderViews() {
        avatarView = headerView.findViewById(R.id.riv_avatar);
        badgeView = headerView.findViewById(R.id.iv_badge);
        ConstraintLayout layoutNickname = headerView.findViewById(R.id.cl_parent);
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        certifiedView = headerView.findViewById(R.id.iv_certified);
        ageHeightView = headerView.findViewById(R.id.tv_age_and_height);
        contentView = headerView.findViewById(R.id.tv_content);
        nineGridView = headerView.findViewById(R.id.nine_grid);
        videoLayout = headerView.findViewById(R.id.cl_video);
        videoCoverView = headerView.findViewById(R.id.riv_video_cover);
        dateView = headerView.findViewById(R.id.tv_date);
        praiseLayout = headerView.findViewById(R.id.ll_praise);
        praiseIconView = headerView.findViewById(R.id.iv_praise_icon);
        praiseCountView = headerView.findViewById(R.id.tv_praise_count);
        commentCountView = headerView.findViewById(R.id.tv_comment_count);
        commentTitleView = headerView.findViewById(R.id.tv_comment_title);

        bindClickListener(layoutNickname);
        bindClickListener(videoCoverView);
        bindClickListener(praiseLayout);
        bindClickListener(avatarView);
    }

    private void bindClickListener(View view) {
        // Forwards the captured view itself, so onViewClicked switches on that view's id; the
        // fast-click check there is the only debounce.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(view);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(this);
    }
}

/*
 * Multi-choice tag picker launched for a result. start passes a selection type and a
 * comma-separated list of previously chosen labels. setupTags shows a fixed list of eight hobby
 * labels in a TagFlowLayout and preselects the saved ones it finds. The save button returns the
 * current selection joined back into a comma-separated string. Saved entries are matched against
 * the labels by exact text, and the format that collectSelected writes is the same one that
 * parseContent reads.
 */
package com.yz.zl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.zl.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

//编辑用户信息选择接口
public class EditInfoSelectAct extends BaseActivity {

    /**
     * Only type 1 is defined. Any other type shows an empty title but still offers the same hobby
     * options.
     */
    public static final int TYPE_HOBBY = 1;//兴趣爱好

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.tag_info)
    public TagFlowLayout tagInfo;

    public int selectType;

    public String content;

    public TagAdapter<String> tagAdapter;

    public int itemWidth;
    public int itemHeight;
    public int itemMargin;

    public List<String> options;

    /**
     * context must be an Activity, because the cast throws ClassCastException otherwise. The
     * selection comes back to its onActivityResult under requestCode.
     */
    public static void start(Context context,int selectType,String selectedContent,int requestCode){
        Intent intent = new Intent(context,EditInfoSelectAct.class);
        intent.putExtra("key_select_type",selectType);
        intent.putExtra("key_content",selectedContent);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        if(selectType==TYPE_HOBBY){
            return "兴趣爱好";
        }
        return "";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                submitContent();
            }
        });
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // A missing type falls back to 1. A missing content extra leaves content null, and
        // parseContent turns that into an empty list.
        selectType = intent.getIntExtra("key_select_type",1);
        content = intent.getStringExtra("key_content");
    }

    @Override
    public void initViews() {
        setupTags();
    }

    //解析已经保存的内容
    private List<String> parseContent(){
        // Splits on commas only and does not trim entries, so "a, b" yields " b", which matches no
        // option. Null or empty content gives an empty list.
        List<String> data = new ArrayList<>();
        if(!TextUtils.isEmpty(content)){
            String[] split = content.split(",");
            for(int j=0;j<split.length;j++){
                data.add(split[j]);
            }
        }
        return data;
    }

    private void setupTags(){
        // Sizes come from the screen width. On a 1080-pixel-wide screen, width is
        // (int)(1080*0.248)=267, height is (int)(267*0.47311828)=126, and each side margin is
        // (int)(1080*0.029333333)=31.
        itemWidth = (int) (ScreenUtils.getScreenWidth()*0.248f);
        itemHeight = (int) (itemWidth*0.47311828f);
        itemMargin = (int) (ScreenUtils.getScreenWidth()*0.029333333f);
        // The order of this list fixes the positions stored in the selection set, so reordering
        // labels changes which positions a saved string maps to.
        options = new ArrayList<>();
        options.add("电影");
        options.add("美食");
        options.add("旅游");
        options.add("阅读");
        options.add("运动");
        options.add("探险");
        options.add("网游");
        options.add("无");

        tagAdapter = new TagAdapter<String>(options) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                return createItemView(item,tagInfo);
            }
        };

        tagInfo.setAdapter(tagAdapter);
        List<String> savedSelect = parseContent();
        Set<Integer> selectPosSet = new HashSet<>();
        for(String sessionId:savedSelect){
            // indexOf returns the first label with equal text. Saved entries that are not among
            // the options are skipped, and duplicates collapse into one position in the set.
            int index = options.indexOf(sessionId);
            if(index!=-1){
                selectPosSet.add(index);
            }
        }
        // nothing matched: preselect the last option
        if(selectPosSet.size()==0){
            selectPosSet.add(options.size()-1);
        }
        if(tagAdapter!=null){
            tagAdapter.setSelectedList(selectPosSet);
        }
    }

    private View createItemView(String sessionInfo,ViewGroup viewGroup){
        // Inflating with the flow layout as parent, but not attaching, gives the item layout
        // params that can be cast to MarginLayoutParams and resized. The cast assumes the layout's
        // root is a TextView.
        TextView itemView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_hobby_item, viewGroup, false);
        itemView.setText(sessionInfo);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        layoutParams.leftMargin = itemMargin;
        layoutParams.rightMargin = itemMargin;
        return itemView;
    }

    private void submitContent(){
        // Saving with nothing selected returns an empty string rather than null.
        String tags = collectSelected(tagInfo);
        Intent intent = new Intent();
        intent.putExtra("key_select_type",selectType);
        intent.putExtra("key_content",tags);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private String collectSelected(TagFlowLayout tag){
        String tags = "";
        if(tag!=null){
            Set<Integer> selectedList =tag.getSelectedList();
            if(selectedList!=null && selectedList.size()>0){
                Iterator<Integer> iterator = selectedList.iterator();
                StringBuilder sb = new StringBuilder();
                // Labels are appended in whatever order the returned set iterates, each followed
                // by a comma. The last comma is removed afterwards, so positions 0 and 2 give the
                // first and third labels joined by a single comma.
                while(iterator.hasNext()){
                    final Integer index = iterator.next();
                    sb.append(((TagAdapter<String>)tag.getAdapter()).getItem(index));
                    sb.append(",");
                }
                if(sb.length()>0){
                    sb.deleteCharAt(sb.length()-1);
                }
                tags=sb.toString();
            }
        }
        LogUtils.debug("ccc0707","tag = "+tags);
        return tags;
    }


    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_edit_info_select;
    }

    @Override
    public String getToolbarRightText() {
        return "保存";
    }
}

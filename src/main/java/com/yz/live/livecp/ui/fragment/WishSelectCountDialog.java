/*
 * Picker for a required gift count: a two-column grid of six preset counts plus a field for up to
 * four digits. Tapping a preset clears the field, typing in the focused field deselects the grid,
 * and emptying the field selects the first preset again. showWithCount seeds the choice before
 * showing, and Save reports the typed number or, when the field is empty, the selected preset.
 * suppressWatcher mutes the text observer during programmatic setText calls and is lowered only
 * while the field has focus.
 */
package com.yz.live.livecp.ui.fragment;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yz.live.basicres.utils.TextViewTextObservable;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class WishSelectCountDialog extends WishBaseDialog {
    public static final String TAG = "WishSelectCountDialog" ;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.count_et)
    public EditText countEt;

    public OnSaveListener saveListener ;
    public CountAdapter adapter ;
    public List<GiftCountBean> countItems ;
    public int selectedCount ;
    /**
     * Starts true so text changes made before the field first gains focus are ignored.
     */
    public boolean suppressWatcher = true ;

    /**
     * A deletion has an empty source, so this returns true and the filter's empty replacement
     * leaves the deletion as it is.
     */
    private boolean isNonDigitStart(CharSequence source){
        return !Pattern.compile("^[\\d]").matcher(source).find();
    }

    /**
     * Ordered largest first; index 0 is the default selection.
     */
    private List<GiftCountBean> createCountItems(){
        List<GiftCountBean> items = new ArrayList<>();
        items.add(new GiftCountBean(3344,"生生世世")) ;
        items.add(new GiftCountBean(1314,"一生一世")) ;
        items.add(new GiftCountBean(520,"我爱你")) ;
        items.add(new GiftCountBean(66,"六六大顺")) ;
        items.add(new GiftCountBean(10,"十全十美")) ;
        items.add(new GiftCountBean(1,"一心一意")) ;
        return items ;
    }

    /**
     * On the first show countItems is still null, so this only builds the list that init passes to
     * the adapter. On later shows it matches selectedCount: 520 selects index 2 and clears the
     * field. 7 matches nothing, so the grid is deselected and the field shows "7". 0 leaves index
     * 0 selected.
     */
    private void refreshSelection(){
        suppressWatcher = true ;
        if(countItems != null){
            // Clearing focus keeps the observer muted while the field is rewritten below.
            countEt.clearFocus();
            adapter.selectedPos = 0;
            for (int i = 0; i < countItems.size(); i++) {
                if(countItems.get(i).count == selectedCount){
                    adapter.setSelectedPosition(i);
                    countEt.setText("");
                }
            }
            if(adapter.selectedPos == 0){
                if(selectedCount > 0 && selectedCount != countItems.get(0).count){
                   adapter.setSelectedPosition(-1);
                   countEt.setText(String.valueOf(selectedCount));
                }
            }
        }else{
            countItems = createCountItems();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_wish_select_count;
    }

    @Override
    public int getStyleRes() {
        return R.style.left_in_right_out;
    }

    @SuppressLint("CheckResult")
    @Override
    public void init() {
        // Uses the list built by refreshSelection, which showWithCount runs before the dialog is
        // created.
        adapter = new CountAdapter(countItems);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if(!TextUtils.isEmpty(countEt.getText().toString())){
                // The observer is muted before clearing the field, so the clear does not reselect
                // index 0 over the tapped preset.
                suppressWatcher = true ;
                countEt.setText("");
            }
            adapter.setSelectedPosition(position);
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView.setAdapter(adapter);
        // Rejects insertions not starting with a digit and a leading 0, and the length filter caps
        // input at 4 digits, so parseInt gets at most 9999.
        countEt.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            if(isNonDigitStart(source)){
                return "" ;
            } else if(dstart == 0 && source.length() > 0 && source.charAt(0) == '0' ){
                //开头输入0
                return "" ;
            }
            return null ;
        }, new InputFilter.LengthFilter(4)});
        // skip(1) drops the initial text emission. Once unmuted, non-empty text deselects the grid
        // and empty text selects the first preset.
        new TextViewTextObservable(countEt).debounce(0, TimeUnit.MILLISECONDS).skip(1).observeOn(AndroidSchedulers.mainThread()).subscribe(text -> {
            if(suppressWatcher)return ;
            if(!TextUtils.isEmpty(text.toString())){
                adapter.setSelectedPosition(-1);
                suppressWatcher = false ;
            }else{
                adapter.setSelectedPosition(0);
            }
        }) ;
        countEt.setOnFocusChangeListener((v, hasFocus) -> {
            suppressWatcher = !hasFocus ;
        });
    }

    public void setSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * Stores the count and refreshes the selection before showing, so the dialog opens with that
     * count selected or typed.
     */
    public void showWithCount(FragmentManager manager,int count){
        selectedCount = count ;
        refreshSelection();
        super.show(manager,TAG);
    }

    @OnClick({R2.id.wish_tv,R2.id.save_tv})
    public void onViewClicked(View view){
        int viewId = view.getId();
        if(viewId == R.id.wish_tv){
            dismiss();
        } else if(viewId == R.id.save_tv){
            // A typed "25" reports 25. An empty field with index 2 selected reports 520.
            int id = TextUtils.isEmpty(countEt.getText().toString()) ?
                    adapter.getSelectedCount() : Integer.parseInt(countEt.getText().toString());
            if(saveListener != null){
                saveListener.onCountSelect(id);
            }
            dismiss();
        } else {
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    public interface OnSaveListener{
        void onCountSelect(int count) ;
    }

    public class GiftCountBean{
        private int count ;
        private String description ;

        private GiftCountBean(int count, String description) {
            this.count = count;
            this.description = description;
        }
    }

    /**
     * selectedPos -1 means no preset is highlighted; convert marks the stroke view of the matching
     * row as selected.
     */
    public class CountAdapter extends BaseQuickAdapter<GiftCountBean,BaseViewHolder>{
        private int selectedPos ;

        public CountAdapter(List<GiftCountBean> data) {
            super(R.layout.live_item_wish_count, data);
        }

        @Override
        public void convert(BaseViewHolder helper, GiftCountBean item) {
            helper.setText(R.id.tv_count,String.valueOf(item.count))
                    .setText(R.id.tv_des,item.description);
            int position = helper.getAdapterPosition();
            if(selectedPos == position){
                helper.getView(R.id.view_stroke).setSelected(true);
            }else{
                helper.getView(R.id.view_stroke).setSelected(false);
            }
        }

        /**
         * Save calls this only when the field is empty.
         */
        public int getSelectedCount(){
            return getData().get(selectedPos).count ;
        }

        /**
         * Redraws the whole grid so the old and new highlight both update.
         */
        public void setSelectedPosition(int pos){
            selectedPos = pos ;
            notifyDataSetChanged();
        }
    }

}

/*
 * Builds option lists and shows bottom-sheet style pickers from the Android-PickerView library for
 * profile and filter fields. The static helpers return fresh label or code lists.
 * showIntPickerWithTitle pairs a code list with a label list by index, and showStrPicker works on
 * labels alone. The height/weight and birth-date pickers build their own ranges. Each show method
 * builds a new picker, stores it in a field that its own confirm and cancel buttons read, shows
 * it, and reports the choice through one of the nested listener interfaces.
 */
package com.yz.zl.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.baselib.utils.LogUtils;
import com.yz.zl.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 弹框选择
 */
public class PickPopUtils {

    /**
     * Shared object set lazily by getInstance; the constructor is public, so other instances can
     * also exist.
     */
    public static PickPopUtils instance;
    /**
     * Each field holds the most recently built picker of its kind and is overwritten on every show
     * call. The button handlers read the field when tapped, so they act on the latest picker of
     * that kind.
     */
    public OptionsPickerView strPicker,intPicker,weightHeightPicker;
    /**
     * Set by showBirthPicker and read by its confirm and cancel handlers.
     */
    public TimePickerView birthPicker;

    public PickPopUtils() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static PickPopUtils getInstance() {
        if (instance == null) {
            instance = new PickPopUtils();
        }
        return instance;
    }


    /**
     * Returns a new mutable list on each call, so callers may change it without affecting later
     * calls.
     */
    public static List<String> getMaritalStatusOptions() {//婚姻
        List<String> maritalStatus = new ArrayList<>();
        maritalStatus.add("已婚");
        maritalStatus.add("未婚");
        maritalStatus.add("离异");
        maritalStatus.add("保密");
        return maritalStatus;
    }


    /**
     * Fixed age-range labels with an "any" entry first. There is no code list for these here, so
     * they suit showStrPicker.
     */
    public static List<String> getAgeOptions() {//年龄
        List<String> ageList = new ArrayList<>();
        ageList.add("无所谓");
        ageList.add("18-25");
        ageList.add("25-30");
        ageList.add("30-40");
        ageList.add("40以上");
        return ageList;
    }

    public static List<String> getHeightOptions() {//身高
        List<String> heightList = new ArrayList<>();
        heightList.add("无所谓");
        heightList.add("160以下");
        heightList.add("160-170");
        heightList.add("170-180");
        heightList.add("180以上");
        return heightList;
    }

    /**
     * When showAll is true, the "any" entry is put first and every later label moves down one
     * index. Callers that map by position must pass the same flag they used to build the list.
     */
    public static List<String> getSalaryOptions(boolean showAll) {//薪资
        List<String> salaryList = new ArrayList<>();
        if(showAll){
            salaryList.add("无所谓");
        }
        salaryList.add("3k以下");
        salaryList.add("3k-5k");
        salaryList.add("5k-10k");
        salaryList.add("10-20k");
        salaryList.add("20k以上");
        return salaryList;
    }

    public static List<String> getEducationOptions(boolean showAll) {//学历
        List<String> educationList = new ArrayList<>();
        if(showAll){
            educationList.add("无所谓");
        }
        educationList.add("高中及以下");
        educationList.add("大专");
        educationList.add("本科");
        educationList.add("研究生及以上");
        return educationList;
    }

    /**
     * The first entry depends on forMe: "any" when true, otherwise "keep private". The last two
     * entries are always yes and no. The list is the same as the one getHasChildOptions builds for
     * the same flag.
     */
    public static List<String> getChildOptions(boolean forMe) {//是否有孩子
        List<String> optionList = new ArrayList<>();
        if(forMe){
            optionList.add("无所谓");
        }else{
            optionList.add("保密");
        }
        optionList.add("有");
        optionList.add("无");
        return optionList;
    }

    /**
     * Same construction as getChildOptions: with showAll false the list is ["保密", "有", "无"], with
     * true it starts with "无所谓" instead.
     */
    public static List<String> getHasChildOptions(boolean showAll) {//是否有孩子
        List<String> optionList = new ArrayList<>();
        if(showAll){
            optionList.add("无所谓");
        }else{
            optionList.add("保密");
        }
        optionList.add("有");
        optionList.add("无");
        return optionList;
    }


    public static List<String> getGenderOptions() {//性别
        List<String> genderList = new ArrayList<>();
        genderList.add("男");
        genderList.add("女");
        return genderList;
    }


    public static List<String> getPurposeOptions(boolean showAll){//目的
        List<String> purposeList = new ArrayList<>();
        if(showAll){
            purposeList.add("无所谓");
        }
        purposeList.add("聊天交友");
        purposeList.add("恋爱相亲");
        return purposeList;
    }

    /**
     * Which labels follow the optional "any" entry depends on UserManager.getSex(): exactly 1
     * gives three labels, any other value gives two. The list length therefore changes with the
     * stored user state.
     */
    public static List<String> getPersonalityOptions(boolean showAll){//个性
        List<String> personalityList = new ArrayList<>();
        if(showAll){
            personalityList.add("无所谓");
        }
        if(UserManager.getSex() == 1) {
            personalityList.add("沉着稳重");
            personalityList.add("幽默开朗");
            personalityList.add("积极上进");
        }else{
            personalityList.add("温柔体贴");
            personalityList.add("乐观开朗");
        }
        return personalityList;
    }

    /**
     * Codes meant to be paired by index with a label list in showIntPicker. The order 3, 1, 2
     * decides which code each label position reports.
     */
    public static List<Integer> getOrderCodes() {
        List<Integer> orderList = new ArrayList<>();
        orderList.add(3);
        orderList.add(1);
        orderList.add(2);
        return orderList;
    }

    /**
     * Returns the same sequence as getOrderCodes, as a separate new list.
     */
    public static List<Integer> getSortCodes() {
        List<Integer> orderList = new ArrayList<>();
        orderList.add(3);
        orderList.add(1);
        orderList.add(2);
        return orderList;
    }


    public static List<Integer> getTwoCodes() {
        List<Integer> orderList = new ArrayList<>();
        orderList.add(1);
        orderList.add(2);
        return orderList;
    }

    public static List<Integer> getFourCodes() {
        List<Integer> orderList = new ArrayList<>();
        orderList.add(1);
        orderList.add(2);
        orderList.add(3);
        orderList.add(4);
        return orderList;
    }

    public static List<Integer> getHeightValues(){
        List<Integer> heightList = new ArrayList<>();
        // Covers 140 through 230 inclusive, which is 91 entries. The value at index i is 140 + i.
        for(int i = 140; i < 231; i++){
            heightList.add(i);
        }
        return heightList;
    }

    public static List<String> getHeightLabels(){
        List<String> heightList = new ArrayList<>();
        // Uses the same range as getHeightValues, so index i here labels the value at index i
        // there.
        for(int i = 140; i < 231; i++){
            heightList.add(i+"cm");
        }
        return heightList;
    }


    //整形，文案,具体id，文案picker弹窗
    public void showIntPicker(Context context,List<Integer> codeList,List<String> nameList, int defaultCode, CommonIntListener listener) {
        // Passes an empty title, which makes the shared layout hide its title view.
        showIntPickerWithTitle(context,codeList,nameList,defaultCode,"",listener);
    }

    //整形，文案,具体id，文案picker弹窗with title
    public void showIntPickerWithTitle(Context context,final List<Integer> codeList,final List<String> nameList, int defaultCode,final String title, final CommonIntListener listener) {
        // Null lists return silently without showing anything or calling the listener.
        if (codeList == null || nameList == null) {
            return;
        }
        // Both lists are read with the same index when an option is chosen, so empty or unequal
        // lists are refused up front.
        if (codeList.size() <= 0 || nameList.size() <= 0 || codeList.size() != nameList.size()) {
            return;
        }

        int defaultIndex = 0;
        // indexOf boxes defaultCode and matches by equals. Example: codes [3, 1, 2] with
        // defaultCode 1 give index 1. A code that is not in the list leaves index 0, the first
        // option.
        int indexOfDefault = codeList.indexOf(defaultCode);
        if (indexOfDefault != -1) {
            defaultIndex = indexOfDefault;
        }

        intPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (listener != null) {
                    // options1 is the position in the single column. It selects the code and the
                    // label at that same position, so the listener gets a matching pair.
                    listener.onCommonIntClick(codeList.get(options1), nameList.get(options1));
                }
            }
        }).setLayoutRes(R.layout.layout_picker_custom, new CustomListener() {
            @Override
            public void customLayout(View v) {
                Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                Button btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
                TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                // A null or empty title hides the title view, so the layout has no blank gap.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(title);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                //确定按钮的点击事件
                btnSubmit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When isFastTap reports true, the tap is ignored and the picker stays
                        // open.
                        if (CheckClickUtils.isFastTap())
                            return;
                        if (intPicker != null) {
                            // returnData hands the current wheel position to the
                            // OnOptionsSelectListener above, so the listener fires only from this
                            // confirm button. Dismissing follows so the picker closes after
                            // reporting.
                            intPicker.returnData();
                            intPicker.dismiss();//消失
                        }
                    }
                });
                //取消按钮的点击事件
                btnCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CheckClickUtils.isFastTap())
                            return;
                        if (intPicker != null) {
                            // Cancel only closes the picker; the select listener is not called.
                            intPicker.dismiss();//消失
                        }
                    }
                });
            }

        }).setBgColor(context.getResources().getColor(R.color.white))
            .setTitleColor(context.getResources().getColor(R.color.colorTheme))
            .setTitleSize(18)
            .setContentTextSize(18)
            .setTextColorCenter(context.getResources().getColor(R.color.common_color_222222))
            .setTextColorOut(context.getResources().getColor(R.color.color_A7A7A7))
            .setDividerColor(context.getResources().getColor(R.color.common_color_cccccc))
            .setSelectOptions(defaultIndex)                       //设置中间选中项
            .setItemVisibleCount(2)
            .build();

        // The picker gets only the labels; codes are resolved through the selected index in the
        // select callback.
        intPicker.setPicker(nameList);
        intPicker.show();
    }

    public void showStrPickerDefaultTitle(Context context, List<String> nameList, String defaultSelect, CommonStrListener listener) {
        // Same as showStrPicker with an empty title, so the title view is hidden.
        showStrPicker(context, nameList, defaultSelect, "", listener);
    }

    public void showStrPicker(final Context context, final List<String> nameList, String defaultSelect,final String title, final CommonStrListener listener) {
        // A null or empty list returns without showing a picker.
        if (nameList == null) {
            return;
        }
        if (nameList.size() <= 0) {
            return;
        }

        int defaultIndex = 0;
        // An empty or null defaultSelect, or one not in the list, leaves the first option
        // selected. With duplicate labels, indexOf picks the first match.
        if(!TextUtils.isEmpty(defaultSelect)){
            int indexOf = nameList.indexOf(defaultSelect);
            if(indexOf != -1){
                defaultIndex = indexOf;
            }
        }

        strPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                if(listener != null){
                    // Reports the label at the chosen position, not an index.
                    listener.onCommonStrClick(nameList.get(options1));
                }
            }
        }).setLayoutRes(R.layout.layout_picker_custom, new CustomListener() {
            @Override public void customLayout(View v)
            {
                Button btnCancel = (Button)v.findViewById(R.id.btnCancel);
                Button btnSubmit = (Button)v.findViewById(R.id.btnSubmit);
                TextView tvTitle = (TextView)v.findViewById(R.id.tvTitle);
                if(!TextUtils.isEmpty(title)){
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(title);
                }else{
                    tvTitle.setVisibility(View.GONE);
                }
                //确定按钮的点击事件
                btnSubmit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(CheckClickUtils.isFastTap())
                            return;
                        if(strPicker != null){
                            // Triggers the select listener with the current wheel position before
                            // closing.
                            strPicker.returnData();
                            strPicker.dismiss();//消失
                        }
                    }
                });
                //取消按钮的点击事件
                btnCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        if(CheckClickUtils.isFastTap())
                            return;
                        if(strPicker != null){
                            // Closes without reporting a selection.
                            strPicker.dismiss();//消失
                        }
                    }
                });
            }

        }).setBgColor(context.getResources().getColor(R.color.white))
            .setTitleColor(context.getResources().getColor(R.color.colorTheme))
            .setTitleSize(18)
            .setContentTextSize(18)
            .setTextColorCenter(context.getResources().getColor(R.color.common_color_222222))
            .setTextColorOut(context.getResources().getColor(R.color.color_A7A7A7))
            .setDividerColor(context.getResources().getColor(R.color.common_color_cccccc))
            .setSelectOptions(defaultIndex) //设置中间选中项
            .setItemVisibleCount(2)
            .build();

        strPicker.setPicker(nameList);
        strPicker.show();
    }

    //身高体重picker弹窗
    public void showWeightAndHeightPicker(final Context context, int defaultHeightCode, int defaultWeightCode, final WeightAndHeightListener listener) {

        final List<Integer> heightList = new ArrayList<>();
        final List<Integer> weightList = new ArrayList<>();

        final List<String> heightNameList = new ArrayList<>();
        final List<String> weightNameList = new ArrayList<>();

        // 91 heights from 140 to 230 cm. Index i holds 140 + i, and the label has the same number
        // with a "cm" suffix.
        for(int i = 140; i < 231; i++){
            heightList.add(i);
            heightNameList.add(i+"cm");
        }

        // 61 weights from 40 to 100 kg. Index i holds 40 + i.
        for(int i = 40; i < 101; i++){
            weightList.add(i);
            weightNameList.add(i+"kg");
        }

        // Zero or negative means no stored height, so the wheel starts at 160, index 20.
        if(defaultHeightCode <= 0){
            defaultHeightCode = 160;
        }

        // Zero or negative weight starts the wheel at 50 kg, index 10.
        if(defaultWeightCode <= 0){
            defaultWeightCode = 50;
        }

        weightHeightPicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                if(listener != null){
                    // options1 is the height column and option2 the weight column. Both are mapped
                    // back to numeric values, so the listener gets centimetres and kilograms
                    // rather than positions.
                    listener.onWeightAndHeightClick(heightList.get(options1), weightList.get(option2));
                }
            }
        }).setLayoutRes(R.layout.layout_picker_custom, new CustomListener() {
            @Override public void customLayout(View v)
            {
                // This layout code never touches a title view, so this picker shows no title text.
                Button btnCancel = (Button)v.findViewById(R.id.btnCancel);
                Button btnSubmit = (Button)v.findViewById(R.id.btnSubmit);
                //确定按钮的点击事件
                btnSubmit.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(CheckClickUtils.isFastTap())
                            return;
                        if(weightHeightPicker != null){
                            // Sends both column positions to the select listener, then closes the
                            // picker.
                            weightHeightPicker.returnData();
                            weightHeightPicker.dismiss();//消失
                        }
                    }
                });
                //取消按钮的点击事件
                btnCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        if(CheckClickUtils.isFastTap())
                            return;
                        if(weightHeightPicker != null){
                            // Closes without calling the listener.
                            weightHeightPicker.dismiss();//消失
                        }
                    }
                });
            }

        }).setBgColor(context.getResources().getColor(R.color.white))
            .setTitleColor(context.getResources().getColor(R.color.colorTheme))
            .setTitleSize(18)
            .setContentTextSize(18)
            .setTextColorCenter(context.getResources().getColor(R.color.common_color_222222))
            .setTextColorOut(context.getResources().getColor(R.color.color_A7A7A7))
            .setDividerColor(context.getResources().getColor(R.color.common_color_cccccc))
            .setSelectOptions((defaultHeightCode - 140), (defaultWeightCode - 40))
            .setItemVisibleCount(2)
            .build();

        // Two lists with a null third set up two independent columns, height then weight. Their
        // positions line up with heightList and weightList.
        weightHeightPicker.setNPicker(heightNameList, weightNameList, null);
        weightHeightPicker.show();
    }

    /**
     * defaultMonth is 1-based like the values BirthListener reports. The picker range runs from 1
     * Jan 1960 to 31 Dec of the current year.
     */
    public void showBirthPicker(final Context context, int defaultYear, int defaultMonth, int defaultDay, final BirthListener listener) {

        // Starts from the current time. The set call below replaces only year, month and day, so
        // the time-of-day fields stay as they were.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are 0-based, so 0 is January here.
        startDate.set(1960, 0,1);
        // 11 is December. The year comes from getCurrentYear, which reads it in GMT+8, while these
        // Calendar objects use the device's default zone.
        endDate.set(getCurrentYear(), 11, 31);
        // Converts the 1-based month to Calendar's 0-based form. Example: 5 becomes 4 (May), and 0
        // or a negative value becomes 0 (January). The default Calendar is lenient, so day 0
        // resolves to the last day of the previous month.
        selectedDate.set(defaultYear, defaultMonth > 0 ? defaultMonth-1 : 0,defaultDay);

        birthPicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                // Adds 1 to turn Calendar's 0-based month back into 1-based for the listener.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                LogUtils.debug("ccc0805"," year = " + year  + ", month = " + month + ", day = " + day);
                listener.onBirthClick(year, month, day);
            }
        })
            .setLayoutRes(R.layout.layout_time_picker_custom, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    Button btnCancel = (Button)v.findViewById(R.id.btnCancel);
                    Button btnSubmit = (Button)v.findViewById(R.id.btnSubmit);
                    //确定按钮的点击事件
                    btnSubmit.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(CheckClickUtils.isFastTap())
                                return;
                            if(birthPicker != null){
                                // Makes the library call onTimeSelect with the chosen date, then
                                // closes the picker.
                                birthPicker.returnData();
                                birthPicker.dismiss();//消失
                            }
                        }
                    });
                    //取消按钮的点击事件
                    btnCancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            if(CheckClickUtils.isFastTap())
                                return;
                            if(birthPicker != null){
                                // Closes without reporting a date.
                                birthPicker.dismiss();//消失
                            }
                        }
                    });
                }
            })
            .setType(new boolean[]{true, true, true, false, false, false})
            .setCancelText("取消").setSubmitText("确定")//设置取消与确定两按钮文字

            .setBgColor(context.getResources().getColor(R.color.white))
            .setTitleColor(context.getResources().getColor(R.color.colorTheme))
            .setTitleSize(18)
            .setContentTextSize(18)
            .setTextColorCenter(context.getResources().getColor(R.color.common_color_222222))
            .setTextColorOut(context.getResources().getColor(R.color.color_A7A7A7))
            .setDividerColor(context.getResources().getColor(R.color.common_color_cccccc))
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setItemVisibleCount(2)
            .build();

        // No setPicker call is needed, because a time picker gets its columns from setType and its
        // range from setRangDate.
        birthPicker.show();
    }

    /**
     * Receives the code and the label taken from the same index of the two lists passed to
     * showIntPickerWithTitle.
     */
    public interface CommonIntListener{//整形，文案
        void onCommonIntClick(int code, String name);
    }

    public interface CommonStrListener{//字符串，文案
        void onCommonStrClick(String name);
    }

    /**
     * Values arrive in centimetres and kilograms within the ranges built in
     * showWeightAndHeightPicker.
     */
    public interface WeightAndHeightListener{//身高体重
        void onWeightAndHeightClick(int height, int weight);
    }

    /**
     * month is 1-based (1 to 12). day is the day of the month.
     */
    public interface BirthListener{//生日
        void onBirthClick(int year, int month, int day);
    }


    /**
     * Always reads the year in the fixed GMT+8 zone, whatever the device zone is. Near midnight on
     * New Year this can differ from the year in the local zone.
     */
    private int getCurrentYear() {
        TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
        Calendar ca = Calendar.getInstance();
        ca.setTimeZone(tz);
        return ca.get(Calendar.YEAR);
    }


}

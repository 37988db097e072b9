/*
 * Shows region and date-time picker dialogs built with the Android-PickerView library and passes
 * the user's choice back through callbacks. The three option lists are parallel.
 * options2Items.get(p) holds the cities of province p, and options3Items.get(p).get(c) holds the
 * areas of city c. Each region picker refills these lists right before it builds its picker,
 * either from the bundled province JSON asset or from a supplied AreaBean tree. One shared
 * instance keeps the most recent Activity, which every picker uses as its host, so getInstance
 * should be called with the current Activity before any show method.
 */
package com.zennedor.baselib.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.zennedor.baselib.BaseApp;
import com.zennedor.baselib.R;
import com.zennedor.baselib.bean.AreaBean;
import com.zennedor.baselib.callback.OnCallback;
import com.zennedor.baselib.picker.entity.ProvinceEntity;
import com.zennedor.baselib.utils.FileUtil;
import com.zennedor.baselib.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickerUtils {
    /**
     * Replaced on every getInstance call, so every picker is built on, and looks up rootView in,
     * whichever Activity was passed last.
     */
    private static Activity context;
    private static PickerUtils picker;

    private PickerUtils(){

    }

    /**
     * Creates the shared instance only once but overwrites the stored Activity on every call, so
     * callers should fetch the instance each time they show a picker rather than keeping it across
     * Activities.
     */
    public static PickerUtils getInstance(Activity context){
        PickerUtils.context = context;
        if(picker == null){
            picker = new PickerUtils();
        }
        return picker;
    }

    /**
     * First picker level: one entry per province, at the same index as its city list in
     * options2Items and its area lists in options3Items.
     */
    private List<ProvinceEntity> options1Items = new ArrayList<>();
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList<>();
    /**
     * Third level, indexed [province][city]; an empty inner list means that city has no areas to
     * choose from.
     */
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList<>();
    /**
     * Shows a three-level province/city/area picker filled from the bundled JSON and reports the
     * choice as a hyphen-joined name string.
     */
    public void showCityPickerView(OnSelectListener listener) {
        initJsonData();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                if (options3Items.get(options1).get(options2).isEmpty()) {
                    ToastUtils.showShort("请选择区域");
                    return;
                }
                // With positions 0, 1 and 2 the text is options1Items[0] + "-" +
                // options2Items[0][1] + "-" + options3Items[0][1][2], for example
                // Guangdong-Shenzhen-Nanshan.
                String address = options1Items.get(options1).getPickerViewText() + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // A null listener is allowed; the picker still closes, but no result is delivered.
                if (listener != null) {
                    listener.onSelect(address);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView((RelativeLayout) context.findViewById(R.id.rootView))
                .build();
        // The three lists line up index by index because initJsonData adds exactly one city list
        // and one list of area lists per province.
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Type 2 gives the three-level picker and Province-City-Area text; any other value gives a
     * two-level picker and Province-City text.
     */
    public void showCityPickerView(int type, OnSelectListener listener) {
        initJsonData();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                String address;
                // Only the three-level case needs the area check; in the two-level case the
                // options3 position is ignored.
                if (type == 2) {
                    if (options3Items.get(options1).get(options2).isEmpty()) {
                        ToastUtils.showShort("请选择区域");
                        return;
                    }
                    address = options1Items.get(options1).getPickerViewText() + "-"
                            + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                            + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                } else {
                    address = options1Items.get(options1).getPickerViewText() + "-"
                            + options2Items.get(options1).get(options2).getPickerViewText();
                }
                if (listener != null) {
                    listener.onSelect(address);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView((RelativeLayout) context.findViewById(R.id.rootView))
                .build();
        // The level count chosen here matches the callback's type test, so the callback reads only
        // the positions the picker actually shows.
        if (type == 2) {

            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        }else {
            pvOptions.setPicker(options1Items, options2Items);//二级选择器
        }
        pvOptions.show();
    }
    /**
     * Builds the three-level picker from a caller-supplied region tree instead of the asset file.
     * It returns an AreaBean carrying the three chosen ids and the address text. Null or empty
     * input only shows a toast.
     */
    public void showCityPickerView(ArrayList<AreaBean> areaBeans, OnCallback<AreaBean> listener) {
        if (areaBeans == null || areaBeans.isEmpty()) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        initJsonData2(areaBeans);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                if (options3Items.get(options1).get(options2).isEmpty()) {
                    ToastUtils.showShort("请选择区域");
                    return;
                }
                String address = options1Items.get(options1).getPickerViewText() + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                AreaBean areaBean = new AreaBean();
                // The ids are taken from the same three positions as the address text, so they
                // describe the names the user saw.
                areaBean.setOneId(options1Items.get(options1).getCode());
                areaBean.setTwoId(options2Items.get(options1).get(options2).getCode());
                areaBean.setThreeId(options3Items.get(options1).get(options2).get(options3).getCode());
                areaBean.setAddress(address);
                if (listener != null) {
                    listener.callback(areaBean);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView((RelativeLayout) context.findViewById(R.id.rootView))
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Same as the previous overload, but the picker opens with the given province, city and area
     * positions preselected; these are indices into the lists built from areaBeans.
     */
    public void showCityPickerView(ArrayList<AreaBean> areaBeans, int provincePos, int cityPos, int areaPos, OnCallback<AreaBean> listener) {
        if (areaBeans == null || areaBeans.isEmpty()) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        initJsonData2(areaBeans);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                if (options3Items.get(options1).get(options2).isEmpty()) {
                    ToastUtils.showShort("请选择区域");
                    return;
                }
                String address = options1Items.get(options1).getPickerViewText() + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText() + "-"
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                AreaBean areaBean = new AreaBean();
                areaBean.setOneId(options1Items.get(options1).getCode());
                areaBean.setTwoId(options2Items.get(options1).get(options2).getCode());
                areaBean.setThreeId(options3Items.get(options1).get(options2).get(options3).getCode());
                areaBean.setAddress(address);
                if (listener != null) {
                    listener.callback(areaBean);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .setDecorView((ViewGroup) context.findViewById(R.id.rootView))
                .setSelectOptions(provincePos,cityPos,areaPos)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
    /**
     * Two-level picker over each item's getSonRegionOptList children. The result also carries the
     * two chosen names. No decor view is set, so this picker does not look up rootView.
     */
    public void showCityPickerView2(ArrayList<AreaBean> areaBeans, OnCallback<AreaBean> listener) {
        if (areaBeans == null || areaBeans.isEmpty()) {
            ToastUtils.showShort("数据加载中");
            return;
        }
        initJsonData3(areaBeans);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是两个级别的选中位置
                if (options2Items.get(options1).isEmpty()) {
                    ToastUtils.showShort("请选择城市");
                    return;
                }
                String address = options1Items.get(options1).getPickerViewText()
                        + "-"
                        + options2Items.get(options1).get(options2).getPickerViewText();
                AreaBean areaBean = new AreaBean();
                areaBean.setOneId(options1Items.get(options1).getCode());
                areaBean.setTwoId(options2Items.get(options1).get(options2).getCode());
                areaBean.setOneName(options1Items.get(options1).getPickerViewText());
                areaBean.setTwoName(options2Items.get(options1).get(options2).getPickerViewText());
                areaBean.setAddress(address);
                if (listener != null) {
                    listener.callback(areaBean);
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Turns each AreaBean into a ProvinceEntity with its cities and areas and fills the three
     * parallel lists, so index p in each list refers to the same province. Every province and city
     * must have a non-null sonRegionList, because the for-each loops throw NullPointerException on
     * null.
     */
    private void initJsonData2(ArrayList<AreaBean> areas) {//解析数据
        if (areas == null || areas.isEmpty()) {
            return;
        }
        // Clearing first keeps entries from an earlier picker from shifting the indices the
        // callbacks rely on.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        for (AreaBean areaBean : areas) {
            /**
             * 添加省份
             */
            ProvinceEntity provinceEntity = new ProvinceEntity();
            provinceEntity.setName(areaBean.getName());
            provinceEntity.setCode(areaBean.getId());
            List<AreaBean> sonRegionList = areaBean.getSonRegionList();
            List<ProvinceEntity.Citys> citylist = new ArrayList<>();
            List<List<ProvinceEntity.Citys.Areas>> areaLists = new ArrayList<>();
            for (AreaBean areaBean1 : sonRegionList) {
                /**
                 * 添加城市
                 */
                ProvinceEntity.Citys city = new ProvinceEntity.Citys();
                city.setName(areaBean1.getName());
                city.setCode(areaBean1.getId());

                List<AreaBean> sonRegionList1 = areaBean1.getSonRegionList();
                List<ProvinceEntity.Citys.Areas> arealist = new ArrayList<>();
                for (AreaBean areaBean2: sonRegionList1) {
                    /**
                     * 添加区域
                     */
                    ProvinceEntity.Citys.Areas area = new ProvinceEntity.Citys.Areas();
                    area.setName(areaBean2.getName());
                    area.setCode(areaBean2.getId());
                    arealist.add(area);
                }
                // The same arealist object becomes both this city's picker third level and the
                // city entity's own area list.
                areaLists.add(arealist);
                city.setArealist(arealist);
                citylist.add(city);
            }
            provinceEntity.setCitylist(citylist);
            options1Items.add(provinceEntity);  //添加省份
            options2Items.add(citylist);//添加城市
            options3Items.add(areaLists);//添加地区
        }
    }
    /**
     * Fills only the first two levels, reading children from getSonRegionOptList; options3Items is
     * left as it was, because the two-level picker never reads it.
     */
    private void initJsonData3(ArrayList<AreaBean> areas) {//解析数据
        if (areas == null || areas.isEmpty()) {
            return;
        }
        options1Items.clear();
        options2Items.clear();
        for (AreaBean areaBean : areas) {
            /**
             * 添加省份
             */
            ProvinceEntity provinceEntity = new ProvinceEntity();
            provinceEntity.setName(areaBean.getName());
            provinceEntity.setCode(areaBean.getId());
            List<AreaBean> sonRegionList = areaBean.getSonRegionOptList();
            List<ProvinceEntity.Citys> citylist = new ArrayList<>();
            for (AreaBean areaBean1 : sonRegionList) {
                /**
                 * 添加城市
                 */
                ProvinceEntity.Citys city = new ProvinceEntity.Citys();
                city.setName(areaBean1.getName());
                city.setCode(areaBean1.getId());
                citylist.add(city);
            }
            options2Items.add(citylist);//添加城市
            provinceEntity.setCitylist(citylist);
            options1Items.add(provinceEntity);  //添加省份
        }
    }

    /**
     * Loads data/province_data.json from assets and parses it into ProvinceEntity objects. It then
     * derives the second and third picker levels from each province's city and area lists.
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         *
         * */
        String JsonData = null;
        try {
            // A read failure is only printed, which leaves JsonData null for the parse below.
            JsonData = FileUtil.readFile(BaseApp.instance.getAssets().open("data/province_data.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<ProvinceEntity> provinceEntities = GsonUtils.GsonToList(JsonData, ProvinceEntity.class);

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = provinceEntities;
        // options1Items has just been pointed at the parsed list rather than cleared, while these
        // two levels are emptied and rebuilt below in the same province order.
        options2Items.clear();
        options3Items.clear();

        for (int i=0;i<provinceEntities.size();i++) {//遍历省份
            List<ProvinceEntity.Citys> citylist = new ArrayList<>();//该省的城市列表（第二级）
            List<List<ProvinceEntity.Citys.Areas>> areaLists = new ArrayList<>();//该省的所有地区列表（第三级）
            List<ProvinceEntity.Citys> citys = provinceEntities.get(i).getCitylist();
            // citylist ends up holding the province's cities in order. areaLists holds each city's
            // own area list, so options3Items[p][c] is city c's area list.
            for (int c = 0; c<citys.size(); c++) {//遍历该省份的所有城市
                citylist.add(citys.get(c));//添加城市
                List<ProvinceEntity.Citys.Areas> arealist = citys.get(c).getArealist();

                areaLists.add(arealist);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(citylist);

            /**
             * 添加地区数据
             */
            options3Items.add(areaLists);

        }
    }

    /**
     * Default time picker preset to the current date and time; the chosen Date goes straight to
     * the caller's listener.
     */
    public void showTimePickerView(OnTimeSelectListener listener) {//时间选择器
        TimePickerView pvTime = new TimePickerBuilder(context, listener).build();
        pvTime.setTitleText("选择时间");
        pvTime.setDate(Calendar.getInstance());//注：根据需求来看是否使用该方法
        pvTime.show();
    }
    public void showTimePickerView2(OnTimeSelectListener listener) {//时间选择器
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE),calendar.get(Calendar.HOUR_OF_DAY),12);
        // The six flags cover year, month, day, hour, minute and second, so seconds are hidden.
        // The earliest selectable time is the moment the picker opens, with no upper bound passed,
        // and the empty labels remove the unit suffixes.
        TimePickerView pvTime = new TimePickerBuilder(context, listener).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(Calendar.getInstance(), null).setLabel("", "", "", "","","")
                .build();
        pvTime.setTitleText("选择时间");
        pvTime.show();
    }

    /**
     * Dialog-mode time picker limited by whichever of startTime and endTime is non-null; passing
     * both as null leaves the library's default range.
     */
    public void showTimePickerView(Calendar startTime, Calendar endTime, OnTimeSelectListener listener) {//时间选择器
        TimePickerView pvTime = null;
        if (startTime != null && endTime != null) {
            pvTime = new TimePickerBuilder(context, listener)
                    .setRangDate(startTime, endTime).isDialog(true).build();
        } else if (startTime != null) {
            pvTime = new TimePickerBuilder(context, listener)
                    .setRangDate(startTime, null).isDialog(true).build();
        } else if (endTime != null) {
            pvTime = new TimePickerBuilder(context, listener)
                    .setRangDate(null, endTime).isDialog(true).build();
        } else {
            pvTime = new TimePickerBuilder(context, listener).isDialog(true).build();
        }
        pvTime.setTitleText("选择时间");
        // Preselects the current time, whatever range was set above.
        pvTime.setDate(Calendar.getInstance());//注：根据需求来看是否使用该方法
        pvTime.show();
    }

    /**
     * Non-dialog time picker; a non-null time becomes the earliest selectable time, and null
     * leaves the library's default range.
     */
    public void showTimePickerView(Calendar time, OnTimeSelectListener listener) {//时间选择器
        TimePickerView pvTime;
        if (time != null) {
            pvTime = new TimePickerBuilder(context, listener)
                    .setRangDate(time, null).isDialog(false).build();
        } else if (time != null) {
            pvTime = new TimePickerBuilder(context, listener)
                    .setRangDate(time, null).isDialog(false).build();
        } else {
            pvTime = new TimePickerBuilder(context, listener).isDialog(false).build();
        }
        pvTime.setTitleText("选择时间");
        pvTime.setDate(Calendar.getInstance());//注：根据需求来看是否使用该方法
        pvTime.show();
    }

    /**
     * 城市选择回调
     */
    public interface OnSelectListener {
        /**
         * Receives the hyphen-joined names, either Province-City or Province-City-Area, depending
         * on the picker that was shown.
         */
        void onSelect(String content);
    }

}

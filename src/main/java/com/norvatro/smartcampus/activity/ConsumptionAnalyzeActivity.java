/*
 * Shows a student's spending analysis on one screen: the three best-selling goods, a pie chart of
 * spending by category with a six-row legend, and either a bar chart of twelve values for a chosen
 * year or a line chart of 31 values for a chosen month. onCreate starts two requests through
 * ApiMethods, then binds views and listeners. The first response fills the ranking rows, the pie
 * and the legend (through setCategoryData). The second goes through setData into the chart that
 * matches the statistic type it was requested with. The radio group stores the chosen type in
 * checkedDateCategoryPosition, and each radio click rebuilds a TimePickerView for that type;
 * picking a date reloads the chart data, swaps which chart is visible and updates the date and
 * axis captions. Both request callbacks write into view fields that initView assigns, so they rely
 * on initView having run before a response is handled.
 */
package com.norvatro.smartcampus.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.bean.response.BaseResult;
import com.norvatro.smartcampus.bean.response.ConsumptionAnalyze1Result;
import com.norvatro.smartcampus.bean.response.ConsumptionAnalyze2Result;
import com.norvatro.smartcampus.network.ApiMethods;
import com.norvatro.smartcampus.network.ObserverOnNextListener;
import com.norvatro.smartcampus.network.ProgressObserver;
import com.norvatro.smartcampus.utils.DateUtil;
import com.norvatro.smartcampus.utils.LogUtil;
import com.norvatro.smartcampus.utils.PreferenceUtil;
import com.norvatro.smartcampus.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 消费分析页
 */
public class ConsumptionAnalyzeActivity extends TitleActivity {
    /**
     * loadData1 shows one ranking row per entry in the top-sell list, up to three rows. It sets
     * the rows it doesn't need to INVISIBLE when the list has one or two entries, and to GONE when
     * the list is empty.
     */
    private RelativeLayout top1SaleAmountLayout, top2SaleAmountLayout, top3SaleAmountLayout;// 商品销量排名1、2、3栏
    private TextView top1SaleAmountGoodsNameText, top2SaleAmountGoodsNameText, top3SaleAmountGoodsNameText,
            top1goodsSaleAmountText, top2goodsSaleAmountText, top3goodsSaleAmountText;// 商品销量排名1、2、3栏中的商品名、销售量
    private RadioGroup lookDateCategoryRg;// 查看日期类别选择组
    private RadioButton lookYearRb, lookMonthRb;// 查看日期类别选择按钮
    private TextView pickedDateText;// 选中日期
    private LineChart lineChart;// 月消费折线图
    private BarChart barChart;// 年消费柱状图
    private TextView xAxisText;// x轴文字
    private PieChart pieChart;// 消费饼状图
    /**
     * The six legend rows pair index by index with the pie slice colors built in loadData1, so
     * legend row n and slice n both use R.color.categoryNColor.
     */
    private LinearLayout category1Layout, category2Layout, category3Layout, category4Layout, category5Layout, category6Layout;// 消费分类1、2、3..6
    private View category1ColorView, category2ColorView, category3ColorView, category4ColorView, category5ColorView, category6ColorView;// 消费分类1、2、3..6颜色显示部分
    private TextView category1NameText, category2NameText, category3NameText, category4NameText, category5NameText, category6NameText;// 消费分类1、2、3..6名称
    private TextView category1MoneyText, category2MoneyText, category3MoneyText, category4MoneyText, category5MoneyText, category6MoneyText;// 消费分类1、2、3..6金额
    private LinearLayout noDataLayout;// 无数据布局

    /**
     * initTimePicker rebuilds this on every radio click, so the picker's wheels always match the
     * date category that was checked at the moment of that click.
     */
    private TimePickerView timePickerView;// 时间选择器

    /**
     * Holds one of the STATISTIC_TYPE_* values. It starts at 1, which is STATISTIC_TYPE_MONTH, and
     * that matches the initial day caption under the chart and the month-formatted date in
     * pickedDateText. The radio group listener only ever assigns YEAR or MONTH.
     */
    private int checkedDateCategoryPosition = 1;// RadioButton选中的日期类别

    /**
     * setData rebuilds these on each chart response, so each new response replaces the previous
     * object before it is handed to its chart.
     */
    private BarData yearBarData;// 柱状图数据
    private LineData monthLineData;// 折线图数据

    /**
     * These numbers are sent to the server as statisticType and passed to
     * DateUtil.dateToDateString as its format selector, so they must stay in step with both.
     */
    private static final int STATISTIC_TYPE_YEAR = 0;
    private static final int STATISTIC_TYPE_MONTH = 1;
    /**
     * No radio button in this screen selects this type. initTimePicker and updateXAxisText have a
     * branch for it, while setData draws nothing for it and onTimeSelect changes no chart
     * visibility.
     */
    private static final int STATISTIC_TYPE_DAY = 2;

    /**
     * Starts both requests. The ranking and category request takes no date. The chart request uses
     * today's date formatted for the initial type (month), so the first chart data is for the
     * current month.
     */
    private void initModel() {
        loadData1();

        loadData2(checkedDateCategoryPosition, DateUtil.dateToDateString(Calendar.getInstance().getTime(), checkedDateCategoryPosition));
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker(final int dateCategoryPosition) {
        LogUtil.i("");

        // The picker opens on the current date each time, not on the date picked before.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month argument 0 is January; this sets the earliest
        // selectable day to the first day of that year.
        startDate.set(2017, 0, 1);

        // Left at the current time, which caps the selectable range at today so no future period
        // can be chosen.
        Calendar endDate = Calendar.getInstance();

        // 时间选择器
        com.bigkoo.pickerview.builder.TimePickerBuilder pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the chart for the chosen type is shown. INVISIBLE rather than GONE keeps
                // the hidden chart's space in the layout. For STATISTIC_TYPE_DAY neither branch
                // runs, so both charts keep their previous visibility.
                if (dateCategoryPosition == STATISTIC_TYPE_YEAR) {
                    barChart.setVisibility(View.VISIBLE);
                    lineChart.setVisibility(View.INVISIBLE);
                } else if (dateCategoryPosition == STATISTIC_TYPE_MONTH) {
                    barChart.setVisibility(View.INVISIBLE);
                    lineChart.setVisibility(View.VISIBLE);
                }

                // dateCategoryPosition was captured when the picker was built. The request, the
                // date written into v and the axis caption therefore all use the type that was
                // checked at click time, even if the radio selection changes while the picker is
                // open.
                loadData2(dateCategoryPosition, DateUtil.dateToDateString(date, dateCategoryPosition));

                ((TextView) v).setText(DateUtil.dateToDateString(date, dateCategoryPosition));

                // Runs after the request is sent, not when it returns, so the caption switches at
                // once even though the chart may still show the old data.
                updateXAxisText(dateCategoryPosition);
            }
        });
        // The six flags enable the year, month, day, hour, minute and second wheels in that order.
        // For example, MONTH turns on only the first two, so only a year and a month can be
        // chosen; the same type value later picks the DateUtil format for the result.
        switch (dateCategoryPosition) {
            case STATISTIC_TYPE_YEAR:
                pvTime.setType(new boolean[]{true, false, false, false, false, false});
                break;
            case STATISTIC_TYPE_MONTH:
                pvTime.setType(new boolean[]{true, true, false, false, false, false});
                break;
            case STATISTIC_TYPE_DAY:
                pvTime.setType(new boolean[]{true, true, true, false, false, false});
                break;
        }
        // Both button colors come from the same resource, so the cancel and confirm texts are
        // styled alike.
        pvTime.setCancelText(getResources().getString(R.string.cancel));// 取消
        pvTime.setCancelColor(getResources().getColor(R.color.brightGreen));// 取消按钮文字颜色
        pvTime.setSubmitText(getResources().getString(R.string.confirm));// 确认
        pvTime.setSubmitColor(getResources().getColor(R.color.brightGreen));// 确定按钮文字颜色
        // Empty labels remove the unit text beside each wheel.
        pvTime.setLabel("", "", "", "", "", "");// 对应显示单位
        // With cycling off, scrolling stops at the ends of the range set below instead of wrapping
        // around.
        pvTime.isCyclic(false);// 是否循环滚动
        pvTime.setDividerColor(0xFF444444);// 深灰色
        pvTime.setContentTextSize(21);// 字体大小
        pvTime.setDate(selectedDate);// 设置选中的时间
        // The range runs from the start date set above up to the current time.
        pvTime.setRangDate(startDate, endDate);// 设置选择的有效时间范围
        // The built picker replaces any earlier one in timePickerView. It only appears once show
        // is called on it, which the radio click listeners do right after this method returns.
        timePickerView = pvTime.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_analyze);

        // initModel runs before initView and setListener, but both of its response callbacks write
        // into view fields that initView assigns.
        initModel();

        initView();

        // Listeners are attached last, once every view field they touch has been looked up.
        setListener();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.consumption_analyze));

        noDataLayout = findViewById(R.id.no_data_layout);

        top1SaleAmountLayout = findViewById(R.id.top1_sale_amount_layout);
        top2SaleAmountLayout = findViewById(R.id.top2_sale_amount_layout);
        top3SaleAmountLayout = findViewById(R.id.top3_sale_amount_layout);

        top1SaleAmountGoodsNameText = findViewById(R.id.top1_sale_amount_goods_name_text);
        top2SaleAmountGoodsNameText = findViewById(R.id.top2_sale_amount_goods_name_text);
        top3SaleAmountGoodsNameText = findViewById(R.id.top3_sale_amount_goods_name_text);

        top1goodsSaleAmountText = findViewById(R.id.top1_goods_sale_amount_text);
        top2goodsSaleAmountText = findViewById(R.id.top2_goods_sale_amount_text);
        top3goodsSaleAmountText = findViewById(R.id.top3_goods_sale_amount_text);

        lookDateCategoryRg = findViewById(R.id.look_date_category_rg);
        lookYearRb = findViewById(R.id.look_year_rb);
        lookMonthRb = findViewById(R.id.look_month_rb);

        pickedDateText = findViewById(R.id.picked_date_text);
        // The initial label is formatted with the starting type, so it matches the dimension that
        // initModel sent with the first chart request.
        pickedDateText.setText(DateUtil.dateToDateString(Calendar.getInstance().getTime(), checkedDateCategoryPosition));

        // ****************************************************************************
        // 月消费折线图
        lineChart = findViewById(R.id.line_chart);

        lineChart.getDescription().setEnabled(false);// 不显示描述

        // With touch disabled there is no panning, zooming or highlighting, so the chart always
        // shows the full 31-point range.
        lineChart.setTouchEnabled(false);// 禁用触控手势

        // This animation runs on a chart that has no data yet; setData animates the chart again
        // once data arrives.
        lineChart.animateX(2000);

        lineChart.getLegend().setEnabled(false);// 不显示说明图例

        // Line entries start at x = 1, so a minimum of 0 leaves an empty slot before the first
        // point. Granularity (default interval 1) keeps the up to 10 labels on whole x positions
        // across the 31 points.
        XAxis xl = lineChart.getXAxis();
        xl.setAvoidFirstLastClipping(true);
        xl.setAxisMinimum(0.0f);
        xl.setLabelCount(10);
        xl.setGranularityEnabled(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);// 不显示网格线

        com.github.mikephil.charting.components.YAxis leftAxis = lineChart.getAxisLeft();
        // The y axis starts at zero, so small amounts are not stretched up from the data's own
        // minimum.
        leftAxis.setAxisMinimum(0.0f);
        leftAxis.setGranularityEnabled(true);

        com.github.mikephil.charting.components.YAxis rightAxis = lineChart.getAxisRight();
        // Only the left y axis carries values; hiding the right one leaves more width for the
        // plot.
        rightAxis.setEnabled(false);


        // ****************************************************************************
        // 年消费柱状图
        barChart = findViewById(R.id.bar_chart);

        com.github.mikephil.charting.components.YAxis rightAxis2 = barChart.getAxisRight();
        rightAxis2.setEnabled(false);// 不显示右Y轴

        barChart.setTouchEnabled(false);// 禁用触控手势

        barChart.getLegend().setEnabled(false);// 不显示说明图例

        // Bar entries sit at x = 1..12, and a label count of 12 allows one label per bar.
        XAxis xl2 = barChart.getXAxis();
        xl2.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置X轴显示在底部
        xl2.setDrawGridLines(false);// 不显示网格线
        xl2.setLabelCount(12);

        com.github.mikephil.charting.components.YAxis leftAxis2 = barChart.getAxisLeft();
        // A zero baseline makes bar heights proportional to the values.
        leftAxis2.setAxisMinimum(0f);// 左Y轴起点为0

        barChart.getDescription().setEnabled(false);

        // setFitBars pads the x range by half a bar width on each side, so the bars at x = 1 and x
        // = 12 are drawn whole.
        barChart.setFitBars(true);

        barChart.animateY(2000);


        xAxisText = findViewById(R.id.x_axis_text);
        // The initial caption is the day unit, which matches the month-type line chart requested
        // first. updateXAxisText changes it after each pick.
        xAxisText.setText(getResources().getString(R.string.day));


        // ****************************************************************************
        // 消费饼状图
        pieChart = findViewById(R.id.pie_chart);

        // With percent values on, each slice is labelled with its share of the sum. For example,
        // category amounts of 30 and 90 become 25 and 75 percent.
        pieChart.setUsePercentValues(true);// 百分比

        pieChart.getLegend().setEnabled(false);// 不显示图例

        pieChart.setRotationEnabled(false);// 不可旋转
        // Taps do not lift a slice out of the pie; with rotation off as well, the pie stays
        // static.
        pieChart.setHighlightPerTapEnabled(false);// 点击不外移

        pieChart.getDescription().setEnabled(false);// 不显示描述

        category1Layout = findViewById(R.id.category1_layout);
        category2Layout = findViewById(R.id.category2_layout);
        category3Layout = findViewById(R.id.category3_layout);
        category4Layout = findViewById(R.id.category4_layout);
        category5Layout = findViewById(R.id.category5_layout);
        category6Layout = findViewById(R.id.category6_layout);
        category1ColorView = findViewById(R.id.category1_color_view);
        category2ColorView = findViewById(R.id.category2_color_view);
        category3ColorView = findViewById(R.id.category3_color_view);
        category4ColorView = findViewById(R.id.category4_color_view);
        category5ColorView = findViewById(R.id.category5_color_view);
        category6ColorView = findViewById(R.id.category6_color_view);
        // The legend swatches use the same six color resources, in the same order, as colorArr in
        // loadData1, so each legend row matches its slice.
        category1ColorView.setBackgroundColor(getResources().getColor(R.color.category1Color));
        category2ColorView.setBackgroundColor(getResources().getColor(R.color.category2Color));
        category3ColorView.setBackgroundColor(getResources().getColor(R.color.category3Color));
        category4ColorView.setBackgroundColor(getResources().getColor(R.color.category4Color));
        category5ColorView.setBackgroundColor(getResources().getColor(R.color.category5Color));
        category6ColorView.setBackgroundColor(getResources().getColor(R.color.category6Color));
        category1NameText = findViewById(R.id.category1_name_text);
        category2NameText = findViewById(R.id.category2_name_text);
        category3NameText = findViewById(R.id.category3_name_text);
        category4NameText = findViewById(R.id.category4_name_text);
        category5NameText = findViewById(R.id.category5_name_text);
        category6NameText = findViewById(R.id.category6_name_text);
        category1MoneyText = findViewById(R.id.category1_money_text);
        category2MoneyText = findViewById(R.id.category2_money_text);
        category3MoneyText = findViewById(R.id.category3_money_text);
        category4MoneyText = findViewById(R.id.category4_money_text);
        category5MoneyText = findViewById(R.id.category5_money_text);
        category6MoneyText = findViewById(R.id.category6_money_text);
    }

    /**
     * 加载销量排名和消费分类数据
     */
    private void loadData1() {
        // If isRequestSuccess is false, the callback changes nothing, and the screen keeps
        // whatever it showed before.
        ObserverOnNextListener<BaseResult<ConsumptionAnalyze1Result>> observerOnNextListener = new ObserverOnNextListener<BaseResult<ConsumptionAnalyze1Result>>() {
            @Override
            public void onNext(BaseResult<ConsumptionAnalyze1Result> consumptionAnalyze1Result) {
                if (consumptionAnalyze1Result.isRequestSuccess()) {
                    List<ConsumptionAnalyze1Result.TopSellBean> topSellBeanList = consumptionAnalyze1Result.getData().getTopSell();
                    int topSellCount = topSellBeanList.size();
                    // noDataLayout depends only on the top-sell list. The pie and legend below are
                    // filled whether that list is empty or not.
                    if (topSellCount > 0) {
                        noDataLayout.setVisibility(View.GONE);

                        // Entries are read in list order, so the response's order decides the rank
                        // shown. A list longer than three shows only its first three entries.
                        if (topSellCount >= 3) {
                            top1SaleAmountLayout.setVisibility(View.VISIBLE);
                            top2SaleAmountLayout.setVisibility(View.VISIBLE);
                            top3SaleAmountLayout.setVisibility(View.VISIBLE);

                            top1SaleAmountGoodsNameText.setText(topSellBeanList.get(0).getGoodsName());
                            top2SaleAmountGoodsNameText.setText(topSellBeanList.get(1).getGoodsName());
                            top3SaleAmountGoodsNameText.setText(topSellBeanList.get(2).getGoodsName());

                            top1goodsSaleAmountText.setText(StringUtil.formatTailZero(topSellBeanList.get(0).getCount()));
                            top2goodsSaleAmountText.setText(StringUtil.formatTailZero(topSellBeanList.get(1).getCount()));
                            top3goodsSaleAmountText.setText(StringUtil.formatTailZero(topSellBeanList.get(2).getCount()));
                        } else if (topSellCount == 2) {
                            top1SaleAmountLayout.setVisibility(View.VISIBLE);
                            top2SaleAmountLayout.setVisibility(View.VISIBLE);
                            top3SaleAmountLayout.setVisibility(View.INVISIBLE);

                            top1SaleAmountGoodsNameText.setText(topSellBeanList.get(0).getGoodsName());
                            top2SaleAmountGoodsNameText.setText(topSellBeanList.get(1).getGoodsName());

                            top1goodsSaleAmountText.setText(StringUtil.formatTailZero(topSellBeanList.get(0).getCount()));
                            top2goodsSaleAmountText.setText(StringUtil.formatTailZero(topSellBeanList.get(1).getCount()));
                        } else if (topSellCount == 1) {
                            top1SaleAmountLayout.setVisibility(View.VISIBLE);
                            top2SaleAmountLayout.setVisibility(View.INVISIBLE);
                            top3SaleAmountLayout.setVisibility(View.INVISIBLE);

                            top1SaleAmountGoodsNameText.setText(topSellBeanList.get(0).getGoodsName());

                            top1goodsSaleAmountText.setText(StringUtil.formatTailZero(topSellBeanList.get(0).getCount()));
                        }
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);

                        // Here the rows are GONE, so the no-data layout takes their place.
                        top1SaleAmountLayout.setVisibility(View.GONE);
                        top2SaleAmountLayout.setVisibility(View.GONE);
                        top3SaleAmountLayout.setVisibility(View.GONE);
                    }

                    // The same category list drives both the pie below and the legend rows filled
                    // by setCategoryData.
                    List<ConsumptionAnalyze1Result.ClassifyMapBean> classifyMapBeanList = consumptionAnalyze1Result.getData().getClassifyMap();

                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                    ArrayList<Integer> colorList = new ArrayList<Integer>();
                    int[] colorArr = new int[]{R.color.category1Color, R.color.category2Color, R.color.category3Color, R.color.category4Color, R.color.category5Color, R.color.category6Color};
                    // Slice i gets color resource colorArr[i], one slice per category in list
                    // order. Slice labels are empty strings because the legend rows carry the
                    // names and amounts.
                    for (int i = 0; i < classifyMapBeanList.size(); i++) {
                        PieEntry pieEntry = new PieEntry(classifyMapBeanList.get(i).getMoney(), "");
                        colorList.add(getResources().getColor(colorArr[i]));
                        entries.add(pieEntry);
                    }

                    PieDataSet dataSetBox = new PieDataSet(entries, "");
                    dataSetBox.setColors(colorList);

                    final PieData pieData = new PieData(dataSetBox);

                    // PercentFormatter turns the percentage values produced by setUsePercentValues
                    // into the text drawn on each slice.
                    pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());

                    // White value text is drawn on top of the colored slices.
                    pieData.setValueTextSize(10f);
                    pieData.setValueTextColor(Color.WHITE);

                    pieChart.setData(pieData);

                    // The center of the pie shows the total from the response, formatted through
                    // StringUtil.formatTailZero like the legend amounts.
                    pieChart.setCenterText("" + StringUtil.formatTailZero(consumptionAnalyze1Result.getData().getTotal()) + "");

                    // invalidate redraws the pie with the new data, and animateY then plays the
                    // sweep-in again.
                    pieChart.invalidate();

                    pieChart.animateY(2000);

                    // The legend is filled after the pie so both come from the same list in the
                    // same order.
                    setCategoryData(classifyMapBeanList);
                }
            }
        };

        // The student id stored in preferences identifies whose consumption data is requested.
        String uid = PreferenceUtil.getStudentId();
        ApiMethods.getConsumptionAnalyze1(new ProgressObserver<BaseResult<ConsumptionAnalyze1Result>>(this, observerOnNextListener), uid);
    }

    /**
     * 加载折线图或柱状图数据
     *
     * @param statisticType 统计类型
     * @param dimension     选中日期
     */
    private void loadData2(final int statisticType, String dimension) {
        // statisticType is final and captured by the callback, so each response is drawn as the
        // type it was requested with, even if the radio selection changes before the response
        // arrives.
        ObserverOnNextListener<BaseResult<ConsumptionAnalyze2Result>> observerOnNextListener = new ObserverOnNextListener<BaseResult<ConsumptionAnalyze2Result>>() {
            @Override
            public void onNext(BaseResult<ConsumptionAnalyze2Result> consumptionAnalyze2Result) {
                if (consumptionAnalyze2Result.isRequestSuccess()) {
                    setData(statisticType, consumptionAnalyze2Result.getData());
                }
            }
        };

        String uid = PreferenceUtil.getStudentId();
        // dimension is the date string already formatted by DateUtil for this statisticType, and
        // it travels with the uid and type as request parameters.
        ApiMethods.getConsumptionAnalyze2(new ProgressObserver<BaseResult<ConsumptionAnalyze2Result>>(this, observerOnNextListener),
                uid, statisticType, dimension);
    }

    /**
     * 消费分类
     *
     * @param classifyMapBeanList
     */
    private void setCategoryData(List<ConsumptionAnalyze1Result.ClassifyMapBean> classifyMapBeanList) {
        // There is one case for each list size from 0 to 6. Each case fills legend rows 1..n from
        // list items 0..n-1 and sets the remaining rows to GONE. A size above 6 matches no case,
        // so every row keeps its previous state.
        switch (classifyMapBeanList.size()) {
            case 0:
                // An empty list hides every row, leaving only the pie area.
                category1Layout.setVisibility(View.GONE);
                category2Layout.setVisibility(View.GONE);
                category3Layout.setVisibility(View.GONE);
                category4Layout.setVisibility(View.GONE);
                category5Layout.setVisibility(View.GONE);
                category6Layout.setVisibility(View.GONE);
                break;
            case 1:
                category1Layout.setVisibility(View.VISIBLE);
                category1NameText.setText(classifyMapBeanList.get(0).getClassifyName());
                category1MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(0).getMoney()));

                category2Layout.setVisibility(View.GONE);
                category3Layout.setVisibility(View.GONE);
                category4Layout.setVisibility(View.GONE);
                category5Layout.setVisibility(View.GONE);
                category6Layout.setVisibility(View.GONE);
                break;
            case 2:
                category1Layout.setVisibility(View.VISIBLE);
                category1NameText.setText(classifyMapBeanList.get(0).getClassifyName());
                category1MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(0).getMoney()));

                category2Layout.setVisibility(View.VISIBLE);
                category2NameText.setText(classifyMapBeanList.get(1).getClassifyName());
                category2MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(1).getMoney()));

                category3Layout.setVisibility(View.GONE);
                category4Layout.setVisibility(View.GONE);
                category5Layout.setVisibility(View.GONE);
                category6Layout.setVisibility(View.GONE);
                break;
            case 3:
                category1Layout.setVisibility(View.VISIBLE);
                category1NameText.setText(classifyMapBeanList.get(0).getClassifyName());
                category1MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(0).getMoney()));

                category2Layout.setVisibility(View.VISIBLE);
                category2NameText.setText(classifyMapBeanList.get(1).getClassifyName());
                category2MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(1).getMoney()));

                category3Layout.setVisibility(View.VISIBLE);
                category3NameText.setText(classifyMapBeanList.get(2).getClassifyName());
                category3MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(2).getMoney()));

                category4Layout.setVisibility(View.GONE);
                category5Layout.setVisibility(View.GONE);
                category6Layout.setVisibility(View.GONE);
                break;
            case 4:
                category1Layout.setVisibility(View.VISIBLE);
                category1NameText.setText(classifyMapBeanList.get(0).getClassifyName());
                category1MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(0).getMoney()));

                category2Layout.setVisibility(View.VISIBLE);
                category2NameText.setText(classifyMapBeanList.get(1).getClassifyName());
                category2MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(1).getMoney()));

                category3Layout.setVisibility(View.VISIBLE);
                category3NameText.setText(classifyMapBeanList.get(2).getClassifyName());
                category3MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(2).getMoney()));

                category4Layout.setVisibility(View.VISIBLE);
                category4NameText.setText(classifyMapBeanList.get(3).getClassifyName());
                category4MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(3).getMoney()));

                category5Layout.setVisibility(View.GONE);
                category6Layout.setVisibility(View.GONE);
                break;
            case 5:
                category1Layout.setVisibility(View.VISIBLE);
                category1NameText.setText(classifyMapBeanList.get(0).getClassifyName());
                category1MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(0).getMoney()));

                category2Layout.setVisibility(View.VISIBLE);
                category2NameText.setText(classifyMapBeanList.get(1).getClassifyName());
                category2MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(1).getMoney()));

                category3Layout.setVisibility(View.VISIBLE);
                category3NameText.setText(classifyMapBeanList.get(2).getClassifyName());
                category3MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(2).getMoney()));

                category4Layout.setVisibility(View.VISIBLE);
                category4NameText.setText(classifyMapBeanList.get(3).getClassifyName());
                category4MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(3).getMoney()));

                category5Layout.setVisibility(View.VISIBLE);
                category5NameText.setText(classifyMapBeanList.get(4).getClassifyName());
                category5MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(4).getMoney()));

                category6Layout.setVisibility(View.GONE);
                break;
            // With six items every row is filled and none is hidden.
            case 6:
                category1Layout.setVisibility(View.VISIBLE);
                category1NameText.setText(classifyMapBeanList.get(0).getClassifyName());
                category1MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(0).getMoney()));

                category2Layout.setVisibility(View.VISIBLE);
                category2NameText.setText(classifyMapBeanList.get(1).getClassifyName());
                category2MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(1).getMoney()));

                category3Layout.setVisibility(View.VISIBLE);
                category3NameText.setText(classifyMapBeanList.get(2).getClassifyName());
                category3MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(2).getMoney()));

                category4Layout.setVisibility(View.VISIBLE);
                category4NameText.setText(classifyMapBeanList.get(3).getClassifyName());
                category4MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(3).getMoney()));

                category5Layout.setVisibility(View.VISIBLE);
                category5NameText.setText(classifyMapBeanList.get(4).getClassifyName());
                category5MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(4).getMoney()));

                category6Layout.setVisibility(View.VISIBLE);
                category6NameText.setText(classifyMapBeanList.get(5).getClassifyName());
                category6MoneyText.setText(StringUtil.formatTailZero(classifyMapBeanList.get(5).getMoney()));
                break;
        }
    }

    /**
     * 折线图或柱状图
     *
     * @param checkedDateCategoryPosition RadioButton选中的日期类别
     * @param consumptionAnalyze2Result   服务器返回数据
     */
    private void setData(int checkedDateCategoryPosition,
                         ConsumptionAnalyze2Result consumptionAnalyze2Result) {
        // YEAR builds twelve bars at x positions 1 to 12 from get_$01() through get_$12(). MONTH
        // always builds 31 points at x positions 1 to 31 from get_$01() through get_$31(),
        // whatever the chosen month is. Any other type draws nothing.
        if (checkedDateCategoryPosition == STATISTIC_TYPE_YEAR) {
            ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

            yVals1.add(new BarEntry(1, consumptionAnalyze2Result.get_$01()));
            yVals1.add(new BarEntry(2, consumptionAnalyze2Result.get_$02()));
            yVals1.add(new BarEntry(3, consumptionAnalyze2Result.get_$03()));
            yVals1.add(new BarEntry(4, consumptionAnalyze2Result.get_$04()));
            yVals1.add(new BarEntry(5, consumptionAnalyze2Result.get_$05()));
            yVals1.add(new BarEntry(6, consumptionAnalyze2Result.get_$06()));
            yVals1.add(new BarEntry(7, consumptionAnalyze2Result.get_$07()));
            yVals1.add(new BarEntry(8, consumptionAnalyze2Result.get_$08()));
            yVals1.add(new BarEntry(9, consumptionAnalyze2Result.get_$09()));
            yVals1.add(new BarEntry(10, consumptionAnalyze2Result.get_$10()));
            yVals1.add(new BarEntry(11, consumptionAnalyze2Result.get_$11()));
            yVals1.add(new BarEntry(12, consumptionAnalyze2Result.get_$12()));

            com.github.mikephil.charting.data.BarDataSet set1;

            set1 = new com.github.mikephil.charting.data.BarDataSet(yVals1, "");
            // Passing a Context makes setColors treat R.color.primaryColor as a resource id and
            // resolve it to a color value.
            set1.setColors(new int[]{R.color.primaryColor}, this);

            // The value drawn above each bar goes through MyValueFormatter, so it matches the
            // number format used elsewhere on the screen.
            set1.setValueFormatter(new MyValueFormatter());

            yearBarData = new BarData(set1);

            // Bars are one x unit apart, so a width of 0.9 leaves a gap of 0.1 between
            // neighbouring bars.
            yearBarData.setBarWidth(0.9f);

            // setData replaces any earlier bar data; invalidate and animateY then redraw and
            // replay the rise animation.
            barChart.setData(yearBarData);

            barChart.invalidate();

            barChart.animateY(2000);
        } else if (checkedDateCategoryPosition == STATISTIC_TYPE_MONTH) {
            // The same 31-point layout is used for every month, one point per x position from 1 to
            // 31.
            ArrayList<Entry> values = new ArrayList<Entry>();

            values.add(new Entry(1, consumptionAnalyze2Result.get_$01()));
            values.add(new Entry(2, consumptionAnalyze2Result.get_$02()));
            values.add(new Entry(3, consumptionAnalyze2Result.get_$03()));
            values.add(new Entry(4, consumptionAnalyze2Result.get_$04()));
            values.add(new Entry(5, consumptionAnalyze2Result.get_$05()));
            values.add(new Entry(6, consumptionAnalyze2Result.get_$06()));
            values.add(new Entry(7, consumptionAnalyze2Result.get_$07()));
            values.add(new Entry(8, consumptionAnalyze2Result.get_$08()));
            values.add(new Entry(9, consumptionAnalyze2Result.get_$09()));
            values.add(new Entry(10, consumptionAnalyze2Result.get_$10()));
            values.add(new Entry(11, consumptionAnalyze2Result.get_$11()));
            values.add(new Entry(12, consumptionAnalyze2Result.get_$12()));
            values.add(new Entry(13, consumptionAnalyze2Result.get_$13()));
            values.add(new Entry(14, consumptionAnalyze2Result.get_$14()));
            values.add(new Entry(15, consumptionAnalyze2Result.get_$15()));
            values.add(new Entry(16, consumptionAnalyze2Result.get_$16()));
            values.add(new Entry(17, consumptionAnalyze2Result.get_$17()));
            values.add(new Entry(18, consumptionAnalyze2Result.get_$18()));
            values.add(new Entry(19, consumptionAnalyze2Result.get_$19()));
            values.add(new Entry(20, consumptionAnalyze2Result.get_$20()));
            values.add(new Entry(21, consumptionAnalyze2Result.get_$21()));
            values.add(new Entry(22, consumptionAnalyze2Result.get_$22()));
            values.add(new Entry(23, consumptionAnalyze2Result.get_$23()));
            values.add(new Entry(24, consumptionAnalyze2Result.get_$24()));
            values.add(new Entry(25, consumptionAnalyze2Result.get_$25()));
            values.add(new Entry(26, consumptionAnalyze2Result.get_$26()));
            values.add(new Entry(27, consumptionAnalyze2Result.get_$27()));
            values.add(new Entry(28, consumptionAnalyze2Result.get_$28()));
            values.add(new Entry(29, consumptionAnalyze2Result.get_$29()));
            values.add(new Entry(30, consumptionAnalyze2Result.get_$30()));
            values.add(new Entry(31, consumptionAnalyze2Result.get_$31()));

            LineDataSet d = new LineDataSet(values, "");
            // The line takes its color from the same resource as the bars, resolved through this
            // Context.
            d.setColors(new int[]{R.color.primaryColor}, this);

            d.setValueFormatter(new MyValueFormatter());

            monthLineData = new LineData(d);

            // setData replaces the earlier line data; invalidate redraws it and animateX plays the
            // left-to-right reveal.
            lineChart.setData(monthLineData);

            lineChart.invalidate();

            lineChart.animateX(2000);
        }
    }

    private void setListener() {
        // Android updates the RadioGroup's checked state, and runs its change listener, before it
        // calls onClick. So checkedDateCategoryPosition already holds the newly chosen type when
        // initTimePicker reads it. Clicking a button that is already checked still opens the
        // picker for the same type.
        lookYearRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePicker(checkedDateCategoryPosition);
                // The view passed to show comes back as v in onTimeSelect, which is where the
                // picked date text gets written.
                timePickerView.show(pickedDateText);
            }
        });
        lookMonthRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimePicker(checkedDateCategoryPosition);
                timePickerView.show(pickedDateText);
            }
        });

        // This listener only records the type; nothing is loaded until a date is confirmed in the
        // picker.
        lookDateCategoryRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.look_year_rb:
                        checkedDateCategoryPosition = STATISTIC_TYPE_YEAR;
                        break;
                    case R.id.look_month_rb:
                        checkedDateCategoryPosition = STATISTIC_TYPE_MONTH;
                        break;
                }
            }
        });
    }

    /**
     * Non-static inner class used by both the bar and the line data sets, so every value label
     * goes through StringUtil.formatTailZero.
     */
    class MyValueFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Only the float value is used; the entry, data set index and viewport are ignored.
            return StringUtil.formatTailZero(value);
        }
    }

    /**
     * Sets the caption to the unit of the x positions: months for a year view, days for a month
     * view. The DAY branch leaves the caption as it is.
     */
    private void updateXAxisText(int checkedDateCategoryPosition) {
        switch (checkedDateCategoryPosition) {
            case STATISTIC_TYPE_YEAR:
                xAxisText.setText(getResources().getString(R.string.month));
                break;
            case STATISTIC_TYPE_MONTH:
                xAxisText.setText(getResources().getString(R.string.day));
                break;
            case STATISTIC_TYPE_DAY:
                break;
        }
    }
}

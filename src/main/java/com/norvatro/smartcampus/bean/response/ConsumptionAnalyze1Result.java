package com.norvatro.smartcampus.bean.response;

import java.util.List;

/**
 * 消费分析：消费排行与分类金额
 */
public class ConsumptionAnalyze1Result {
    private float total;
    private List<TopSellBean> topSell;
    private List<ClassifyMapBean> classifyMap;

    public float getTotal() {
        return total;
    }

    public List<TopSellBean> getTopSell() {
        return topSell;
    }

    public List<ClassifyMapBean> getClassifyMap() {
        return classifyMap;
    }

    public static class TopSellBean {
        private String goodsName;
        private double count;

        public String getGoodsName() {
            return goodsName;
        }

        public double getCount() {
            return count;
        }
    }

    public static class ClassifyMapBean {
        private String classifyName;
        private float money;

        public String getClassifyName() {
            return classifyName;
        }

        public float getMoney() {
            return money;
        }
    }
}

/*
 * Shared constants: Intent extra key strings for a notice's read type, a notice id and a campus
 * news detail id, plus the JPush alias sequence number.
 */
package com.norvatro.smartcampus.app;

public interface Constant {
    /**
     * 模块常量
     */
    interface ActivityIntent {

        /**
         * 通知读取类型
         */
        String EXTRA_NOTICE_READ_TYPE = "NoticeReadType";

        /**
         * 通知id
         */
        String EXTRA_NOTICE_ID = "NoticeId";

        /**
         * 校园动态详情页id
         */
        String EXTRA_SCHOOL_DYNAMIC_DETAIL_ID = "SchoolDynamicDetailId";
    }

    /**
     * jpush设置别名时需要用到
     */
    int jpushAliasSequence = 1;
}

package com.norvatro.smartcampus.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 竞赛分页列表
 */
public class CompetitionResult {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String pic;
        private long importTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPic() {
            return pic;
        }

        public long getImportTime() {
            return importTime;
        }
    }
}

/*
 * Carries only a favor status code and a favor total. These are the same two int fields that
 * SchoolDynamicDetailResult holds, and both default to 0.
 */
package com.norvatro.smartcampus.bean.response;

public class SchoolDynamicFavorResult {
    private int favorStatus;
    private int favorTotal;

    public int getFavorStatus() {
        return favorStatus;
    }

    public int getFavorTotal() {
        return favorTotal;
    }

    public void setFavorStatus(int favorStatus) {
        this.favorStatus = favorStatus;
    }

    public void setFavorTotal(int favorTotal) {
        this.favorTotal = favorTotal;
    }
}

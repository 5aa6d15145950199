/*
 * Holds a single int, lockHeadPic, which reads 0 until setLockHeadPic runs.
 */
package com.norvatro.smartcampus.bean.response;

public class LockInfoResult {

    private int lockHeadPic;

    public int getLockHeadPic() {
        return lockHeadPic;
    }

    public void setLockHeadPic(int lockHeadPic) {
        this.lockHeadPic = lockHeadPic;
    }
}

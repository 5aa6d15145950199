/*
 * Carries a limit amount as a double and a limit flag as an int; both read 0 until set, and no
 * rule ties the flag to the amount.
 */
package com.norvatro.smartcampus.bean.response;

public class ConsumptionLimitResult {


    private double limitBalance;
    private int limitFlag;

    public double getLimitBalance() {
        return limitBalance;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public void setLimitBalance(double limitBalance) {
        this.limitBalance = limitBalance;
    }

    public void setLimitFlag(int limitFlag) {
        this.limitFlag = limitFlag;
    }
}

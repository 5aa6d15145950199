/*
 * Holds three int balances: account, consume and total, each 0 until set. totalBalance is stored
 * as given and is not computed from the other two, so nothing here keeps the three consistent.
 */
package com.norvatro.smartcampus.bean.response;

public class MyConsumptionResult {
    private int accountBalance;
    private int consumeBalance;
    private int totalBalance;

    public int getAccountBalance() {
        return accountBalance;
    }

    public int getConsumeBalance() {
        return consumeBalance;
    }

    public int getTotalBalance() {
        return totalBalance;
    }

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setConsumeBalance(int consumeBalance) {
        this.consumeBalance = consumeBalance;
    }

    public void setTotalBalance(int totalBalance) {
        this.totalBalance = totalBalance;
    }
}

/*
 * Holds a list of people, an int status and a total kept as a String; the total is not derived
 * from the list, so a list of two names with a total of "5" is accepted.
 */
package com.norvatro.smartcampus.bean.response;

import java.util.List;

public class FavorResult {

    private List<String> favorPeople;
    private int favorStatus;
    private String favorTotal;

    public List<String> getFavorPeople() {
        return favorPeople;
    }

    public int getFavorStatus() {
        return favorStatus;
    }

    public String getFavorTotal() {
        return favorTotal;
    }

    public void setFavorPeople(List<String> favorPeople) {
        this.favorPeople = favorPeople;
    }

    public void setFavorStatus(int favorStatus) {
        this.favorStatus = favorStatus;
    }

    public void setFavorTotal(String favorTotal) {
        this.favorTotal = favorTotal;
    }
}

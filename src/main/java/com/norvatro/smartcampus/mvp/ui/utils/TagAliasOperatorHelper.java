package com.norvatro.smartcampus.mvp.ui.utils;

import android.content.Context;

/**
 * Keeps the push alias set at login (the account of the user who logged in). No push service
 * runs here, so the alias is only held.
 */
public class TagAliasOperatorHelper {

    private static TagAliasOperatorHelper instance;

    private String alias;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void setAlias(Context context, String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}

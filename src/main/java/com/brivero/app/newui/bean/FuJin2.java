package com.brivero.app.newui.bean;

import java.util.List;

/**
 * Reply of search_screentown_list: the towns of one district.
 */
public class FuJin2 {
    /**
     * Null until filled from the reply.
     */
    private List<TownEntity> town;

    public List<TownEntity> getTown() {
        return town;
    }
}

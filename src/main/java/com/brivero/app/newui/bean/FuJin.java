/*
 * Holds the reply that feeds the nearby filter: a list of screen entries, each with its districts
 * (SysAreasEntity) and one residential-area entity (ListAgeniesEntity). The classes expose only
 * getters, and nothing in them sets the fields after construction.
 */
package com.brivero.app.newui.bean;

import java.util.List;

/**
 * Reply of search_screen_list: the districts and the residential-area entry of the "nearby" filter.
 */
public class FuJin {
    private List<ScreenEntity> screen;

    public List<ScreenEntity> getScreen() {
        return screen;
    }

    public static class ScreenEntity {
        private List<SysAreasEntity> sysAreas;
        private ListAgeniesEntity listAgenies;

        public List<SysAreasEntity> getSysAreas() {
            return sysAreas;
        }

        public ListAgeniesEntity getListAgenies() {
            return listAgenies;
        }
    }

    /**
     * One district: its id, and its name, which FuJinAdapter shows as the row text.
     */
    public static class SysAreasEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The single residential-area entry of a screen, whose name XiaoQuAdapter shows.
     */
    public static class ListAgeniesEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

/*
 * Groups one child's basic record jb with a list yz of BactModel entries and two time strings,
 * each reached through a plain getter and setter; nothing here fills or checks them.
 */
package com.ralberia.app.module.homenew.model;

import java.util.List;

public class BabyModel {
    private List<BactModel> yz;
    private BabyInfoModel jb;
    private String yzdateTime;

    public String getJbupdateTime() {
        return jbupdateTime;
    }

    public void setJbupdateTime(String jbupdateTime) {
        this.jbupdateTime = jbupdateTime;
    }

    /**
     * An ordinary field, even though it is declared below its accessors.
     */
    private String jbupdateTime;

    public List<BactModel> getYz() {
        return yz;
    }

    public void setYz(List<BactModel> yz) {
        this.yz = yz;
    }

    public BabyInfoModel getJb() {
        return jb;
    }

    public void setJb(BabyInfoModel jb) {
        this.jb = jb;
    }

    public String getYzdateTime() {
        return yzdateTime;
    }

    public void setYzdateTime(String yzdateTime) {
        this.yzdateTime = yzdateTime;
    }
}

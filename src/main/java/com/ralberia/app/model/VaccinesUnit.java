/*
 * Maps a vaccination-unit row. unitCode is the key CodeUnitFragment looks up, and zoneGb is the
 * field CodeUnitZoneActivity compares with a district to filter units.
 */
package com.ralberia.app.model;

/**
 * 接种单位（参考库 VaccinesUnit 表）
 */
public class VaccinesUnit {
    private String unitCode;
    private String unitName;
    private String zoneGb; // 所在区县
    private String address;
    private String tel;

    public String getUnitName() {
        return unitName;
    }

    public String getZoneGb() {
        return zoneGb;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }
}

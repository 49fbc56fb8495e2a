/*
 * Plain data holder that pairs a zone's gb value with its display name through getters and
 * setters, with no other behavior.
 */
package com.ralberia.app.module.codeunit.model;

public class CodeUnitZoneModel {
    private String zoneGb;
    private String zoneName;
    public String getZoneGb() {
        return zoneGb;
    }
    public void setZoneGb(String zoneGb) {
        this.zoneGb = zoneGb;
    }
    public String getZoneName() {
        return zoneName;
    }
    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}

/*
 * A Serializable pair of strings, zoneGb and zoneName, with plain getters and setters; both fields
 * are null until set.
 */
package com.ralberia.app.model;

import java.io.Serializable;

public class UnitZone implements Serializable{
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

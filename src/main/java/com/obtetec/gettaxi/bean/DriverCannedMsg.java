/*
 * Plain serializable holder for cannedId, cannedName, cannedUse and workId. The setters store
 * values as given with no checks, and a bean from the no-argument constructor has null strings and
 * cannedUse 0.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

public class DriverCannedMsg implements Serializable {

	private String cannedId;
	private String cannedName;
	private int cannedUse;
	private String workId;

	public DriverCannedMsg() {

	}

	public String getCannedId() {
		return cannedId;
	}

	public String getCannedName() {
		return cannedName;
	}

	public int getCannedUse() {
		return cannedUse;
	}

	public String getWorkId() {
		return workId;
	}

	public void setCannedId(String cannedId) {
		this.cannedId = cannedId;
	}

	public void setCannedName(String canned_name) {
		this.cannedName = canned_name;
	}

	public void setCannedUse(int canned_use) {
		this.cannedUse = canned_use;
	}

	public void setWorkId(String work_id) {
		this.workId = work_id;
	}
}

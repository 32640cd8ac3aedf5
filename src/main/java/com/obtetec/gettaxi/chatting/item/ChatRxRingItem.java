/*
 * Serializable holder for a work id, client id, dt string and integer tm, each tagged with a
 * NameAlias key; agent status is worked out from the client id.
 */
package com.obtetec.gettaxi.chatting.item;

import java.io.Serializable;

import unnamed.NameAlias;

public class ChatRxRingItem implements Serializable {

	@NameAlias("work_id")
	private String work_id = null;
	@NameAlias("client_id")
	private String client_id = null;
	@NameAlias("dt")
	private String dt = null;
	@NameAlias("tm")
	private int tm = 0;
	@NameAlias("isAgent")
	private boolean isAgent;

	public ChatRxRingItem( ) {
		super();
	}

	public ChatRxRingItem(String work_id, String client_id, String dt, int tm) {
		super();
		this.work_id = work_id;
		this.client_id = client_id;
		this.dt = dt;
		this.tm = tm;
	}

	public String get_client_id() {
		return client_id;
	}
	public String get_dt() {
		return dt;
	}
	public int get_tm() {
		return tm;
	}
	public String get_work_id() {
		return work_id;
	}
	/**
	 * Uses client_id, not the isAgent field: true when the id contains "agent", so "agent_7" gives
	 * true. client_id must be set first, because the no-argument constructor leaves it null and
	 * contains then throws NullPointerException.
	 */
	public boolean isAgent(){
		return client_id.contains("agent");
	}
	public void set_client_id(String client_id) {
		this.client_id = client_id;
	}
	public void set_dt(String dt) {
		this.dt = dt;
	}
	public void set_tm(int tm) {
		this.tm = tm;
	}
	public void set_work_id(String work_id) {
		this.work_id = work_id;
	}

}

/*
 * Represents one dispatched job: its id, creation time, dispatch and payment state, car info,
 * detail strings, chat ring list and dispatch info. The two process-state setters change the
 * in-memory state and then write the same value to the Work table row with a matching workId
 * through TaxiDbHelper. Each call opens and closes its own connection. Database errors in those
 * writes are caught and ignored, so the in-memory state can move ahead of the stored row.
 */
package com.obtetec.gettaxi.data;

import android.content.ContentValues;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.chatting.item.ChatRxRingItem;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseDbHelper;
import unnamed.TaxiDbHelper;

public class Work implements Serializable {
	private String workId = "";
	/**
	 * Defaults to construction time; only the full constructor replaces it.
	 */
	private long createTime = System.currentTimeMillis();
	/**
	 * The no-argument and DispatchInfo-only constructors leave these state objects null.
	 */
	private DispatchState dispatchState = null;
	private PayState payState = null;
	private CarInfo carInfo = null;
	private String detail = "";
	private String fixfareUdt = "";
	private String extraMidUdt = "";

	private ArrayList<ChatRxRingItem> ringList = null;

    private boolean prefareUpdate;

	private DispatchInfo dispatchInfo = null;

	/**
	 * Created once per Work and never replaced.
	 */
	private final Setting setting = new Setting();

	public Work() {
	}

	/**
	 * Creates fresh DispatchState, PayState and CarInfo objects, so the state getters and both
	 * process-state setters have objects to act on.
	 */
	public Work(final String workId) {
		this();
		this.workId = workId;
		this.createTime = System.currentTimeMillis();
        this.dispatchState = new DispatchState();
		this.payState = new PayState();
		this.carInfo = new CarInfo();
		this.detail = "";
		this.fixfareUdt = "";
		this.extraMidUdt = "";
		this.ringList = null;
	}

    public Work(DispatchInfo dispatchInfo) {
        this();
        this.dispatchInfo = dispatchInfo;
    }

	public Work(final String workId, DispatchInfo dispatchInfo) {
		this(workId);
		this.dispatchInfo = dispatchInfo;
	}

	public Work(final String workId, long createTime,
				final DispatchState dispatchState, final PayState payState,
				final CarInfo carInfo, final String detail,
				final String fixfareUdt, final String extraMidUdt,
				final DispatchInfo dispatchInfo) {
		this();
		this.workId = workId;
		this.createTime = createTime;
		this.dispatchState = dispatchState;
		this.payState = payState;
		this.carInfo = carInfo;
		this.detail = detail;
		this.fixfareUdt = fixfareUdt;
		this.extraMidUdt = extraMidUdt;
		this.dispatchInfo = dispatchInfo;
	}

	public CarInfo getCarInfo() {
		return carInfo;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDetail() {
		return detail;
	}

	public DispatchInfo getDispatchInfo() {
		return dispatchInfo;
	}

	public DispatchState getDispatchState() {
		return dispatchState;
	}

	public String getExtraMidUdt() {
		return extraMidUdt;
	}

	public String getFixfareUdt() {
		return fixfareUdt;
	}

	public PayState getPayState() {
		return payState;
	}

	/**
	 * -1 marks a Work without a DispatchState; otherwise the value comes from that object, as in
	 * getState.
	 */
	public int getProcessState() {
		return (dispatchState == null) ? -1 : dispatchState.getProcessState();
	}

	public ArrayList<ChatRxRingItem> getRingList() {
		return ringList;
	}

	public int getState() {
		return (dispatchState == null) ? -1 : dispatchState.getState();
	}

	public String getWorkId() {
		return workId;
	}

	public boolean isPrefareUpdate() {
		return prefareUpdate;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setExtraMidUdt(String extraMidUdt) {
		this.extraMidUdt = extraMidUdt;
	}

	public void setFixfareUdt(String fixfareUdt) {
		this.fixfareUdt = fixfareUdt;
	}

	public void setPrefareUpdate(boolean prefareUpdate) {
		this.prefareUpdate = prefareUpdate;
	}

	/**
	 * payState is used without a null check, so this needs a Work built with a workId or given a
	 * non-null PayState.
	 */
	public void setProcessPayState(final String value) {
		payState.setProcessState(value);

		BaseDbHelper dbHandler = new TaxiDbHelper(TaxiApp.appContext);
		dbHandler.open();
		String[] args = new String[] {workId};
		try {
			ContentValues values = new ContentValues();
			values.put("processPayState", value);
			// Updates every row whose workId matches; when no row matches, nothing is written and
			// no error is raised.
			dbHandler.database.update("Work", values, "workId=?", args);
		} catch (final Exception e) {

		}
		// Closed after the try block, so the connection is released even when the update fails.
		dbHandler.close();
	}

	public void setProcessState(int processState) {
		// With no DispatchState, nothing changes, either in memory or in the database.
		if (dispatchState != null) {
			dispatchState.setProcessState(processState);
			BaseDbHelper dbHandler = new TaxiDbHelper(TaxiApp.appContext);
			dbHandler.open();
			String[] args = new String[] {workId};
			try {
				ContentValues values = new ContentValues();
				values.put("processState", processState);
				dbHandler.database.update("Work", values, "workId=?", args);
			} catch (final Exception e) {

			}
			dbHandler.close();
		}
	}

	public void setRingList(ArrayList<ChatRxRingItem> ringList) {
		this.ringList = ringList;
	}

	/** The work's call options; verifyType "1" marks a verified call. */
	public Setting getSetting() {
		return setting;
	}

	public static class Setting implements Serializable {
		private String verifyType = "";

		public String getVerifyType() {
			return verifyType;
		}
	}

}

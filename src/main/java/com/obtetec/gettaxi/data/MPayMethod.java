/*
 * Holds mobile-payment display settings built from one JSON root: a list of method items from
 * dataList plus five description strings. Each field is read in its own try block, so a missing or
 * invalid key affects only that field. Description fields fall back to built-in text, with
 * needAmountDesc alone defaulting to "". mMPayMethodItem stays null if dataList is missing or
 * cannot be parsed.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class MPayMethod implements Serializable{
	public ArrayList<MPayMethodItem> mMPayMethodItem;
	public String mMainDescript;
	public String mNormalTranc;
	public String mPollAmountDesc;
	public String mNeedAmountDesc;
	public String mNeedAcmountTransactDesc;

	
	public MPayMethod(JSONObject rootObj) {
		try {
			mMPayMethodItem = MPayMethodItem.initByJsonArray(rootObj
					.getJSONArray("dataList"));
		} catch (Exception e) {
		}
		try {
			mMainDescript = rootObj.getString("mainDescript");
		} catch (Exception e) {
			mMainDescript = "搭示範車隊，不論路招或叫車，都可用178支付。不必掏卡、過卡、掏錢、找零，交易都在您手機上，安全、迅速、方便。\n步驟1: 選擇下列一種付費工具。\n步驟2: 掃QR碼或輸入司機代碼。";
		}
		try {
			mNormalTranc = rootObj.getString("normalTranc");
		} catch (Exception e) {
			mNormalTranc = "付款授權中, 請稍後";
		}
		try {
			mPollAmountDesc = rootObj.getString("pollAmountDesc");
		} catch (Exception e) {
			mPollAmountDesc = "請提醒司機按9 再按2 輸入金額";
		}
		try {
			mNeedAmountDesc = rootObj.getString("needAmountDesc");
		} catch (Exception e) {
			mNeedAmountDesc = "";
		}
		try {
			mNeedAcmountTransactDesc = rootObj
					.getString("needAcmountTransactDesc");
		} catch (Exception e) {
			mNeedAcmountTransactDesc = "先請司機輸入金額後, 再等待付款授權完";
		}
	}

}

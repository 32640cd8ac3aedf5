/*
 * Holds the spoken text and audio source of one off-car voice prompt, read from a JSON object
 * whose absent keys give empty strings.
 */
package com.obtetec.gettaxi.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OffCarAudio implements Serializable {

	private String content = ""; // 語音唸出內容 
	private String url = ""; // 音檔來源

	public OffCarAudio(){
	}
	
	public OffCarAudio(JSONObject obj) {
		this();
		this.content = obj.optString("Content");
		this.url = obj.optString("Url");

	}
	
	
	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	
}

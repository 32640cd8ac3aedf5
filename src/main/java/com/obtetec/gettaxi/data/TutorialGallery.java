/*
 * Describes one tutorial gallery item. It is built either from a JSON entry giving its name, icon
 * URL, link and display mode plus a position number, or from a Drawable alone with every other
 * field blank.
 */
package com.obtetec.gettaxi.data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import org.json.JSONObject;

public class TutorialGallery implements Serializable{
	
	public final static String MODE_BROWSER = "0";
	public final static String MODE_WEBVIEW = "2";
	
	private Drawable drawable;
	
	private String name;
	private String imgUrl;
	private String link;
	private String mode;
	private int no;
	
	public TutorialGallery(JSONObject json, int no){
		
		try {
			// name and iconUrl are required: getString throws JSONException when either is
			// missing, and it is rethrown unchecked. toUrl defaults to "" and webMode to
			// MODE_BROWSER.
			this.name = json.getString("name");
			this.imgUrl = json.getString("iconUrl");
			this.link = json.optString("toUrl", "");
			this.mode = json.optString("webMode", MODE_BROWSER);
			this.no = no;
			
			// The JSON form carries no drawable; only the Drawable constructor sets one.
			this.drawable = null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }		

	}

	public Drawable getDrawable() {
		return drawable;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLink() {
		return link;
	}

	public String getMode() {
		return mode;
	}

	public String getName() {
		return name;
	}

	public int getNo() {
		return no;
	}
	/**
	 * Every field but the drawable is blank.
	 */
	public TutorialGallery(Drawable drawable) {
		super();
		this.drawable = drawable;
		this.name = "";
		this.imgUrl = "";
		this.link = "";
		this.mode = "";
		this.no = 0;
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

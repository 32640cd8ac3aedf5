/*
 * Reads a signed-bill picture reply into its Status and StatusString text and the list of ImgPath
 * values found in PictureList.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignBillPictures implements Serializable {
	private String status;
    private String statusString;
    private ArrayList<String> imgUrlList;
	public SignBillPictures(final JSONObject response) {
        status = response.optString("Status");
        statusString = response.optString("StatusString");
        status = response.optString("Status");
        JSONArray array = response.optJSONArray("PictureList");
        // imgUrlList stays null, not empty, when PictureList is missing or has no entries.
        if(array!=null && array.length()>0){
            imgUrlList = new ArrayList<>();
            for(int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                // Each entry is expected to be an object; a missing ImgPath adds an empty string.
                imgUrlList.add(obj.optString("ImgPath"));
            }
        }
	}

    public ArrayList<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }
}

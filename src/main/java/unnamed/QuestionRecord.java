/*
 * One question record with four string fields, each empty by default and filled from a JSON
 * object.
 */
package unnamed;

import org.json.JSONObject;

public final class QuestionRecord {
    public String time = "";
    public String question = "";
    public String type = "";
    public String recall = "";
    public QuestionRecord(){
    }
    public QuestionRecord(JSONObject json){
        this();
        // optString gives an empty string for missing keys.
        time = json.optString("time");
        // Every "null" substring is stripped, including inside ordinary words.
        question = json.optString("question").replace("null","");
        type = json.optString("type");
        recall = json.optString("recall");
    }
}

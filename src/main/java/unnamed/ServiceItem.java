package unnamed;

import com.obtetec.gettaxi.bean.Form;
import com.obtetec.gettaxi.bean.GpsRangeBean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One service of the home screen (taxi, delivery...): its name, icon, link, the forms it offers
 * and the area where it is offered. Services sort by {@link #sortOrder}.
 */
public class ServiceItem implements Serializable, Comparable<ServiceItem> {
    public int id;
    public String name = "";
    public String code = "";
    public String icon = "";
    public String url = "";
    /** How a tab of the destination home opens it: "2" in the app's web page, "4" in the browser. */
    public String type = "";
    public String title = "";
    public String desc = "";
    public int sortOrder;
    public ArrayList<Form> forms;
    /**
     * Stays true unless the JSON brings an "area" object.
     */
    public boolean ignoreArea = true;
    public GpsRangeBean area;

    /** The default service: offered everywhere, with the default form only. */
    public ServiceItem() {
        this.forms = Form.initByJsonArray(null);
    }

    /**
     * Starts with an empty form list, unlike the no-argument constructor's default form.
     */
    public ServiceItem(int id) {
        this.id = id;
        this.forms = new ArrayList<>();
    }

    public ServiceItem(JSONObject json) {
        // Absent keys give 0 or an empty string here, not null.
        this.id = json.optInt("id");
        this.name = json.optString("name");
        this.code = json.optString("code");
        this.icon = json.optString("icon");
        this.url = json.optString("url");
        this.type = json.optString("type");
        this.title = json.optString("title");
        this.desc = json.optString("desc");
        this.sortOrder = json.optInt("sort");
        // A missing "form" array goes to Form.initByJsonArray as null, the same call the default
        // service makes.
        this.forms = Form.initByJsonArray(json.optJSONArray("form"));
        JSONObject areaJson = json.optJSONObject("area");
        if (areaJson != null) {
            this.area = new GpsRangeBean(areaJson);
            this.ignoreArea = false;
        }
    }

    @Override
    public int compareTo(ServiceItem other) {
        // Integer.compare cannot overflow the way subtraction does. For example, MIN_VALUE minus 1
        // would wrap to a positive number and invert the order.
        return Integer.compare(sortOrder, other.sortOrder);
    }
}

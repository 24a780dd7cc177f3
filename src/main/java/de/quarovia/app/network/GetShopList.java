/*
 * Loads the store list, caches the raw JSON answer in preferences under "shop_list" and parses it
 * into Shop objects before it tells the responder. send starts the GET, onSuccess rewrites the
 * cache only when the answer differs from the stored text, and getResult hands the list to the
 * caller.
 */
package de.quarovia.app.network;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Shop;
import de.quarovia.app.utils.Prefs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetShopList extends BaseRequest {

	private String URL = "/stores";
	/**
	 * Empty until the first success, then replaced on each one.
	 */
	private ArrayList<Shop> result = new ArrayList<Shop>();
	private String jsonResponse = "";
	private Context context; 

	public GetShopList(HTTPRequestCallBack responder,Context context) {
		super(responder);
		this.context = context;
	}

	public void send() {
		HTTPClient.async_get(URL, null, this);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		String currentCache = "";
		if (context != null) {
			currentCache = Prefs.getString(context, "shop_list", "");
		}
		
		// When the answer equals the cached text, both branches parse the same JSON, so the result
		// has the same content either way. Only a changed answer rewrites the preference.
		if (!currentCache.equals(response.toString())) {
			Prefs.putString(context, "shop_list", response.toString());
			result = parseResult(response);
		}else{

			// If the cached text cannot be read as JSON, the list from the previous call is kept,
			// which is empty on the first call.
			try {
				JSONObject obj = new JSONObject(currentCache);
				result = parseResult(obj);
			} catch (JSONException e) {
				// Do nothing just stay with the old result
			}
		}
 
		if (requestResponder != null) {
			requestResponder.httpCallbackSuccess(this);
		}
	}
 
	private boolean fromCache() {
		try {
			String currentCache = Prefs.getString(context, "shop_list");
			JSONObject obj = new JSONObject(currentCache);
			result = parseResult(obj);
			if (result.size() > 0) {
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Required keys are id, name, city, zipcode, latitude and longitude. Branch, phone, email,
	 * street, website and housenumber are set only when present. An exception stops the loop and
	 * returns the shops read before it, so one bad entry hides every entry after it.
	 */
	public  static ArrayList<Shop> parseResult(JSONObject response) {
		ArrayList<Shop> result = new ArrayList<Shop>();
		try {
			JSONArray data = response.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject obj = data.getJSONObject(i);
				Shop s = new Shop();
				s.setId(obj.getString("id"));
				if (obj.has("branch")) {
					s.setBranch(obj.getString("branch"));
				}
				s.setName(obj.getString("name"));
				if (obj.has("phone")) {
					s.setPhone(obj.getString("phone"));
				}

				if (obj.has("email")) {
					s.setEmail(obj.getString("email"));
				}

				if (obj.has("street")) {
					s.setStreet(obj.getString("street"));
				}

				if (obj.has("website")) {
					s.setWebsite(obj.getString("website"));
				}

				s.setTown(obj.getString("city"));
				s.setZipCode(obj.getInt("zipcode"));
				if (obj.has("housenumber")) {
					s.setHousenumber(obj.getString("housenumber"));
				}
				LatLng latlng = new LatLng(obj.getDouble("latitude"),
						obj.getDouble("longitude"));
				s.setPosition(latlng);
				result.add(s);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public ArrayList<Shop> getResult() {
		return result;
	}
}

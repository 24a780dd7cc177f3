/*
 * Loads one store by id, builds a Shop from the "data" object of the answer and then notifies the
 * responder, which reads the shop through getResult.
 */
package de.quarovia.app.network;

import com.google.android.gms.maps.model.LatLng;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Shop;

import org.json.JSONObject;

public class GetStoreDetail extends BaseRequest {

	private String URL = "/stores/";
	private Shop shop;

	public GetStoreDetail(HTTPRequestCallBack responder) {
		super(responder);
	}

	public void send(String id) {
		HTTPClient.async_get(URL + id, null, this);
	}

	public Shop getResult() {
		return shop;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		// Every field is required here, unlike in the list parser. A missing key leaves the shop
		// with only the fields set before it, and a missing "data" object keeps the previous shop,
		// which is null on the first call.
		try {
			JSONObject obj = response.getJSONObject("data");
			shop = new Shop();
			shop.setId(obj.getString("id"));
			shop.setBranch(obj.getString("branch"));
			shop.setName(obj.getString("name"));
			shop.setPhone(obj.getString("phone"));
			shop.setEmail(obj.getString("email"));
			shop.setStreet(obj.getString("street"));
			shop.setWebsite(obj.getString("website"));
			shop.setTown(obj.getString("city"));
			shop.setZipCode(obj.getInt("zipcode"));
			shop.setHousenumber(obj.getString("housenumber"));
			LatLng latlng = new LatLng(obj.getDouble("latitude"),
					obj.getDouble("longitude"));

			shop.setPosition(latlng);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The responder is told of success even when parsing failed, so it may receive a null or
		// partly filled shop.
		if (requestResponder != null) {
			requestResponder.httpCallbackSuccess(this);
		}
	}

}

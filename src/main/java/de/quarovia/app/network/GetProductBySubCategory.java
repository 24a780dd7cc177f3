/*
 * Fetches the products of one category by id and turns the "data" array of the JSON answer into
 * id/name model objects. getProduct starts the GET, and onSuccess stores the parsed list before it
 * tells the responder, which then reads the list through getResult.
 */
package de.quarovia.app.network;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ModelObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductBySubCategory extends BaseRequest {
	private String URL = "/category/products/";
	/**
	 * Empty until a success arrives, so getResult returns an empty list before that.
	 */
	private ArrayList<ModelObject> result = new ArrayList<ModelObject>();

	public GetProductBySubCategory(HTTPRequestCallBack responder) {
		super(responder);
	}

	public void getProduct(int id) {
		HTTPClient.async_get(URL + id, null, this);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);

		result = parseResult(response);
		if (requestResponder != null) {
			requestResponder.httpCallbackSuccess(this);
		}
	}

	/**
	 * Static, so other code can parse the same answer shape. A missing key or bad entry ends the
	 * loop, and the entries parsed before it are still returned: a failure at the third element
	 * yields two objects.
	 */
	public static ArrayList<ModelObject> parseResult(JSONObject response) {
		ArrayList<ModelObject> result = new ArrayList<ModelObject>();
		try {
			JSONArray data = response.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject obj = data.getJSONObject(i);
				ModelObject ob = new ModelObject();
				ob.setId(obj.getInt("id"));
				ob.setName(obj.getString("name"));
				result.add(ob);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public ArrayList<ModelObject> getResult() {
		return result;
	}
}

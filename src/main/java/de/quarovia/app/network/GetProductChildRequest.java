/*
 * Loads the child groups of a category id and keeps them in a map keyed by group id, together with
 * the raw JSON text, before it notifies the responder. nextIsCategory uses the parsed groups to
 * tell whether the next level holds further categories.
 */
package de.quarovia.app.network;

import cz.msebera.android.httpclient.Header;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Group;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductChildRequest extends BaseRequest {
	private String URL = "/category/childs/";
	private HashMap<Integer, Group> res = new HashMap<Integer, Group>();
	private String json;

	public GetProductChildRequest(HTTPRequestCallBack responseHandler) {
		super(responseHandler);
	}

	public void send(int id) {
		HTTPClient.async_get(URL + id, null, this);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);

		// Replaced on each success. The raw text is kept as well, so callers can reuse the
		// unparsed answer.
		res = parseResult(response);
		json = response.toString();
		if (requestResponder != null) {
			requestResponder.httpCallbackSuccess(this);
		}
	}

	public HashMap<Integer, Group> getResult() {
		return res;
	}

	/**
	 * True only if the map is non-empty and the nextCategory of each group is exactly "category".
	 * An empty map gives false, and the first group with any other value returns false at once.
	 */
	public boolean nextIsCategory() {
		boolean isCategory = false;
		for (Integer i : res.keySet()) {
			Group g = res.get(i);
			if (g.getNextCategory().equals("category")) {
				isCategory = true;
			} else {
				return false;
			}

		}
		return isCategory;
	}

	public String getJSON() {
		return json;
	}

	/**
	 * A group with the same id as an earlier one overwrites it. A missing key stops parsing
	 * without any output and keeps the groups read so far.
	 */
	public static HashMap<Integer, Group> parseResult(JSONObject response) {
		HashMap<Integer, Group> res = new HashMap<Integer, Group>();
		try {
			JSONArray data = response.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject obj = data.getJSONObject(i);
				Group g = new Group(obj.getInt("id"),
						obj.getString("name_default"), obj.getString("image"));
				g.setParentId(obj.getInt("parent_id"));

				g.setNextCategory(obj.getString("nextCategory"));
				res.put(g.getId(), g);
			}
		} catch (Exception e) {
		}
		return res;
	}
}

/*
 * Requests the category tree by handing the fixed path, the callback and an empty
 * ProductCategories model to GenericRequest.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ProductCategories;

public class GetProductCategoryMenuItemTreeRequest extends GenericRequest {
	private static String url = "/category/tree/";

	public GetProductCategoryMenuItemTreeRequest(
			HTTPRequestCallBack responseHandler) {
		super(url, responseHandler, new ProductCategories());
	}
}

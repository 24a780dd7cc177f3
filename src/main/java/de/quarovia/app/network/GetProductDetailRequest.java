/*
 * Requests one product by appending the id string to "/products/" and hands the request to
 * GenericRequest with an empty Product model.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.Product;

public class GetProductDetailRequest extends GenericRequest {
	private static String URL = "/products/";

	public GetProductDetailRequest(String id,
			HTTPRequestCallBack responseHandler) {
		super(URL + id, responseHandler, new Product());

	}
}

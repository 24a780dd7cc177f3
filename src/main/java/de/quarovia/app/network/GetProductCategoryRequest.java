/*
 * Requests the child categories of one category and keeps that category, so the callback can tell
 * which parent the answer belongs to.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ProductCategories;
import de.quarovia.app.models.ProductCategory;

public class GetProductCategoryRequest extends GenericRequest {
	private static String url = "/category/childs/";
	private ProductCategory category;

	public GetProductCategoryRequest(ProductCategory category,
			HTTPRequestCallBack responseHandler) {
		// A null category asks for the children of id 0, giving the path "/category/childs/0".
		super(url + ((category != null) ? category.getId().intValue() : 0),
				responseHandler, new ProductCategories());

		this.category = category;
	}

	public ProductCategory getCategory() {
		return category;
	}
}

/*
 * Requests the product list of a category and keeps that category so the callback can read it
 * back.
 */
package de.quarovia.app.network;

import de.quarovia.app.interfaces.HTTPRequestCallBack;
import de.quarovia.app.models.ProductCategory;
import de.quarovia.app.models.ProductList;

public class GetProductListByCategoryRequest extends GenericRequest {
	private static String url = "/category/products/";
	private ProductCategory productCategory;

	public GetProductListByCategoryRequest(ProductCategory category,HTTPRequestCallBack responseHandler) {
		// The category must not be null, because its id is read before the field is set; id 7
		// gives the path "/category/products/7".
		super(url + category.getId(), responseHandler, new ProductList());
		this.productCategory = category;
	}
	
	public ProductCategory getProductCategory() {
		return productCategory;
	}
}

/*
 * Builds a Glide request for a product's image URL with the given placeholder resource; nothing
 * loads until the caller calls into on the result.
 */
package app.ui.callbacks;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

import com.caltanor.core.products.model.Product;


public final class ProductImageLoader {
    public static BaseRequestOptions buildImageRequest(Product product, RequestManager loader, int placeholder) {
        return loader.load(product.getImageUrl()).placeholder(placeholder);
    }
}

package app.ui.callbacks;

import com.caltanor.core.products.model.Product;

import b2.RequestManager;
import x2.BaseRequestOptions;

public final class ProductImageLoader {
    /**
     * Builds an image request for the product's image URL and applies the given placeholder.
     */
    public static BaseRequestOptions buildImageRequest(Product product, RequestManager loader, int placeholder) {
        return loader.load(product.getImageUrl()).placeholder(placeholder);
    }
}

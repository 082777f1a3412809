package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

import com.caltanor.core.products.model.Category;

import java.util.List;

import app.recommendation.MixCache;
import viewmodel.HomeViewModel;

/**
 * Result handler of loadHomeView, receiving (categories, errorMessage). Holds no screen, so one
 * shared instance serves every call: the categories go to MixCache and the home view model's
 * updates stream is told, which selects the first category and rebuilds the side menu.
 */
public final class HomeViewCallback extends Lambda implements Function2 {
    public static final HomeViewCallback instance = new HomeViewCallback();

    public HomeViewCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        List<Category> categories = (List<Category>) p1;
        String errorMessage = (String) p2;
        // A failed load keeps the categories already cached and signals nothing.
        if (errorMessage == null && categories != null) {
            MixCache.categories = categories;
            // Posted, since the request may answer off the main thread.
            ((MutableLiveData<Object>) HomeViewModel.updates.getValue()).postValue(categories);
        }
        return Unit.INSTANCE;
    }
}

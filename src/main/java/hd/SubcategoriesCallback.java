package hd;

import com.caltanor.core.products.model.Category;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import viewmodel.HomeViewModel;

/**
 * Result of the subcategories request for the offers page's tabs: the category keeps them, the
 * first one is selected and the tabs are rebuilt. A failed request leaves the tabs as they are.
 */
public final class SubcategoriesCallback extends Lambda<Unit> implements Function2<List<Category>, String, Unit> {
    public final Category category;
    public final HomeViewModel viewModel;
    public final Function0 tabsUpdater;

    public SubcategoriesCallback(Category category, HomeViewModel viewModel, Function0 tabsUpdater) {
        super(2);
        this.category = category;
        this.viewModel = viewModel;
        this.tabsUpdater = tabsUpdater;
    }

    @Override
    public Unit invoke(List<Category> subcategories, String error) {
        if (error == null && subcategories != null && category != null) {
            category.setSubcategories(subcategories);
            viewModel.selectSubcategory((Category) CollectionsKt.firstOrNull(subcategories));
            try {
                tabsUpdater.invoke();
            } catch (IllegalStateException e) {
                // The page was replaced while its tabs loaded: it has no screen to draw them on
            }
        }
        return Unit.INSTANCE;
    }
}

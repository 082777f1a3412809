/*
 * Runs when the user confirms a birth date in BirthDateDialog. It saves the date on the current
 * UserProfile and sends the profile to the server only when it has an id. It then branches on the
 * profile's age: under 15 shows a warning, resets MixCache and finishes the activity. From 15 to
 * 17 it shows a message naming the category and clears the category filter. At 18 or more it just
 * closes the dialog. Toasts go through ToastHolder.currentToast, so each new one cancels the
 * previous one.
 */
package app.order;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BirthDateConfirmAction extends Lambda implements Function2 {
    public final FragmentActivity $activity;
    public final com.caltanor.core.products.model.Category $category;
    /**
     * Holds the fragment, not its view model; the view model is reached through getViewModel().
     */
    public final app.order.UnsectionedProductsFragment $viewModel;

    public BirthDateConfirmAction(FragmentActivity activity, com.caltanor.core.products.model.Category category, app.order.UnsectionedProductsFragment fragment) {
        super(2);
        $activity = activity;
        $category = category;
        $viewModel = fragment;
    }

    @Override
    public Object invoke(Object dialogValue, Object dateValue) {
        app.checkout.BirthDateDialog dialog = (app.checkout.BirthDateDialog) dialogValue;
        String date = (String) dateValue;
        com.caltanor.core.model.UserProfile profile = com.caltanor.core.model.UserProfile.Companion.current();
        profile.setBirthDate(date);
        // The date is set on the profile before getAge is read, so the age check uses the date
        // just entered.
        profile.createOrUpdateStorage();
        // The server update is skipped when the profile has no id.
        if (profile.getId() != null) {
            api.OrderApi.Companion.updateUser(app.network.ApiClientHolder.instance.getApi(), null, 1, null);
        }
        int age = profile.getAge();
        // Boundaries: age 14 takes this branch, 15 through 17 take the next, and 18 and above only
        // dismiss the dialog.
        if (age < 15) {
            // Any toast still tracked is cancelled and the holder cleared before a new one is
            // made, so only one toast is tracked at a time.
            android.widget.Toast toast = app.analytics.ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            app.analytics.ToastHolder.currentToast = null;
            android.widget.Toast it2 = android.widget.Toast.makeText($activity, $activity.getString(caltanor.fgl.com.cosmossupermercado.R.string.age_15_restriction_warning), 1);
            app.analytics.ToastHolder.currentToast = it2;
            if (it2 != null) {
                it2.show();
            }
            app.recommendation.MixCache.instance.reset();
            dialog.dismiss();
            $activity.finish();
        } else if (age < 18) {
            FragmentActivity activity = $activity;
            com.caltanor.core.products.model.Category category = $category;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("A categoria ");
            String restrictedName;
            // A null category or display name leaves an empty name inside the message.
            if (category == null || (restrictedName = category.getDisplayName()) == null) {
                restrictedName = "";
            }
            stringBuilder.append(restrictedName);
            stringBuilder.append(" não é permitida para menores de 18 anos");
            String stringBuilder2 = stringBuilder.toString();
            android.widget.Toast toast2 = app.analytics.ToastHolder.currentToast;
            if (toast2 != null) {
                toast2.cancel();
            }
            app.analytics.ToastHolder.currentToast = null;
            android.widget.Toast it4 = android.widget.Toast.makeText(activity, stringBuilder2, 1);
            app.analytics.ToastHolder.currentToast = it4;
            if (it4 != null) {
                it4.show();
            }
            // Clearing the filter undoes the restricted category the user tried to open. The
            // activity stays open, unlike in the under-15 branch.
            $viewModel.getViewModel().setCategoryFilter(com.caltanor.core.products.model.Category.Companion.empty());
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}

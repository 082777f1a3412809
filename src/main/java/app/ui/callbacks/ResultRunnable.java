/*
 * Runnable that carries a finished request's result back to an activity, in one of two modes
 * chosen by the constructor used. Mode 0, for EditProfileActivity, treats a null error as a saved
 * profile. It then either logs in again with the profile's document and the payload password when
 * the CRM module uses passwords, or dismisses the progress dialog and completes the CRM login
 * directly; an error shows a toast instead. Mode 1, for ProductDetailActivity, turns a product
 * list into one Mix per product and redraws the related products list. All fields are final and
 * set once.
 */
package app.ui.callbacks;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AuthRepository;
import app.analytics.ToastHolder;
import databinding.ProductDetailActivityBinding;
import app.text.DocumentFormatter;
import app.dialog.ProgressDialogHolder;
import app.recommendation.BrandCache;
import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultRunnable implements Runnable {
    /**
     * Set to 0 by the EditProfileActivity constructor and to 1 by the ProductDetailActivity one;
     * run casts activity and payload according to it.
     */
    public final int mode;
    /**
     * Typed as Object because it holds either activity type; run casts it to match mode.
     */
    public final Object activity;
    /**
     * Null means success; any other value is an error message.
     */
    public final String error;
    /**
     * In mode 0 this is a password string or null; in mode 1 it is a product list or null.
     */
    public final Object payload;

    public ResultRunnable(String str, EditProfileActivity editProfileActivity, String str2) {
        this.mode = 0;
        this.error = str;
        this.activity = editProfileActivity;
        this.payload = str2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.payload;
        String str = this.error;
        switch (i) {
            case 0:
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.activity;
                Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
                if (str == null) {
                    // With no cached CRM module, usesPassword stays false and the direct
                    // completion path is taken.
                    CRMModule crmModule = BrandCache.getCrmModule();
                    boolean usesPassword = false;
                    if (crmModule != null) {
                        usesPassword = crmModule.getUsesPassword();
                    }
                    if (usesPassword) {
                        // The document is normalized before login, and a null payload becomes an
                        // empty password, so login always receives a string.
                        String document = DocumentFormatter.normalize(editProfileActivity.userProfile.getDocument());
                        String password = obj == null ? "" : (String) obj;
                        AuthRepository authRepository = AuthRepository.INSTANCE;
                        // Returns right after starting login; the progress dialog is not touched
                        // on this path.
                        authRepository.login(document, password, new LoginResultLambda(editProfileActivity, document));
                        return;
                    }
                    Dialog dialog = ProgressDialogHolder.currentDialog;
                    // The dialog is read again and null-checked before dismiss.
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = ProgressDialogHolder.currentDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                    EditProfileActivity.completeCrmLogin(editProfileActivity);
                    return;
                }
                // Example: error "timeout" gives "Ocorreram erros ao salvar seus dados!
                // (timeout)".
                String message = "Ocorreram erros ao salvar seus dados! (" + str + ")";
                Toast toast = ToastHolder.currentToast;
                if (toast != null) {
                    toast.cancel();
                }
                ToastHolder.currentToast = null;
                Toast makeText = Toast.makeText(editProfileActivity, message, 1);
                ToastHolder.currentToast = makeText;
                if (makeText != null) {
                    makeText.show();
                    return;
                }
                return;
            default:
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.activity;
                Intrinsics.checkNotNullParameter(productDetailActivity, "this$0");
                // A non-null error or a null list leaves the current mixes and the screen
                // unchanged.
                if (str == null && obj != null) {
                    List list = (List) obj;
                    // Capacity is the list's size; collectionSizeOrDefault falls back to 10 only
                    // for iterables that are not collections.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Product product = (Product) it.next();
                        // Each product becomes a Mix of its id and a one-item list holding it.
                        arrayList.add(new Mix(product.getId(), CollectionsKt.listOf(product)));
                    }
                    // mixes is cleared and refilled in place rather than reassigned, so every
                    // holder of the same list object sees the new content.
                    ArrayList<Mix> arrayList2 = productDetailActivity.mixes;
                    arrayList2.clear();
                    arrayList2.addAll(arrayList);
                    ProductDetailActivityBinding productScreenBinding = productDetailActivity.binding;
                    if (productScreenBinding != null) {
                        // Only the related products recycler view is redrawn here.
                        RecyclerView.Adapter adapter = ((RecyclerView) productScreenBinding.relatedProductsRecyclerView).getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }

    /**
     * Mode 1 constructor. Its argument order is error, list, activity, while mode 0 takes error,
     * activity, password.
     */
    public ResultRunnable(String str, List list, ProductDetailActivity productDetailActivity) {
        this.mode = 1;
        this.error = str;
        this.payload = list;
        this.activity = productDetailActivity;
    }
}

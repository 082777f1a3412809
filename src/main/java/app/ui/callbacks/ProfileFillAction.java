/*
 * Fills InformationActivity's checkout form from the UserProfile passed in, after closing the
 * shared progress dialog. With a profile, five of its values go into five form fields. With null,
 * only the telephone given to the constructor is written. Each write rereads activity.binding and
 * throws UninitializedPropertyAccessException if the binding was never set.
 */
package app.ui.callbacks;

import android.app.Dialog;

import app.databinding.order.CheckoutFormBinding;
import app.dialog.ProgressDialogHolder;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.model.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileFillAction extends Lambda implements Function1 {
   public final InformationActivity activity;
   /**
    * Fallback value written to noteInput when no profile is given.
    */
   public final String telephone;

   public ProfileFillAction(InformationActivity activity, String telephone) {
      super(1);
      this.activity = activity;
      this.telephone = telephone;
   }

   @Override
   public Object invoke(Object result) {
      UserProfile profile = (UserProfile)result;
      Dialog progressDialog = ProgressDialogHolder.currentDialog;
      if (progressDialog != null && progressDialog.isShowing()) {
         Dialog current = ProgressDialogHolder.currentDialog;
         if (current != null) {
            current.dismiss();
         }
      }

      CheckoutFormBinding checkoutFormBinding;
      // Mapping kept here: telephone to noteInput, name to stateInput, document to cityInput,
      // birth date to searchField, and email to zipInput.
      if (profile != null) {
         checkoutFormBinding = activity.binding;
         if (checkoutFormBinding == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignments
            // that follow these calls are never used.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkoutFormBinding = null;
         }
         checkoutFormBinding.noteInput.setText(profile.getTelephone());

         checkoutFormBinding = activity.binding;
         if (checkoutFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkoutFormBinding = null;
         }
         checkoutFormBinding.stateInput.setText(profile.getName());

         checkoutFormBinding = activity.binding;
         if (checkoutFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkoutFormBinding = null;
         }
         checkoutFormBinding.cityInput.setText(profile.getDocument());

         checkoutFormBinding = activity.binding;
         if (checkoutFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkoutFormBinding = null;
         }
         checkoutFormBinding.searchField.setText(profile.getBirthDate());

         checkoutFormBinding = activity.binding;
         if (checkoutFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkoutFormBinding = null;
         }
         checkoutFormBinding.zipInput.setText(profile.getEmail());
      } else {
         // Without a profile, every field other than noteInput keeps whatever it already held.
         checkoutFormBinding = activity.binding;
         if (checkoutFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkoutFormBinding = null;
         }
         checkoutFormBinding.noteInput.setText(telephone);
      }

      return Unit.INSTANCE;
   }
}

/*
 * Watches the security-code field of a CvvBottomSheet. After each change it enables the button
 * held in menuButton with the app color tint once at least three characters are present, and
 * otherwise disables it with a gray tint. It reads the sheet's binding on every call, so it must
 * be attached only after onCreateDialog has set it, as onStart does.
 */
package app.checkout;

import androidx.appcompat.content.res.AppCompatResources;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import app.databinding.order.RatingItemBinding;
import kotlin.jvm.internal.Intrinsics;

import caltanor.fgl.com.cosmossupermercado.R;

public final class CvvTextWatcher implements TextWatcher {
    /**
     * Sheet whose binding is read on each change; the constructor does not check it for null.
     */
    public final CvvBottomSheet fragment;

    @Override
    public void afterTextChanged(Editable editable) {
        RatingItemBinding ratingItemBinding = this.fragment.binding;
        if (ratingItemBinding != null) {
            Button button = null;
            // Only the length counts, with no upper bound and no check of the characters: "12"
            // disables the button, while "123" and "1234" both enable it.
            if (((EditText) ratingItemBinding.searchField).getText().length() >= 3) {
                RatingItemBinding ratingItemBinding2 = this.fragment.binding;
                if (ratingItemBinding2 != null) {
                    ((Button) ratingItemBinding2.menuButton).setEnabled(true);
                    CvvBottomSheet cvvBottomSheet = this.fragment;
                    RatingItemBinding ratingItemBinding3 = cvvBottomSheet.binding;
                    if (ratingItemBinding3 != null) {
                        button = (Button) ratingItemBinding3.menuButton;
                        // The color comes from the sheet's own context through requireContext,
                        // which throws if the sheet is no longer attached.
                        button.setBackgroundTintList(AppCompatResources.getColorStateList(cvvBottomSheet.requireContext(), R.color.app_color));
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                RatingItemBinding ratingItemBinding4 = this.fragment.binding;
                if (ratingItemBinding4 != null) {
                    ((Button) ratingItemBinding4.menuButton).setEnabled(false);
                    CvvBottomSheet cvvBottomSheet2 = this.fragment;
                    RatingItemBinding ratingItemBinding5 = cvvBottomSheet2.binding;
                    if (ratingItemBinding5 != null) {
                        button = (Button) ratingItemBinding5.menuButton;
                        button.setBackgroundTintList(AppCompatResources.getColorStateList(cvvBottomSheet2.requireContext(), R.color.gray));
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Reached only when the second read of binding inside a branch is null; a missing
            // binding in any read throws as an uninitialized property.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Required by TextWatcher; all the work happens in afterTextChanged, so this method and
     * onTextChanged stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public CvvTextWatcher(CvvBottomSheet cvvBottomSheet) {
        this.fragment = cvvBottomSheet;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

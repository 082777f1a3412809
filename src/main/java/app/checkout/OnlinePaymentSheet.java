/*
 * Shows a bottom-sheet form for card, cpf, birth-date and address input, and checks it with a
 * vvalidator form before the continue handler runs. onCreateDialog inflates the layout, looks up
 * every view in turn and packs them into an AddressFormBinding, or throws with the resource name
 * of the first view that is missing. onStart wires the refuse button and the switch. On the first
 * start for each binding it also installs input masks, builds the validation form, and fills or
 * clears the address fields according to the current order's delivery method. The binding must
 * exist before anything calls getBinding, so onCreateDialog has to run first. Prefilled values
 * come from the ClientAddresss, ClientData and UserProfile singletons.
 */
package app.checkout;

import com.afollestad.vvalidator.VvalidatorKt;
import com.afollestad.vvalidator.form.Form;
import com.redmadrobot.inputmask.MaskedTextChangedListener;
import androidx.fragment.app.FragmentManager;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import app.cart.ClientData;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.databinding.order.AddressFormBinding;
import app.ui.ClickListener;
import app.ui.callbacks.FocusChangeListener;
import app.ui.callbacks.PrivacySwitchListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Besides the callback, each instance holds the binding of its current dialog and preparedBinding.
 * preparedBinding records which binding has had its one-time setup, so repeated starts do not
 * stack listeners or forms.
 */
public class OnlinePaymentSheet extends BottomSheetDialogFragment {
  public static final int STABILITY = 0;

  /**
   * Null until onCreateDialog assigns it, and replaced by a new object each time the dialog is
   * created. Readers go through getBinding, which throws instead of returning null.
   */
  public AddressFormBinding binding;
  /**
   * Null when the sheet is built through the no-argument or the two-argument constructor, so any
   * code that reads it has to allow for null.
   */
  public final Function2<String, FragmentManager, Unit> resultCallback;
  // The binding whose fields have already been prepared in onStart.
  private AddressFormBinding preparedBinding;

  /**
   * The fragment framework recreates fragments through a public no-argument constructor, so a
   * sheet restored that way has a null resultCallback.
   */
  public OnlinePaymentSheet() {
    // This resolves to the one-argument constructor, because it is the only constructor that takes
    // a single argument.
    this(null);
  }

  // Default-argument constructor: the callback stays unset.
  public OnlinePaymentSheet(Function2 function2, int mask) {
    this.resultCallback = null;
  }

  public OnlinePaymentSheet(Function2<? super String, ? super FragmentManager, Unit> function2) {
    // The wildcard type is narrowed by an unchecked cast, and no runtime check happens because of
    // erasure. A function that accepts supertypes of String and FragmentManager also accepts
    // String and FragmentManager themselves.
    this.resultCallback = (Function2<String, FragmentManager, Unit>) function2;
  }

  @Override
  public int getTheme() {
    // DialogFragment's default onCreateDialog builds its dialog with the theme returned here,
    // which is how this style reaches the BottomSheetDialog created below.
    return caltanor.fgl.com.cosmossupermercado.R.style.AppBottomSheetDialogTheme;
  }

  /**
   * Builds the dialog and the binding together. It returns the BottomSheetDialog with the form as
   * its content, or throws NullPointerException naming the first view the layout lacks. Every
   * later getBinding call depends on the assignment made here.
   */
  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    // BottomSheetDialogFragment's onCreateDialog returns a BottomSheetDialog, which is why this
    // downcast holds.
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
    // The show listener is installed before the content is set. It is handed this fragment and
    // runs once the dialog appears on screen.
    dialog.setOnShowListener(new app.ui.callbacks.DialogShowListener(this));

    // Inflated with no parent and not attached, so the view is not yet placed in any container;
    // setContentView attaches the root once every lookup has succeeded.
    View inflate = getLayoutInflater().inflate(caltanor.fgl.com.cosmossupermercado.R.layout.online_payment_form_bottomsheet, null, false);
    // Each lookup records its id so a missing view can be reported by name.
    int missingId = caltanor.fgl.com.cosmossupermercado.R.id.addressInfoLayout;
    // Each lookup runs only when the one before it found its view, so the innermost block is
    // reached only if all 42 views exist. A view of the wrong type fails its cast with
    // ClassCastException instead of reaching the missing-view error.
    LinearLayout addressInfoLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.addressInfoLayout);
    if (addressInfoLayout != null) {
      // Worked case: if the layout has addressInfoLayout but no billingTitle, the lookup just
      // below returns null. missingId still holds billingTitle's id, every inner block is skipped,
      // and the throw at the end names billingTitle.
      missingId = caltanor.fgl.com.cosmossupermercado.R.id.billingTitle;
      TextView billingTitle = (TextView) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.billingTitle);
      if (billingTitle != null) {
        missingId = caltanor.fgl.com.cosmossupermercado.R.id.birthDateEditText;
        TextInputEditText birthDateEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.birthDateEditText);
        if (birthDateEditText != null) {
          missingId = caltanor.fgl.com.cosmossupermercado.R.id.birthDateText;
          TextInputLayout birthDateText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.birthDateText);
          if (birthDateText != null) {
            missingId = caltanor.fgl.com.cosmossupermercado.R.id.cardInfoScrollView;
            ScrollView cardInfoScrollView = (ScrollView) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cardInfoScrollView);
            if (cardInfoScrollView != null) {
              missingId = caltanor.fgl.com.cosmossupermercado.R.id.cardNumberContainer;
              LinearLayout cardNumberContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cardNumberContainer);
              if (cardNumberContainer != null) {
                missingId = caltanor.fgl.com.cosmossupermercado.R.id.cardNumberEditText;
                TextInputEditText cardNumberEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cardNumberEditText);
                if (cardNumberEditText != null) {
                  missingId = caltanor.fgl.com.cosmossupermercado.R.id.cardNumberText;
                  TextInputLayout cardNumberText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cardNumberText);
                  if (cardNumberText != null) {
                    missingId = caltanor.fgl.com.cosmossupermercado.R.id.cepEditText;
                    TextInputEditText cepEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cepEditText);
                    if (cepEditText != null) {
                      missingId = caltanor.fgl.com.cosmossupermercado.R.id.cepText;
                      TextInputLayout cepText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cepText);
                      if (cepText != null) {
                        missingId = caltanor.fgl.com.cosmossupermercado.R.id.cityEditText;
                        TextInputEditText cityEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cityEditText);
                        if (cityEditText != null) {
                          missingId = caltanor.fgl.com.cosmossupermercado.R.id.cityStateContainer;
                          LinearLayout cityStateContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cityStateContainer);
                          if (cityStateContainer != null) {
                            missingId = caltanor.fgl.com.cosmossupermercado.R.id.cityText;
                            TextInputLayout cityText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cityText);
                            if (cityText != null) {
                              missingId = caltanor.fgl.com.cosmossupermercado.R.id.complementEditText;
                              TextInputEditText complementEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.complementEditText);
                              if (complementEditText != null) {
                                missingId = caltanor.fgl.com.cosmossupermercado.R.id.complementText;
                                TextInputLayout complementText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.complementText);
                                if (complementText != null) {
                                  missingId = caltanor.fgl.com.cosmossupermercado.R.id.continueButton;
                                  Button continueButton = (Button) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.continueButton);
                                  if (continueButton != null) {
                                    missingId = caltanor.fgl.com.cosmossupermercado.R.id.cpfEditText;
                                    TextInputEditText cpfEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cpfEditText);
                                    if (cpfEditText != null) {
                                      missingId = caltanor.fgl.com.cosmossupermercado.R.id.cpfText;
                                      TextInputLayout cpfText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cpfText);
                                      if (cpfText != null) {
                                        missingId = caltanor.fgl.com.cosmossupermercado.R.id.cvvEditText;
                                        TextInputEditText cvvEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cvvEditText);
                                        if (cvvEditText != null) {
                                          missingId = caltanor.fgl.com.cosmossupermercado.R.id.cvvText;
                                          TextInputLayout cvvText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.cvvText);
                                          if (cvvText != null) {
                                            missingId = caltanor.fgl.com.cosmossupermercado.R.id.expirationDateCvvContainer;
                                            LinearLayout expirationDateCvvContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.expirationDateCvvContainer);
                                            if (expirationDateCvvContainer != null) {
                                              missingId = caltanor.fgl.com.cosmossupermercado.R.id.expirationDateEditText;
                                              TextInputEditText expirationDateEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.expirationDateEditText);
                                              if (expirationDateEditText != null) {
                                                missingId = caltanor.fgl.com.cosmossupermercado.R.id.expirationDateText;
                                                TextInputLayout expirationDateText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.expirationDateText);
                                                if (expirationDateText != null) {
                                                  missingId = caltanor.fgl.com.cosmossupermercado.R.id.nameContainer;
                                                  LinearLayout nameContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.nameContainer);
                                                  if (nameContainer != null) {
                                                    missingId = caltanor.fgl.com.cosmossupermercado.R.id.nameEditText;
                                                    TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.nameEditText);
                                                    if (nameEditText != null) {
                                                      missingId = caltanor.fgl.com.cosmossupermercado.R.id.nameText;
                                                      TextInputLayout nameText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.nameText);
                                                      if (nameText != null) {
                                                        missingId = caltanor.fgl.com.cosmossupermercado.R.id.neighborhoodEditText;
                                                        TextInputEditText neighborhoodEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.neighborhoodEditText);
                                                        if (neighborhoodEditText != null) {
                                                          missingId = caltanor.fgl.com.cosmossupermercado.R.id.neighborhoodText;
                                                          TextInputLayout neighborhoodText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.neighborhoodText);
                                                          if (neighborhoodText != null) {
                                                            missingId = caltanor.fgl.com.cosmossupermercado.R.id.numberComplementContainer;
                                                            LinearLayout numberComplementContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.numberComplementContainer);
                                                            if (numberComplementContainer != null) {
                                                              missingId = caltanor.fgl.com.cosmossupermercado.R.id.numberEditText;
                                                              TextInputEditText numberEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.numberEditText);
                                                              if (numberEditText != null) {
                                                                missingId = caltanor.fgl.com.cosmossupermercado.R.id.numberText;
                                                                TextInputLayout numberText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.numberText);
                                                                if (numberText != null) {
                                                                  missingId = caltanor.fgl.com.cosmossupermercado.R.id.referenceEditText;
                                                                  TextInputEditText referenceEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.referenceEditText);
                                                                  if (referenceEditText != null) {
                                                                    missingId = caltanor.fgl.com.cosmossupermercado.R.id.referenceText;
                                                                    TextInputLayout referenceText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.referenceText);
                                                                    if (referenceText != null) {
                                                                      missingId = caltanor.fgl.com.cosmossupermercado.R.id.refuseButton;
                                                                      Button refuseButton = (Button) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.refuseButton);
                                                                      if (refuseButton != null) {
                                                                        missingId = caltanor.fgl.com.cosmossupermercado.R.id.stateEditText;
                                                                        TextInputEditText stateEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.stateEditText);
                                                                        if (stateEditText != null) {
                                                                          missingId = caltanor.fgl.com.cosmossupermercado.R.id.stateText;
                                                                          TextInputLayout stateText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.stateText);
                                                                          if (stateText != null) {
                                                                            missingId = caltanor.fgl.com.cosmossupermercado.R.id.streetEditText;
                                                                            TextInputEditText streetEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.streetEditText);
                                                                            if (streetEditText != null) {
                                                                              missingId = caltanor.fgl.com.cosmossupermercado.R.id.streetText;
                                                                              TextInputLayout streetText = (TextInputLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.streetText);
                                                                              if (streetText != null) {
                                                                                missingId = caltanor.fgl.com.cosmossupermercado.R.id.subtitle;
                                                                                TextView subtitle = (TextView) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.subtitle);
                                                                                if (subtitle != null) {
                                                                                  missingId = caltanor.fgl.com.cosmossupermercado.R.id.switchButton;
                                                                                  Switch switchButton = (Switch) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.switchButton);
                                                                                  if (switchButton != null) {
                                                                                    missingId = caltanor.fgl.com.cosmossupermercado.R.id.title;
                                                                                    TextView title = (TextView) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.title);
                                                                                    if (title != null) {
                                                                                      missingId = caltanor.fgl.com.cosmossupermercado.R.id.topContainer;
                                                                                      LinearLayout topContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, caltanor.fgl.com.cosmossupermercado.R.id.topContainer);
                                                                                      if (topContainer != null) {
                                                                                        // The views are passed in the same order they were
                                                                                        // looked up. The root is cast to ConstraintLayout,
                                                                                        // so a layout with a different root type fails here.
                                                                                        AddressFormBinding addressFormBinding = new AddressFormBinding((ConstraintLayout) inflate, addressInfoLayout, billingTitle, birthDateEditText, birthDateText, cardInfoScrollView, cardNumberContainer, cardNumberEditText, cardNumberText, cepEditText, cepText, cityEditText, cityStateContainer, cityText, complementEditText, complementText, continueButton, cpfEditText, cpfText, cvvEditText, cvvText, expirationDateCvvContainer, expirationDateEditText, expirationDateText, nameContainer, nameEditText, nameText, neighborhoodEditText, neighborhoodText, numberComplementContainer, numberEditText, numberText, referenceEditText, referenceText, refuseButton, stateEditText, stateText, streetEditText, streetText, subtitle, switchButton, title, topContainer);
                                                                                        // A freshly constructed object is never null, so
                                                                                        // this check never throws.
                                                                                        Intrinsics.checkNotNullParameter(addressFormBinding, "<set-?>");
                                                                                        this.binding = addressFormBinding;
                                                                                        // getBinding now returns the object just stored.
                                                                                        // Setting its root as the dialog content is what
                                                                                        // puts the form inside the bottom sheet.
                                                                                        dialog.setContentView(getBinding().root);
                                                                                        return dialog;
                                                                                      }
                                                                                    }
                                                                                  }
                                                                                }
                                                                              }
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup above returned null. getResourceName turns missingId into a
    // package:type/entry string, so the message names the exact missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }

  /**
   * Returns the binding assigned by onCreateDialog. Every helper below goes through this method,
   * so any of them called before the dialog exists throws.
   */
  public final AddressFormBinding getBinding() {
    // The field is read once, so the null check and the return see the same value.
    AddressFormBinding addressFormBinding = this.binding;
    if (addressFormBinding != null) {
      return addressFormBinding;
    }
    // Kotlin's helper always throws UninitializedPropertyAccessException naming binding. Callers
    // therefore get that exception instead of a NullPointerException when onCreateDialog has not
    // run.
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    // Never reached because the helper above always throws; the statement only gives the compiler
    // an ending for the method.
    throw null;
  }

  /**
   * Empties the eight address fields and leaves card, name, cpf and birth-date fields untouched.
   * When onStart calls it for a drive-thru order, this happens before setupInputMasks, so no mask
   * watcher sees these changes.
   */
  public void clearAddressFields() {
    getBinding().cepEditText.setText("");
    getBinding().streetEditText.setText("");
    getBinding().numberEditText.setText("");
    getBinding().complementEditText.setText("");
    getBinding().referenceEditText.setText("");
    getBinding().neighborhoodEditText.setText("");
    getBinding().cityEditText.setText("");
    getBinding().stateEditText.setText("");
  }

  /**
   * Copies the eight saved address values into the form, fetching the ClientAddresss instance
   * again for each field. Each setText replaces whatever the field held.
   */
  public void fillAddressFields() {
    getBinding().cepEditText.setText(ClientAddresss.Companion.getInstance().getCep());
    getBinding().streetEditText.setText(ClientAddresss.Companion.getInstance().getStreet());
    getBinding().numberEditText.setText(ClientAddresss.Companion.getInstance().getNumber());
    getBinding().complementEditText.setText(ClientAddresss.Companion.getInstance().getComplement());
    getBinding().referenceEditText.setText(ClientAddresss.Companion.getInstance().getReferenceSpot());
    getBinding().neighborhoodEditText.setText(ClientAddresss.Companion.getInstance().getNeighborhood());
    getBinding().cityEditText.setText(ClientAddresss.Companion.getInstance().getCity());
    getBinding().stateEditText.setText(ClientAddresss.Companion.getInstance().getState());
  }

  /**
   * Attaches a formatting mask and a restricted key listener to five fields and prefills cpf and
   * birth date. Each call adds new text watchers rather than replacing old ones, which is why
   * onStart runs it only once per binding.
   */
  public void setupInputMasks() {
    // In the mask syntax each 0 inside brackets takes one digit, so sixteen typed digits such as
    // 1234567812345678 show as 1234 5678 1234 5678. The watcher reformats the text as it changes.
    getBinding().cardNumberEditText.addTextChangedListener(new MaskedTextChangedListener("[0000] [0000] [0000] [0000]", getBinding().cardNumberEditText));
    // The accepted characters are the digits plus the separator the mask inserts, here a space.
    getBinding().cardNumberEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
    // Four digits: 1226 shows as 12/26.
    getBinding().expirationDateEditText.addTextChangedListener(new MaskedTextChangedListener("[00]/[00]", getBinding().expirationDateEditText));
    getBinding().expirationDateEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 /"));
    // Eleven digits: 12345678901 shows as 123.456.789-01.
    getBinding().cpfEditText.addTextChangedListener(new MaskedTextChangedListener("[000].[000].[000]-[00]", getBinding().cpfEditText));
    getBinding().cpfEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 -."));
    // The mask watcher is attached before this setText, so the stored cpf value is formatted as it
    // is set.
    getBinding().cpfEditText.setText(ClientData.Companion.getInstance().cpf);
    // Eight digits: 01022000 shows as 01/02/2000; the saved birth date set just below passes
    // through this mask.
    getBinding().birthDateEditText.addTextChangedListener(new MaskedTextChangedListener("[00]/[00]/[0000]", getBinding().birthDateEditText));
    getBinding().birthDateEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 /"));
    getBinding().birthDateEditText.setText(UserProfile.Companion.getInstance().getBirthDate());
    // Eight digits: 12345678 shows as 12345-678.
    getBinding().cepEditText.addTextChangedListener(new MaskedTextChangedListener("[00000]-[000]", getBinding().cepEditText));
    getBinding().cepEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789 -"));
    getBinding().cepEditText.setOnFocusChangeListener(new FocusChangeListener(this));
  }

  /**
   * Registers thirteen text inputs and the continue button with a vvalidator form bound to this
   * fragment. Complement is the only text field in the binding that is not registered. Each call
   * builds a fresh form, so onStart calls this once per binding.
   */
  public void setupFormFields() {
    // checkNotNull throws if the configuration singleton has no config loaded yet, so the config
    // must be in place before the sheet's first start.
    AppConfig2 settings = AppConfig.Companion.getInstance().config;
    Intrinsics.checkNotNull(settings);
    // Captured once as a final local, so the form uses the test-mode value that held when it was
    // built; later config changes do not reach it.
    final boolean maskCardData = settings.testMode;

    // A local class that serves as the receiver lambda passed to form(). It reads views through
    // OnlinePaymentSheet.this, so every field refers to the binding that is current when the form
    // is built.
    final class FormFieldsInitializer extends Lambda implements Function1 {
      @Override
      public Object invoke(Object obj) {
        // The library passes in the Form being built; invoke registers each input on it and
        // returns Unit.
        Form formBuilder = (Form) obj;
        Intrinsics.checkNotNullParameter(formBuilder, "$this$form");
        // Each field follows the same three steps: fetch the view, assert it is non-null with its
        // binding path as the message, then register it with a configurator object that receives
        // this sheet.
        TextInputEditText nameEditText = OnlinePaymentSheet.this.getBinding().nameEditText;
        Intrinsics.checkNotNullExpressionValue(nameEditText, "binding.nameEditText");
        // Every field gets the same null and false middle arguments; only the configurator object
        // differs from field to field.
        formBuilder.input(nameEditText, null, false, new CardNameInputSetup(OnlinePaymentSheet.this));
        TextInputEditText cardNumberEditText = OnlinePaymentSheet.this.getBinding().cardNumberEditText;
        Intrinsics.checkNotNullExpressionValue(cardNumberEditText, "binding.cardNumberEditText");
        // Only the card-number and cvv configurators also receive the test-mode flag; every other
        // field's configurator gets the sheet alone.
        formBuilder.input(cardNumberEditText, null, false, new OrderClickListener(maskCardData, OnlinePaymentSheet.this));
        TextInputEditText expirationDateEditText = OnlinePaymentSheet.this.getBinding().expirationDateEditText;
        Intrinsics.checkNotNullExpressionValue(expirationDateEditText, "binding.expirationDateEditText");
        formBuilder.input(expirationDateEditText, null, false, new ExpiryInputConfigurator(OnlinePaymentSheet.this));
        TextInputEditText cvvEditText = OnlinePaymentSheet.this.getBinding().cvvEditText;
        Intrinsics.checkNotNullExpressionValue(cvvEditText, "binding.cvvEditText");
        formBuilder.input(cvvEditText, null, false, new CvvInputConfigurator(maskCardData, OnlinePaymentSheet.this));
        TextInputEditText cpfEditText = OnlinePaymentSheet.this.getBinding().cpfEditText;
        Intrinsics.checkNotNullExpressionValue(cpfEditText, "binding.cpfEditText");
        formBuilder.input(cpfEditText, null, false, new CpfFieldConfigurer(OnlinePaymentSheet.this));
        TextInputEditText birthDateEditText = OnlinePaymentSheet.this.getBinding().birthDateEditText;
        Intrinsics.checkNotNullExpressionValue(birthDateEditText, "binding.birthDateEditText");
        formBuilder.input(birthDateEditText, null, false, new BirthDateInputConfigurer(OnlinePaymentSheet.this));
        TextInputEditText cepEditText = OnlinePaymentSheet.this.getBinding().cepEditText;
        Intrinsics.checkNotNullExpressionValue(cepEditText, "binding.cepEditText");
        formBuilder.input(cepEditText, null, false, new InputSetupLambda(OnlinePaymentSheet.this));
        TextInputEditText streetEditText = OnlinePaymentSheet.this.getBinding().streetEditText;
        Intrinsics.checkNotNullExpressionValue(streetEditText, "binding.streetEditText");
        formBuilder.input(streetEditText, null, false, new StreetInputConfigurator(OnlinePaymentSheet.this));
        TextInputEditText numberEditText = OnlinePaymentSheet.this.getBinding().numberEditText;
        Intrinsics.checkNotNullExpressionValue(numberEditText, "binding.numberEditText");
        formBuilder.input(numberEditText, null, false, new CardNumberInputConfigurator(OnlinePaymentSheet.this));
        TextInputEditText referenceEditText = OnlinePaymentSheet.this.getBinding().referenceEditText;
        Intrinsics.checkNotNullExpressionValue(referenceEditText, "binding.referenceEditText");
        formBuilder.input(referenceEditText, null, false, new ReferenceInputConfigurator(OnlinePaymentSheet.this));
        TextInputEditText neighborhoodEditText = OnlinePaymentSheet.this.getBinding().neighborhoodEditText;
        Intrinsics.checkNotNullExpressionValue(neighborhoodEditText, "binding.neighborhoodEditText");
        formBuilder.input(neighborhoodEditText, null, false, new NeighborhoodFieldConfigurer(OnlinePaymentSheet.this));
        TextInputEditText cityEditText = OnlinePaymentSheet.this.getBinding().cityEditText;
        Intrinsics.checkNotNullExpressionValue(cityEditText, "binding.cityEditText");
        formBuilder.input(cityEditText, null, false, new CityInputConfigurator(OnlinePaymentSheet.this));
        TextInputEditText stateEditText = OnlinePaymentSheet.this.getBinding().stateEditText;
        Intrinsics.checkNotNullExpressionValue(stateEditText, "binding.stateEditText");
        formBuilder.input(stateEditText, null, false, new DocumentInputConfigurer(OnlinePaymentSheet.this));
        Button button = OnlinePaymentSheet.this.getBinding().continueButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.continueButton");
        // submitWith ties the continue button to the whole form. vvalidator runs the checks of all
        // the fields registered above on click and calls the handler only when they all pass.
        formBuilder.submitWith(button, new ContinueClickListener(OnlinePaymentSheet.this));
        return Unit.INSTANCE;
      }

      public FormFieldsInitializer() {
        // Arity 1 matches invoke's single Form argument.
        super(1);
      }
    }
    // Builds the form against this fragment, so the library ties the form to this fragment's
    // views.
    VvalidatorKt.form(this, new FormFieldsInitializer());
  }

  /**
   * Needs the binding that onCreateDialog assigns; if it has not run, the first getBinding call
   * below throws UninitializedPropertyAccessException. super.onStart() runs before any of this.
   */
  @Override
  public void onStart() {
    super.onStart();
    // setOnClickListener replaces any earlier listener, so setting it again on every start still
    // leaves exactly one listener on the refuse button.
    getBinding().refuseButton.setOnClickListener(new ClickListener(this));
    // A null delivery method counts as not drive-thru in the check below.
    DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
    // True when this binding has not yet been prepared. On the first start after onCreateDialog,
    // preparedBinding is null or an older binding, so comparing it with binding X gives true. A
    // later start with the same X compares X with X and gives false. Recreating the dialog builds
    // a new binding, which makes the next start true again.
    boolean firstStart = preparedBinding != getBinding();
    // Recorded before the one-time setup below runs, so every later start with this same binding
    // skips that setup.
    preparedBinding = getBinding();
    boolean isDrivethru = deliveryMethod != null && deliveryMethod.isDrivethru();

    Switch switchButton = getBinding().switchButton;
    // For drive-thru orders the switch is hidden on every start (8 is View.GONE) and the address
    // block is made visible (0 is View.VISIBLE). The fields are cleared only on the first start,
    // so text typed before a restart is kept.
    if (isDrivethru) {
      Intrinsics.checkNotNullExpressionValue(switchButton, "binding.switchButton");
      switchButton.setVisibility(8);
      if (firstStart) {
        clearAddressFields();
      }
      View view = getBinding().addressInfoLayout;
      Intrinsics.checkNotNullExpressionValue(view, "binding.addressInfoLayout");
      view.setVisibility(0);
    } else {
      // Outside drive-thru the switch keeps its layout visibility and gets its listener on every
      // start. setOnCheckedChangeListener replaces the previous listener, so no duplicates build
      // up.
      switchButton.setOnCheckedChangeListener(new PrivacySwitchListener(this));
    }
    // Masks add text watchers and the form registers fields each time they run. This guard keeps a
    // second start with the same binding from stacking a second set.
    if (firstStart) {
      // Masks go on before the form is built and before the address fill, so the saved cep value
      // set by fillAddressFields is formatted by the cep mask as it is set.
      setupInputMasks();
      setupFormFields();
      if (!isDrivethru) {
        // Drive-thru orders keep the address cleared above; all other orders start with the saved
        // address.
        fillAddressFields();
      }
    }
  }
}

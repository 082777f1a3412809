/*
 * Runs when the registration form is submitted. It copies the screen's fields into the activity's
 * formValues map and stops at the first failed check, showing a long toast. If every check passes,
 * it posts the map as JSON, wrapped under a "cliente" key, to the brand's zoombox register
 * endpoint, and RegistrationResultHandler receives the outcome. The checks run in a fixed order:
 * cpf, the email pair, password length and pair, then the four consent boxes. This action only
 * adds or overwrites keys, so values written before a failed check stay in formValues for the next
 * attempt.
 */
package app.crm.login;

import com.github.kittinunf.fuel.core.Method;

import android.widget.Toast;

import com.afollestad.vvalidator.form.FormResult;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import java.util.Map;

import app.analytics.RegistrationCallbackAdapter;
import app.analytics.ToastHolder;
import app.analytics.ZoomboxRepository;
import app.config.AppConfig;
import app.config.AppConfig2;
import app.recommendation.DocumentValidator;
import app.ui.callbacks.JsonUtils;
import app.util.text.HttpClient;
import app.util.text.HttpRequestBuilder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ZoomboxRegisterSubmitAction extends Lambda implements Function1 {
    /**
     * The registration screen: its binding supplies every input, and its formValues collects the
     * payload.
     */
    public final ZoomboxUserRegistrationActivity activity;

    public ZoomboxRegisterSubmitAction(ZoomboxUserRegistrationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        // Only confirms that the form result is non-null; all values come from the binding.
        Intrinsics.checkNotNullParameter((FormResult) it, "it");

        // A blank name is skipped rather than rejected, so a name stored by an earlier submit is
        // kept.
        if (this.activity.binding.fullNameEditText.getText() != null && !StringsKt.isBlank(this.activity.binding.fullNameEditText.getText())) {
            String string = String.valueOf(this.activity.binding.fullNameEditText.getText());
            this.activity.formValues.put("nome", string);
        }
        // The raw text passes through HttpRequestBuilder.digitsOnly before validation and again
        // before it is stored under cpfcnpj.
        String string = String.valueOf(this.activity.binding.documentCpfEditText.getText());
        String digitsOnly = HttpRequestBuilder.digitsOnly(string);

        // An invalid cpf stops the submit before any later field is copied, although the name may
        // already have been stored.
        if (!DocumentValidator.isValidCpf(digitsOnly)) {
            Intrinsics.checkNotNullParameter(activity, "context");

            // Every error path cancels the toast held in ToastHolder, clears it, then stores and
            // shows a new one, so only the latest message stays visible.
            Toast toast = ToastHolder.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText = Toast.makeText(activity, "CPF inválido.", 1);
            ToastHolder.currentToast = makeText;

            if (makeText != null) {
                makeText.show();
            }
            return Unit.INSTANCE;
        }

        this.activity.formValues.put("cpfcnpj", HttpRequestBuilder.digitsOnly(string));

        // The birth date is stored exactly as typed, with no digit extraction, unlike cpf and
        // phone.
        if (this.activity.binding.birthDateEditText.getText() != null && !StringsKt.isBlank(this.activity.binding.birthDateEditText.getText())) {
            String string2 = String.valueOf(this.activity.binding.birthDateEditText.getText());
            this.activity.formValues.put("nascimento", string2);
        }

        // A non-blank email is needed to continue. A blank email reaches the final else and shows
        // the same message as two different addresses.
        if (this.activity.binding.emailEditText.getText() != null && !StringsKt.isBlank(this.activity.binding.emailEditText.getText())) {
            String string3 = String.valueOf(this.activity.binding.emailEditText.getText());
            String string4 = String.valueOf(this.activity.binding.confirmEmailEditText.getText());
            // Plain string equality, so any difference in case or spacing between the two fields
            // counts as a mismatch.
            if (Intrinsics.areEqual(string3, string4)) {
                String string5 = String.valueOf(this.activity.binding.emailEditText.getText());
                this.activity.formValues.put("email", string5);

                // The password checks sit inside the email branch, but every other branch returns,
                // so any submit that goes further has passed them. length() counts characters and
                // is compared with activity.initialStep.
                if (this.activity.binding.passwordEditText.length() < this.activity.initialStep) {
                    Intrinsics.checkNotNullParameter(activity, "context");

                    Toast toast2 = ToastHolder.currentToast;
                    if (toast2 != null) {
                        toast2.cancel();
                    }
                    ToastHolder.currentToast = null;
                    Toast makeText2 = Toast.makeText(activity, "A senha deve ter no mínimo 4 dígitos.", 1);
                    ToastHolder.currentToast = makeText2;

                    if (makeText2 != null) {
                        makeText2.show();
                    }
                    return Unit.INSTANCE;
                }

                // Must match the confirmation exactly. Failing here leaves the email already
                // stored in formValues.
                if (!Intrinsics.areEqual(String.valueOf(this.activity.binding.passwordEditText.getText()), String.valueOf(this.activity.binding.confirmPasswordEditText.getText()))) {
                    Intrinsics.checkNotNullParameter(activity, "context");

                    Toast toast3 = ToastHolder.currentToast;
                    if (toast3 != null) {
                        toast3.cancel();
                    }
                    ToastHolder.currentToast = null;
                    Toast makeText3 = Toast.makeText(activity, "As senhas devem ser iguais.", 1);
                    ToastHolder.currentToast = makeText3;

                    if (makeText3 != null) {
                        makeText3.show();
                    }
                    return Unit.INSTANCE;
                }
            } else {
                Intrinsics.checkNotNullParameter(activity, "context");

                Toast toast4 = ToastHolder.currentToast;
                if (toast4 != null) {
                    toast4.cancel();
                }
                ToastHolder.currentToast = null;
                Toast makeText4 = Toast.makeText(activity, "Os emails devem ser iguais.", 1);
                ToastHolder.currentToast = makeText4;

                if (makeText4 != null) {
                    makeText4.show();
                }
                return Unit.INSTANCE;
            }
        } else {
            Intrinsics.checkNotNullParameter(activity, "context");

            Toast toast5 = ToastHolder.currentToast;
            if (toast5 != null) {
                toast5.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText5 = Toast.makeText(activity, "Os emails devem ser iguais.", 1);
            ToastHolder.currentToast = makeText5;

            if (makeText5 != null) {
                makeText5.show();
            }
            return Unit.INSTANCE;
        }

        // Written only after both password checks. Blank text is not stored.
        if (this.activity.binding.passwordEditText.getText() != null && !StringsKt.isBlank(this.activity.binding.passwordEditText.getText())) {
            String string6 = String.valueOf(this.activity.binding.passwordEditText.getText());
            this.activity.formValues.put("senha", string6);
        }

        // Only the digits from HttpRequestBuilder.digitsOnly are stored, as with the cpf. A blank
        // field leaves any earlier value in place.
        if (this.activity.binding.phoneEditText.getText() != null && !StringsKt.isBlank(this.activity.binding.phoneEditText.getText())) {
            String string7 = String.valueOf(this.activity.binding.phoneEditText.getText());
            this.activity.formValues.put("celular", HttpRequestBuilder.digitsOnly(string7));
        }

        // The optional contact and address fields go through FieldMapper.putText with their target
        // key. How blank text is handled is decided inside that helper.
        FieldMapper.putText(this.activity.binding.rgEditText, this.activity.formValues, "rg");
        FieldMapper.putText(this.activity.binding.landlineEditText, this.activity.formValues, "telefone");
        FieldMapper.putText(this.activity.binding.cepEditText, this.activity.formValues, "cep");
        FieldMapper.putText(this.activity.binding.stateEditText, this.activity.formValues, "estado");
        FieldMapper.putText(this.activity.binding.cityEditText, this.activity.formValues, "cidade");
        FieldMapper.putText(this.activity.binding.neighborhoodEditText, this.activity.formValues, "bairro");
        FieldMapper.putText(this.activity.binding.streetEditText, this.activity.formValues, "rua");
        FieldMapper.putText(this.activity.binding.numberEditText, this.activity.formValues, "number");
        FieldMapper.putText(this.activity.binding.complementEditText, this.activity.formValues, "complemento");

        // The four consent boxes are checked in order, and the first unchecked box stops the
        // submit. Each flag is stored only after its check passes, so every stored consent value
        // is true.
        if (!this.activity.binding.notificationsCheckBox.isChecked()) {
            Intrinsics.checkNotNullParameter(activity, "context");

            Toast toast6 = ToastHolder.currentToast;
            if (toast6 != null) {
                toast6.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText6 = Toast.makeText(activity, "É necessário aceitar receber notificações!", 1);
            ToastHolder.currentToast = makeText6;

            if (makeText6 != null) {
                makeText6.show();
            }
            return Unit.INSTANCE;
        }

        this.activity.formValues.put("recebernotificacao", this.activity.binding.notificationsCheckBox.isChecked());

        if (!this.activity.binding.emailOffersCheckBox.isChecked()) {
            Intrinsics.checkNotNullParameter(activity, "context");

            Toast toast7 = ToastHolder.currentToast;
            if (toast7 != null) {
                toast7.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText7 = Toast.makeText(activity, "É necessário aceitar receber e-mails de ofertas!", 1);
            ToastHolder.currentToast = makeText7;

            if (makeText7 != null) {
                makeText7.show();
            }
            return Unit.INSTANCE;
        }

        this.activity.formValues.put("receberoferta", this.activity.binding.emailOffersCheckBox.isChecked());

        // Terms come before privacy, so a user missing both sees the terms message first.
        if (!this.activity.binding.termsCheckBox.isChecked()) {
            Intrinsics.checkNotNullParameter(activity, "context");

            Toast toast8 = ToastHolder.currentToast;
            if (toast8 != null) {
                toast8.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText8 = Toast.makeText(activity, "É necessário aceitar a campanha e os termos do regulamento!", 1);
            ToastHolder.currentToast = makeText8;

            if (makeText8 != null) {
                makeText8.show();
            }
            return Unit.INSTANCE;
        }

        this.activity.formValues.put("aceite", this.activity.binding.termsCheckBox.isChecked());

        if (!this.activity.binding.privacyCheckBox.isChecked()) {
            Intrinsics.checkNotNullParameter(activity, "context");

            Toast toast9 = ToastHolder.currentToast;
            if (toast9 != null) {
                toast9.cancel();
            }
            ToastHolder.currentToast = null;
            Toast makeText9 = Toast.makeText(activity, "É necessário aceitar a política de privacidade!", 1);
            ToastHolder.currentToast = makeText9;

            if (makeText9 != null) {
                makeText9.show();
            }
            return Unit.INSTANCE;
        }

        this.activity.formValues.put("politicaprivacidade", this.activity.binding.privacyCheckBox.isChecked());

        // formValues becomes the only entry of a one-pair map under cliente, so it appears as a
        // nested object in the JSON body.
        Map mapOf = MapsKt.mapOf(new Pair("cliente", this.activity.formValues));

        ZoomboxRepository repository = ZoomboxRepository.INSTANCE;
        RegistrationResultHandler handler = new RegistrationResultHandler(this.activity);

        Intrinsics.checkNotNullParameter(mapOf, "userMap");
        Intrinsics.checkNotNullParameter(handler, "callBack");

        // The brand id and baseUrl both come from the current config. For example, a baseUrl B and
        // brandId 7 give B/zoombox/register?brand_id=7.
        int brandId = AppConfig.provider.get().config.brandId;
        StringBuilder sb = new StringBuilder();
        AppConfig2 brandConfig = AppConfig.provider.get().config;
        Intrinsics.checkNotNull(brandConfig);

        String url = sb.append(brandConfig.baseUrl).append("/zoombox/register?brand_id=").append(brandId).toString();
        // The whole map, including every key collected above, is serialised into the request body
        // here.
        String body = JsonUtils.toJsonString(mapOf, "JSONObject(userMap).toString()");

        // Sent as a POST through HttpClient. The response reaches the activity through
        // RegistrationCallbackAdapter, which wraps RegistrationResultHandler.
        HttpClient.send(HttpRequestBuilder.build(url, Method.POST, body, null, 4), new RegistrationCallbackAdapter(handler));

        return Unit.INSTANCE;
    }
}

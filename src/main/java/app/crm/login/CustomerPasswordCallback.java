/*
 * Handles the customer lookup made for password creation. When a customer is found, it builds a
 * JSON body from that customer's CPF, email and birth date plus the new password. It then enqueues
 * a POST to the create-password path under the CRM module's base URL, and PasswordUpdateCallback,
 * wrapped in HttpResponseCallback, handles the reply. When no customer is found, it closes the
 * spinner and shows an error toast.
 */
package app.crm.login;

import android.app.Dialog;
import android.widget.Toast;

import app.analytics.HttpResponseCallback;
import app.analytics.ToastHolder;
import app.checkout.LoadingDialog;
import com.github.kittinunf.fuel.core.Method;
import app.recommendation.BrandCache;
import app.ui.callbacks.JsonUtils;
import app.util.text.HttpClient;
import app.util.text.HttpRequestBuilder;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.IzioCRMCustomer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sends the new club password for the customer that was found; when no customer
 * was found, hides the loading dialog and shows an error toast.
 */
public final class CustomerPasswordCallback extends Lambda implements Function1 {
    public final String $password;
    public final LoginCRMActivity $activity;
    public final String $cpf;

    @Override
    public Object invoke(Object o) {
        IzioCRMCustomer customer = (IzioCRMCustomer) o;
        Unit unit;
        if (customer != null) {
            String cpf = customer.getCpf();
            String email = customer.getEmail();
            String birthDate = customer.getBirthDate();
            // The callback gets the CPF typed on the form and the password, while the request body
            // uses the CPF from the customer record.
            PasswordUpdateCallback callback = new PasswordUpdateCallback($activity, $cpf, $password);
            CRMModule module = BrandCache.getCrmModule();
            String baseURL;
            // Without a module or a base URL the base is empty, and the URL is just the path.
            if (module == null || (baseURL = module.getBaseURL()) == null) {
                baseURL = "";
            }
            // The {tokenAutenticacao} placeholder stays in the string as written, and the module
            // token is passed to HttpRequestBuilder separately.
            String url = baseURL + "/PessoaRest/api/Pessoa/CriarSenha/{tokenAutenticacao}";
            String body = JsonUtils.toJsonString(MapsKt.mapOf(new Pair<>("cod_cpf", cpf), new Pair<>("des_email", email),
                    new Pair<>("dat_aniversario", birthDate), new Pair<>("nom_senha", $password)),
                    "JSONObject(parameters).toString()");
            CRMModule tokenModule = BrandCache.getCrmModule();
            // A missing module sends a null token.
            HttpClient.enqueue(HttpRequestBuilder.build(url, tokenModule == null ? null : tokenModule.getToken(), Method.POST, body, null, 8),
                    new HttpResponseCallback(callback));
            unit = Unit.INSTANCE;
        } else {
            // A null unit marks the no-customer path that is handled below.
            unit = null;
        }
        if (unit == null) {
            Dialog loadingDialog = LoadingDialog.dialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                Dialog current = LoadingDialog.dialog;
                if (current != null) {
                    current.dismiss();
                }
            }
            // Any toast still held in ToastHolder is cancelled and replaced, so error messages do
            // not pile up.
            Toast previous = ToastHolder.currentToast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.currentToast = null;
            // The Portuguese text says that errors occurred while updating the password.
            Toast toast = Toast.makeText($activity, "Ocorreram erros ao atualizar sua senha.", Toast.LENGTH_LONG);
            ToastHolder.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }

    public CustomerPasswordCallback(String str, LoginCRMActivity loginCRMActivity, String str2) {
        super(1);
        this.$password = str;
        this.$activity = loginCRMActivity;
        this.$cpf = str2;
    }
}

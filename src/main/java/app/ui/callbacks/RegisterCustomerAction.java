/*
 * Registers a customer through the CRM service after the password step on EditProfileActivity. It
 * adds the password to the user map when one is given. It then shows a non-cancelable
 * LoadingDialog held in ProgressDialogHolder.currentDialog and POSTs the user map as JSON to the
 * InserirPessoa endpoint. The response goes through PaymentResultHandler to a PasswordSaveCallback
 * that carries the same password.
 */
package app.ui.callbacks;

import com.github.kittinunf.fuel.core.Method;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;

import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.crm.CRMModule;

import java.util.Map;

import app.analytics.PaymentResultHandler;
import app.checkout.LoadingDialog;
import app.recommendation.BrandCache;
import app.dialog.ProgressDialogHolder;
import app.util.text.HttpClient;
import app.util.text.HttpRequestBuilder;

public final class RegisterCustomerAction extends Lambda implements Function1 {

    public final EditProfileActivity activity;
    public final Map<String, ? extends Object> user;

    public RegisterCustomerAction(EditProfileActivity activity, Map<String, ? extends Object> user) {
        super(1);
        this.activity = activity;
        this.user = user;
    }

    @Override
    public Object invoke(Object result) {
        String password = (String) result;
        // The user map is changed in place, so the map held by the caller also contains nom_senha
        // afterwards. A null password leaves the map as it was.
        if (password != null) {
            ((Map) this.user).put("nom_senha", password);
        }
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        // The new dialog replaces whatever ProgressDialogHolder held before.
        ProgressDialogHolder.currentDialog = new LoadingDialog(activity, null, 2);
        LoadingDialog progressDialog = ProgressDialogHolder.currentDialog;
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }
        // The dialog is not shown while the activity is finishing, because Android cannot attach a
        // dialog to a window that is closing.
        if (!this.activity.isFinishing()) {
            LoadingDialog progressDialog2 = ProgressDialogHolder.currentDialog;
            if (progressDialog2 != null) {
                progressDialog2.show();
            }
        }
        Map<String, ? extends Object> map = this.user;
        PasswordSaveCallback passwordSaveCallback = new PasswordSaveCallback(this.activity, password);
        Intrinsics.checkNotNullParameter(map, "user");
        Intrinsics.checkNotNullParameter(passwordSaveCallback, "callBack");
        CRMModule module = BrandCache.getCrmModule();
        String baseURL;
        // With no cached CRM module or no base URL, the endpoint path is used on its own.
        if (module == null || (baseURL = module.getBaseURL()) == null) {
            baseURL = "";
        }
        // The {tokenAutenticacao} placeholder stays in the URL text. The token is passed
        // separately to HttpRequestBuilder.build and is null when no module is cached.
        String url = baseURL + "/PessoaRest/api/Pessoa/InserirPessoa/{tokenAutenticacao}";
        String jsonString = JsonUtils.toJsonString(map, "JSONObject(user).toString()");
        CRMModule tokenModule = BrandCache.getCrmModule();
        HttpClient.execute(HttpRequestBuilder.build(url, tokenModule != null ? tokenModule.getToken() : null, Method.POST, jsonString, null, 8), new PaymentResultHandler(passwordSaveCallback));
        return Unit.INSTANCE;
    }
}

package app.analytics;

import app.recommendation.BrandCache;
import app.util.text.HttpClient;
import app.util.text.HttpRequestBuilder;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.model.crm.IzioCRMCustomer;
import com.github.kittinunf.fuel.core.Method;
import com.github.kittinunf.fuel.core.Response;
import com.github.kittinunf.result.Result;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import serialization.JsonFactory;

/**
 * Club (Izio CRM) sign-in and customer lookup. Requests go to the CRM module's base URL with the
 * module token in the "{tokenAutenticacao}" segment, as the other CRM calls of the app do.
 */
public final class AuthRepository {
    public static final AuthRepository INSTANCE = new AuthRepository();
    public static final AuthRepository instance = INSTANCE;

    private AuthRepository() {
    }

    private static String baseUrl() {
        CRMModule module = BrandCache.getCrmModule();
        String url = module == null ? null : module.getBaseURL();
        return url == null ? "" : url;
    }

    private static String token() {
        CRMModule module = BrandCache.getCrmModule();
        return module == null ? null : module.getToken();
    }

    private static String body(Response response) {
        return new String(response.getData(), StandardCharsets.UTF_8);
    }

    /**
     * The club customer with the CPF, receiving (customer, errorMessage); a CPF the club does not
     * know gives (null, null).
     */
    public final void fetchCustomer(String cpf, Function2 callback) {
        String digits = HttpRequestBuilder.onlyDigits(cpf);
        String url = baseUrl() + "/PessoaRest/api/Pessoa/ConsultarPessoa/{tokenAutenticacao}/" + digits;
        HttpClient.execute(HttpRequestBuilder.build(url, token(), Method.GET, null, null, 12), (request, response, result) -> {
            Response httpResponse = (Response) response;
            if (result instanceof Result.Success) {
                try {
                    JSONObject json = new JSONObject(body(httpResponse));
                    JSONObject customer = json.optJSONObject("customer");
                    callback.invoke(customer == null ? null : JsonFactory.gson().fromJson(customer.toString(), IzioCRMCustomer.class), null);
                } catch (Exception e) {
                    callback.invoke(null, "Resposta inválida do clube");
                }
            } else if (httpResponse.getStatusCode() == 404) {
                callback.invoke(null, null);
            } else {
                callback.invoke(null, "Não foi possível consultar o clube (" + httpResponse.getStatusCode() + ")");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The Propz club's customer with the CPF, receiving (customer, errorMessage); the customer
     * says whether the club has the CPF registered.
     */
    public final void fetchPropzCustomer(String cpf, Function2 callback) {
        String url = baseUrl() + "/propz/{tokenAutenticacao}/customers/" + HttpRequestBuilder.onlyDigits(cpf);
        HttpClient.execute(HttpRequestBuilder.build(url, token(), Method.GET, null, null, 12), (request, response, result) -> {
            if (result instanceof Result.Success) {
                callback.invoke(JsonFactory.gson().fromJson(body((Response) response), com.caltanor.core.model.crm.CustomerCRMPropz.class), null);
            } else {
                callback.invoke(null, "Não foi possível consultar o clube (" + ((Response) response).getStatusCode() + ")");
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The Propz club's offers for the CPF with their products' details, receiving (offers, error):
     * the offers (OfferCrmResultHandler), then the products they include (ProductIdInclusionExtractor)
     * joined onto them (OfferProductMerger).
     */
    public final void fetchPropzOffers(String cpf, Function2 callback) {
        String url = baseUrl() + "/propz/{tokenAutenticacao}/offers?cpf=" + HttpRequestBuilder.onlyDigits(cpf);
        HttpClient.execute(HttpRequestBuilder.build(url, token(), Method.GET, null, null, 12), new OfferCrmResultHandler((offers, error) -> {
            if (error != null) {
                callback.invoke(null, error);
                return Unit.INSTANCE;
            }
            String ids = kotlin.collections.CollectionsKt.joinToString(offers, ",", "", "", -1, "...", ProductIdInclusionExtractor.INSTANCE);
            String productsUrl = baseUrl() + "/propz/{tokenAutenticacao}/products?ids=" + ids;
            OfferProductMerger merger = new OfferProductMerger(offers, callback);
            HttpClient.execute(HttpRequestBuilder.build(productsUrl, token(), Method.GET, null, null, 12), (request, response, result) -> {
                if (result instanceof Result.Success) {
                    merger.invoke(JsonFactory.gson().fromJson(body((Response) response),
                            new com.google.gson.reflect.TypeToken<java.util.List<com.caltanor.core.model.ProductDetailsPropz>>() {}.getType()), null);
                } else {
                    merger.invoke(null, "Não foi possível carregar os produtos das ofertas");
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }));
    }

    /** The same lookup for callers that only take the customer (null when none or failed). */
    public final void findCustomer(String cpf, Function1 callback) {
        fetchCustomer(cpf, (customer, error) -> {
            callback.invoke(customer);
            return Unit.INSTANCE;
        });
    }

    /**
     * Signs in to the club with CPF and password; the callback gets the session token, or null
     * when the club refused the password or could not be reached.
     */
    public final void login(String document, String password, Function1 callback) {
        String url = baseUrl() + "/PessoaRest/api/Pessoa/Autenticar/{tokenAutenticacao}";
        String payload;
        try {
            payload = new JSONObject().put("cod_cpf", HttpRequestBuilder.onlyDigits(document)).put("nom_senha", password == null ? "" : password).toString();
        } catch (Exception e) {
            callback.invoke(null);
            return;
        }
        HttpClient.execute(HttpRequestBuilder.build(url, token(), Method.POST, payload, null, 8), (request, response, result) -> {
            String sessionToken = null;
            if (result instanceof Result.Success) {
                try {
                    String value = new JSONObject(body((Response) response)).optString("token", "");
                    sessionToken = value.length() > 0 ? value : null;
                } catch (Exception e) {
                    sessionToken = null;
                }
            }
            callback.invoke(sessionToken);
            return Unit.INSTANCE;
        });
    }

    public final void loginWithPassword(String document, String password, Function1 callback) {
        login(document, password, callback);
    }
}

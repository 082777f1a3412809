/*
 * Subclasses Gson's TypeToken so that getType() yields MerconnectPayAuthorizeResponse for parsing
 * the authorization response.
 */
package app.analytics;

import com.google.gson.reflect.TypeToken;
import com.caltanor.core.api.responses.MerconnectPayAuthorizeResponse;

public final class AuthorizeResponseType extends TypeToken<MerconnectPayAuthorizeResponse> {
    public AuthorizeResponseType() {
    }
}

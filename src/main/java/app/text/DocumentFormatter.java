package app.text;

import app.util.text.HttpRequestBuilder;

/**
 * The profile document (CPF/CNPJ) in the form the club login expects, through
 * HttpRequestBuilder.normalize. A profile without a document gives "".
 */
public final class DocumentFormatter {
    private DocumentFormatter() {
    }

    public static String normalize(String document) {
        return HttpRequestBuilder.normalize(document == null ? "" : document);
    }
}

/*
 * Declares the single getToken method that token sources implement.
 */
package app.push;

@Deprecated
public interface TokenProvider {

  String getToken();
}

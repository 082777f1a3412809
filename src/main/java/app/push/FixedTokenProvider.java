/*
 * Supplies a constant token fixed at construction; the senderId argument is not kept.
 */
package app.push;

public final class FixedTokenProvider implements TokenProvider {

  public final String token;

  public FixedTokenProvider(String senderId, String token) {
    this.token = token;
  }

  @Override
  public String getToken() {
    return token;
  }
}

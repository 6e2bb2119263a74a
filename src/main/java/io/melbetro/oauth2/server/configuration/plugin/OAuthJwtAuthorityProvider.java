package io.melbetro.oauth2.server.configuration.plugin;

import java.util.Set;

import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenContext;

/**
 * A lambda can implement this, since only provideAuthorities lacks a default.
 */
@FunctionalInterface
public interface OAuthJwtAuthorityProvider {

  /**
   * Computes the authorities to add to the JWT being generated
   * 
   * @param context the token generation context
   * @return set of authorities
   */
  Set<String> provideAuthorities(OAuth2TokenContext context);

  /**
   * Retrieves Plugin's priority to allow determining order of plugin execution
   * 
   * @return plugin's priority
   */
  default int getOrder() {
    // No int is lower, so every provider keeping this default ties here.
    return Integer.MIN_VALUE;
  }

}

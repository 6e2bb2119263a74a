package io.melbetro.oauth2.server.configuration.plugin;

import java.util.List;

import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenContext;

/**
 * A lambda can implement this, since only provideAudiences lacks a default.
 */
@FunctionalInterface
public interface OAuthJwtAudienceProvider {

  /**
   * Computes the audiences to add to the JWT being generated
   * 
   * @param tokenContext the token generation context
   * @return list of audiences
   */
  List<String> provideAudiences(OAuth2TokenContext tokenContext);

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

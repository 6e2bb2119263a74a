package io.melbetro.oauth2.server.plugin;

import org.springframework.security.oauth2.server.authorization.client.RegisteredClient;

/**
 * An OAuth Client Open Registration Validator, that can be replaced by custom
 * development to check client registration
 *
 */
@FunctionalInterface
public interface OAuthClientOpenRegistrationValidator {

  /**
   * Validates OAuth Client registration
   * 
   * @param registeredClient {@link RegisteredClient} to validate
   */
  public void validate(RegisteredClient registeredClient);

}

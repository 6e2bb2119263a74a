/*
 * Appends plugin audiences to a JWT's "aud" claim and collects plugin authorities into an
 * "authorities" claim. Providers are sorted once by getOrder at construction, so each customize
 * call runs them in ascending order.
 */
package io.melbetro.oauth2.server.configuration.plugin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.security.oauth2.server.authorization.token.JwtEncodingContext;
import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenCustomizer;

/**
 * Adds the plugins' audiences and authorities, in ascending order, to each JWT
 */
public record OAuthJwtCustomizer(List<OAuthJwtAudienceProvider> audienceProviders,
    List<OAuthJwtAuthorityProvider> authorityProviders)
    implements OAuth2TokenCustomizer<JwtEncodingContext> {

  public OAuthJwtCustomizer {
    // Stream sorting is stable, so providers with equal order keep the order they were passed in.
    audienceProviders = audienceProviders.stream()
        .sorted(Comparator.comparingInt(OAuthJwtAudienceProvider::getOrder)).toList();
    authorityProviders = authorityProviders.stream()
        .sorted(Comparator.comparingInt(OAuthJwtAuthorityProvider::getOrder)).toList();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void customize(JwtEncodingContext context) {
    context.getClaims().claims(claims -> {
      // Copied because an existing audience may be immutable; a missing one starts empty.
      List<String> audiences = new ArrayList<>((List<String>) claims.getOrDefault("aud", List.of()));
      audienceProviders.forEach(provider -> audiences.addAll(provider.provideAudiences(context)));
      // Keeps first-seen order and drops repeated authorities.
      Set<String> authorities = new LinkedHashSet<>();
      authorityProviders.forEach(provider -> authorities.addAll(provider.provideAuthorities(context)));
      // Both claims are written even when empty.
      claims.put("aud", audiences);
      claims.put("authorities", authorities);
    });
  }

}

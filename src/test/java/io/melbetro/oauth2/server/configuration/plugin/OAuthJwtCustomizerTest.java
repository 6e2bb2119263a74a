/*
 * Checks that OAuthJwtCustomizer orders providers by getOrder, appends audiences after the
 * existing one and merges duplicate authorities.
 */
package io.melbetro.oauth2.server.configuration.plugin;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.springframework.security.oauth2.jose.jws.SignatureAlgorithm;
import org.springframework.security.oauth2.jwt.JwsHeader;
import org.springframework.security.oauth2.jwt.JwtClaimsSet;
import org.springframework.security.oauth2.server.authorization.token.JwtEncodingContext;
import org.springframework.security.oauth2.server.authorization.token.OAuth2TokenContext;

public class OAuthJwtCustomizerTest {

  @Test
  public void appendsClaimsInAscendingOrder() {
    // One class serves both provider types with order 1; the lambda providers use the interfaces'
    // default order, which the expected lists place ahead of it.
    class Late implements OAuthJwtAudienceProvider, OAuthJwtAuthorityProvider {
      public List<String> provideAudiences(OAuth2TokenContext context) {
        return List.of("late");
      }
      public Set<String> provideAuthorities(OAuth2TokenContext context) {
        return Set.of("late", "read");
      }
      public int getOrder() {
        return 1;
      }
    }
    JwtClaimsSet.Builder claims = JwtClaimsSet.builder().audience(List.of("client"));
    // Late is listed first in each list, so only sorting can move the lambdas ahead of it.
    new OAuthJwtCustomizer(List.of(new Late(), context -> List.of("early")),
        List.of(new Late(), context -> Set.of("read"), context -> Set.of("write")))
        .customize(JwtEncodingContext.with(JwsHeader.with(SignatureAlgorithm.RS256), claims).build());
    assertEquals(List.of("client", "early", "late"), claims.build().getAudience());
    // The lambdas add read then write; Late's read is a duplicate, so only late is appended.
    assertEquals(List.of("read", "write", "late"), claims.build().getClaimAsStringList("authorities"));
  }

}

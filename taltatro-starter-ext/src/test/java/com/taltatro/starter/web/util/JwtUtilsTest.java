/*
 * Creates a JWT from a claims map, reads the user key, code and id back through JwtUtils, and
 * checks that a token with a swapped payload is refused.
 */
package com.taltatro.starter.web.util;

import com.taltatro.starter.web.constant.TokenKeyConstant;
import io.jsonwebtoken.JwtException;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class JwtUtilsTest {

    @Test
    void createsAndParsesTokenAndRefusesTamperedOne() {
        Map<String, Object> claims = new HashMap<>();
        claims.put(TokenKeyConstant.JWT_USER_KEY, "u-1");
        claims.put(TokenKeyConstant.JWT_USER_CODE_KEY, "zhangsan");
        // "user_id" is set as a raw key. getUserId must find it both from the token string and
        // from the parsed claims.
        claims.put("user_id", "1001");
        String token = JwtUtils.createToken(claims);
        assertEquals("zhangsan", JwtUtils.parseToken(token).get(TokenKeyConstant.JWT_USER_CODE_KEY));
        assertEquals("u-1", JwtUtils.getUserKey(token));
        assertEquals("zhangsan", JwtUtils.getUserCode(token));
        assertEquals("1001", JwtUtils.getUserId(token));
        assertEquals("1001", JwtUtils.getUserId(JwtUtils.parseToken(token)));

        // A compact JWT splits on dots into header, payload and signature.
        String[] parts = token.split("\\.");
        String forged = Base64.getUrlEncoder().withoutPadding()
                .encodeToString("{\"user_key\":\"admin\"}".getBytes(StandardCharsets.UTF_8));
        // The original header and signature are kept around a new payload, so the signature no
        // longer matches and parsing throws JwtException.
        assertThrows(JwtException.class, () -> JwtUtils.parseToken(parts[0] + "." + forged + "." + parts[2]));
    }
}

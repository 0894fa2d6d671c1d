/*
 * Builds and reads signed JWTs and extracts string claims from them. createToken signs a claim map
 * with HS512 using a key literal that parseToken must repeat exactly. Each getter comes in two
 * forms: one parses a raw token, and one reads from Claims the caller has already parsed. Both
 * forms go through getValue.
 */
package com.taltatro.starter.web.util;

import cn.hutool.core.convert.Convert;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Map;

/**
 * jwt 工具类
 */
public class JwtUtils {
    /**
     * 生成token
     */
    public static String createToken(Map<String,Object> claims) {
        // The same key literal appears in parseToken, so changing one without the other makes
        // every token issued here fail verification.
        return Jwts.builder()
        		//设置载荷部分内容
                .setClaims(claims)
                //使用HS512哈希算法签名
                .signWith(SignatureAlgorithm.HS512, "REPLACEWITHYOURJWTSIGNINGKEY")
                .compact();
    }

    /**
     * 解析Token
     * */
    public static Claims parseToken(String token) {
        // parseClaimsJws verifies the signature and throws on a bad signature, a malformed token
        // or an expired token, so callers see exceptions rather than null.
        return Jwts.parser()
                .setSigningKey("REPLACEWITHYOURJWTSIGNINGKEY")
                .parseClaimsJws(token)
                .getBody();
    }
    /**
     * 通过token获取usertoken
     * */
    public static final String getUserToken(String token) {
        // Each String overload parses and verifies the whole token again, so callers who need
        // several fields should parse once and use the Claims overloads.
        Claims claims = parseToken(token);
        return getValue(claims, "jwt_token_key");
    }
    /**
     * 通过userclaims获取usertoken
     * */
    public static final String getUserToken(Claims claims) {
        return getValue(claims, "jwt_token_key");
    }
    /**
     * 通过token获取userkey
     * */
    public static String getUserKey(String token) {
        Claims claims = parseToken(token);
        return getValue(claims, "user_key");
    }
    /***
     * * 通过userclaims获取userkey
     * */ 
    public static String getUserKey(Claims claims) {
        return getValue(claims, "user_key");
    }
    /**
     * 通过token获取userid
     * */ 
    public static String getUserId(String token) {
        Claims claims = parseToken(token);
        return getValue(claims, "user_id");
    }
    /***
     * * 通过userclaims获取userid
     * */ 
    public static String getUserId(Claims claims) {
        return getValue(claims, "user_id");
    }
    /**
     * 通过token获取usercode
     * */ 
    public static String getUserCode(String token) {
        Claims claims = parseToken(token);
        return getValue(claims, "user_code_key");
    }
    /***
     * * 通过userclaims获取usercode
     * */ 
    public static String getUserCode(Claims claims) {
        return getValue(claims, "user_code_key");
    }
    
    /***
     * * 通过claim获取key值
     * */ 
    public static String getValue(Claims claims, String key) {
        // A missing claim becomes an empty string, and other values are converted with Hutool, so
        // a Long user_id of 42 yields "42".
        return Convert.toStr(claims.get(key), "");
    }
}

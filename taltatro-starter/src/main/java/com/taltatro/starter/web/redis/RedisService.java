package com.taltatro.starter.web.redis;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * redis 服务，在线用户数等计数存在 redis 里
 */
@Service
public class RedisService {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 在线用户数减一
     * @param key 在线用户数在 redis 里的键
     */
    public void decreOnlineUser(String key) {
        stringRedisTemplate.opsForValue().decrement(key);
    }
}

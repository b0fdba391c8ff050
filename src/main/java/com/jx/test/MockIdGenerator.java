/*
 * Hands MyBatis-Plus primary keys from a counter held in each generator instance; the entity
 * passed in plays no part.
 */
package com.jx.test;

import com.baomidou.mybatisplus.core.incrementer.IdentifierGenerator;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Mock 主键生成器，按顺序生成 1, 2, 3 …
 */
public class MockIdGenerator implements IdentifierGenerator {

    private final AtomicLong sequence = new AtomicLong();

    @Override
    public Number nextId(Object entity) {
        // The atomic increment keeps ids distinct across threads, and the counter starts at 0, so
        // the first call returns 1.
        return sequence.incrementAndGet();
    }

}

/*
 * Runs the mapper under a full Spring Boot context and checks both the seeded data and the ids
 * drawn from the mock generator.
 */
package com.jx.test.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class BookMapperTest {

    @Autowired
    private BookMapper bookMapper;

    @Test
    void mappersRunOnH2WithMockIds() {
        assertEquals("seed", bookMapper.selectById(100L).getTitle());
        Book first = new Book();
        first.setTitle("new");
        bookMapper.insert(first);
        Book second = new Book();
        second.setTitle("new");
        bookMapper.insert(second);
        // The two inserts draw 1 and then 2 from the counter, so no other insert may run earlier
        // in this context.
        assertEquals(List.of(1L, 2L), List.of(first.getId(), second.getId()));
        // The title query must return both new rows, in id order.
        assertEquals(List.of(1L, 2L), bookMapper.selectByTitle("new").stream().map(Book::getId).toList());
    }

}

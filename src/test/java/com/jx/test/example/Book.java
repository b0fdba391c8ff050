/*
 * Plain entity with a Long id and a title. The id stays null until an insert fills it.
 */
package com.jx.test.example;

/**
 * 示例实体
 */
public class Book {

    private Long id;

    private String title;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

/*
 * Book mapper: inherits MyBatis-Plus CRUD and adds one lookup by title.
 */
package com.jx.test.example;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

/**
 * 示例Mapper
 */
public interface BookMapper extends BaseMapper<Book> {

    List<Book> selectByTitle(String title);

}

package com.jx.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.baomidou.mybatisplus.autoconfigure.MybatisPlusProperties;
import com.jx.test.example.BookMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

@SpringJUnitConfig(MockAutoConfiguration.class)
class MockAutoConfigurationTest {

    @Autowired
    private MybatisPlusProperties mybatisPlusProperties;

    @Autowired
    private BookMapper bookMapper;

    @Test
    void propertiesComeFromMockPropertiesWithoutBoot() {
        assertArrayEquals(new String[] {"classpath*:mapper/*.xml"}, mybatisPlusProperties.getMapperLocations());
        assertEquals("com.jx.test.example", mybatisPlusProperties.getTypeAliasesPackage());
        assertEquals("seed", bookMapper.selectById(100L).getTitle());
    }

}

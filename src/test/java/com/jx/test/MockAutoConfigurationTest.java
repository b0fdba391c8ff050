/*
 * Starts only MockAutoConfiguration in a plain Spring test context, with no Spring Boot startup.
 * It then checks the MyBatis-Plus settings, the mapper wiring against H2, and which data source
 * the schema initializer is bound to.
 */
package com.jx.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.baomidou.mybatisplus.autoconfigure.MybatisPlusProperties;
import com.jx.test.example.BookMapper;

import org.h2.jdbcx.JdbcConnectionPool;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.test.util.ReflectionTestUtils;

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
        // Reading row 100 through the mapper checks that the seeded data and the mapper wiring
        // both reach H2.
        assertEquals("seed", bookMapper.selectById(100L).getTitle());
    }

    @Test
    void initializerUsesTheH2DataSourceBean(@Autowired JdbcConnectionPool h2DataSource,
            @Autowired DataSourceInitializer dataSourceInitializer) {
        // Reads the initializer's private dataSource field by reflection and requires the exact
        // same instance, not merely an equal pool.
        assertSame(h2DataSource, ReflectionTestUtils.getField(dataSourceInitializer, "dataSource"));
    }

}

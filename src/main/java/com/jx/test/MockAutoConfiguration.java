/*
 * Builds an in-memory H2 database in MySQL compatibility mode, fills it from an init script at
 * startup, and wires a MyBatis-Plus session factory with a mock ID generator on top of it. The
 * mapper scanner registers mapper interfaces against that factory. Settings come from one static
 * set of properties loaded from mock.properties. The scanner finds the factory by its bean name
 * "sqlSessionFactoryH2", so that name and the bean declaration must change together.
 */
package com.jx.test;

import com.baomidou.mybatisplus.autoconfigure.MybatisPlusProperties;
import com.baomidou.mybatisplus.core.toolkit.GlobalConfigUtils;
import com.baomidou.mybatisplus.extension.spring.MybatisSqlSessionFactoryBean;
import com.jx.test.util.MockUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;

import org.h2.jdbcx.JdbcConnectionPool;
import org.mybatis.spring.mapper.MapperScannerConfigurer;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.init.DataSourceInitializer;
import org.springframework.jdbc.datasource.init.DatabasePopulator;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.util.StringUtils;

/**
 * Mock 配置
 */
public class MockAutoConfiguration {

    /**
     * Loaded once, when the class is initialized; every bean below reads the keys mapperLocations,
     * typeAliasesPackage, baseMapper or initScript from it.
     */
    private static final Properties MOCK_PROPERTIES = MockUtil.loadProperties("mock.properties");

    /**
     * 构造一个h2 内嵌的数据源
     */
    @Bean(name = "h2DataSource", destroyMethod = "dispose")
    @ConditionalOnMissingBean({JdbcConnectionPool.class})
    public JdbcConnectionPool jdbcConnectionPool() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the last connection closes,
        // so tables made by the init script survive. The pool is closed through the "dispose"
        // destroy method.
        JdbcConnectionPool connectionPool = JdbcConnectionPool.create(
                "jdbc:h2:mem:testDb;MODE=MySql;DB_CLOSE_DELAY=-1;DB_CLOSE_ON_EXIT=FALSE;DATABASE_TO_UPPER=false;CASE_INSENSITIVE_IDENTIFIERS=TRUE",
                "sa",
                "");

        return connectionPool;
    }


    /**
     * 构造一个h2 内嵌的sqlSessionFacoryBean
     *
     * @param h2DataSource 数据源
     * @param mockIdGenerator 主键生成器
     * @return SqlSessionFactoryBean
     * @throws IOException
     */
    @Primary
    @Bean(name = "sqlSessionFactoryH2")
    public MybatisSqlSessionFactoryBean sqlSessionFactoryBean(JdbcConnectionPool h2DataSource,
            MockIdGenerator mockIdGenerator) throws IOException {
        MybatisSqlSessionFactoryBean sqlSessionFactoryBean = new MybatisSqlSessionFactoryBean();
        sqlSessionFactoryBean.setDataSource(h2DataSource);
        // IDs that MyBatis-Plus assigns on insert come from the mock generator, not the default
        // one.
        sqlSessionFactoryBean.setGlobalConfig(GlobalConfigUtils.defaults().setIdentifierGenerator(mockIdGenerator));
        // Here the whole mapperLocations value is resolved as one resource pattern, wildcards
        // allowed.
        sqlSessionFactoryBean
                .setMapperLocations(new PathMatchingResourcePatternResolver()
                        .getResources(MOCK_PROPERTIES.getProperty("mapperLocations")));
        sqlSessionFactoryBean.setTypeAliasesPackage(MOCK_PROPERTIES.getProperty("typeAliasesPackage"));

        return sqlSessionFactoryBean;
    }

    /**
     * 构造一个h2 内嵌的MapperScanner
     *
     * @return MapperScannerConfigurer
     */
    @Primary
    @Bean
    public MapperScannerConfigurer mapperScannerConfigurer() {
        MapperScannerConfigurer mapperScannerConfigurer = new MapperScannerConfigurer();
        mapperScannerConfigurer.setBasePackage(MOCK_PROPERTIES.getProperty("baseMapper"));
        // The factory is given by bean name, not by reference, so it is looked up later from the
        // context.
        mapperScannerConfigurer.setSqlSessionFactoryBeanName("sqlSessionFactoryH2");
        return mapperScannerConfigurer;
    }


    @Bean
    @ConditionalOnMissingBean(MybatisPlusProperties.class)
    public MybatisPlusProperties mybatisPlusProperties() {
        MybatisPlusProperties mybatisPlusProperties = new MybatisPlusProperties();
        mybatisPlusProperties.setTypeAliasesPackage(MOCK_PROPERTIES.getProperty("typeAliasesPackage"));
        // Here the same value is split on commas, so "a.xml,b.xml" becomes two entries.
        mybatisPlusProperties.setMapperLocations(StringUtils.commaDelimitedListToStringArray(MOCK_PROPERTIES.getProperty("mapperLocations")));
        return mybatisPlusProperties;
    }


    @Bean
    @ConditionalOnMissingBean(MockIdGenerator.class)
    public MockIdGenerator mockIdGenerator() {
        return new MockIdGenerator();
    }

    /**
     * 初始化数据库
     *
     * @param h2DataSource 数据源
     * @throws SQLException
     */
    @Bean
    public DataSourceInitializer dataSourceInitializer(JdbcConnectionPool h2DataSource) throws SQLException {
        DataSourceInitializer initializer = new DataSourceInitializer();
        initializer.setDataSource(h2DataSource);
        // The populator runs when the initializer bean is initialized, so the schema exists before
        // mappers are used.
        initializer.setDatabasePopulator(databasePopulator());

        return initializer;
    }

    private DatabasePopulator databasePopulator() throws SQLException {
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator();
        populator.addScripts(new PathMatchingResourcePatternResolver()
                .getResource(MOCK_PROPERTIES.getProperty("initScript")));
        populator.setSqlScriptEncoding("UTF-8");
        // Failed DROP statements are ignored, so a script can drop tables that do not yet exist in
        // a fresh database; with continueOnError false, any other failing statement stops startup.
        populator.setIgnoreFailedDrops(true);
        populator.setContinueOnError(false);

        return populator;
    }

}

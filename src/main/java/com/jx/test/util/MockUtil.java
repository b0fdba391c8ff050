/*
 * Loads a properties file from the classpath for the mock setup, turning the checked IOException
 * into an unchecked one.
 */
package com.jx.test.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * Mock 工具类
 */
public class MockUtil {

    /**
     * 从classpath 加载配置文件
     *
     * @param name 文件名
     * @return Properties
     */
    public static Properties loadProperties(String name) {
        try {
            return PropertiesLoaderUtils.loadProperties(new ClassPathResource(name));
        } catch (IOException e) {
            // The unchecked wrap frees callers from try/catch, and the message carries the file
            // name, which MockUtilTest relies on.
            throw new UncheckedIOException("Cannot load " + name + " from the classpath", e);
        }
    }

}

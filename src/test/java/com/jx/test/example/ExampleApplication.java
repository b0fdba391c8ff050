package com.jx.test.example;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用
 */
@SpringBootApplication
public class ExampleApplication {
}

/*
 * Checks that a missing classpath file surfaces as a runtime exception.
 */
package com.jx.test.util;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MockUtilTest {

    @Test
    void missingFileIsNamed() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> MockUtil.loadProperties("missing.properties"));
        // The message must name the file that failed to load.
        assertTrue(e.getMessage().contains("missing.properties"));
    }

}

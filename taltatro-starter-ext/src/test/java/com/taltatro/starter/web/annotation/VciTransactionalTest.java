/*
 * Checks that VciTransactional can be read by reflection at run time and that it returns the
 * rollbackFor classes given on a method.
 */
package com.taltatro.starter.web.annotation;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class VciTransactionalTest {

    /**
     * Has an empty body and exists only to carry the annotation read below.
     */
    @VciTransactional(rollbackFor = IllegalStateException.class)
    void save() {
    }

    @Test
    void rollbackForReadAtRuntime() throws Exception {
        VciTransactional transactional = getClass().getDeclaredMethod("save").getAnnotation(VciTransactional.class);
        assertNotNull(transactional);
        assertArrayEquals(new Class<?>[]{IllegalStateException.class}, transactional.rollbackFor());
    }
}
